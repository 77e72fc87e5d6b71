/*
 * Two callbacks, one per dialog button, each given the dialog's request code.
 */
package com.lorrerix.utils;

/**
 * Implemented by activities that show a HotfindzDialogFragment; the request code tells the dialogs apart.
 */
public interface OnDialogFragmentClickListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);
}
