/*
 * The full constructor stores title, message, button texts and request code in the fragment's
 * arguments, and onCreateDialog rebuilds the AlertDialog from them. Each button click hands the
 * stored code back to the host activity.
 */
package com.lorrerix.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Alert dialog with the non-empty parts of title, message and buttons. The buttons report the
 * request code to the host activity, which implements OnDialogFragmentClickListener.
 */
public class HotfindzDialogFragment extends DialogFragment {

    /**
     * Used by the framework when it recreates the fragment; the arguments set earlier come back
     * with it.
     */
    public HotfindzDialogFragment() {
    }

    public HotfindzDialogFragment(String title, String message, String negativeText, String positiveText, int requestCode) {
        // Kept as arguments so a recreated fragment shows the same dialog.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("negativeText", negativeText);
        args.putString("positiveText", positiveText);
        args.putInt("requestCode", requestCode);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Needs the arguments from the five-value constructor; with the bare constructor alone,
        // getArguments returns null and this line throws.
        final int requestCode = args.getInt("requestCode");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // TextUtils.isEmpty treats null and "" alike, so "" for negativeText gives a dialog with
        // only a positive button.
        if (!TextUtils.isEmpty(args.getString("title"))) {
            builder.setTitle(args.getString("title"));
        }
        if (!TextUtils.isEmpty(args.getString("message"))) {
            builder.setMessage(args.getString("message"));
        }
        if (!TextUtils.isEmpty(args.getString("negativeText"))) {
            // The host must implement OnDialogFragmentClickListener, or the click throws
            // ClassCastException; either button also closes the dialog.
            builder.setNegativeButton(args.getString("negativeText"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((OnDialogFragmentClickListener) getActivity()).onNegativeButtonClicked(requestCode);
                }
            });
        }
        if (!TextUtils.isEmpty(args.getString("positiveText"))) {
            builder.setPositiveButton(args.getString("positiveText"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((OnDialogFragmentClickListener) getActivity()).onPositiveButtonClicked(requestCode);
                }
            });
        }
        return builder.create();
    }
}
