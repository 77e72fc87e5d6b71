/*
 * Shared base screen that styles the support action bar, builds the app's message and confirmation
 * dialogs from numeric request codes, and reacts to their buttons through the
 * OnDialogFragmentClickListener callbacks. Each instance registers a broadcast receiver in
 * onCreate and unregisters it in onDestroy, so any open subclass screen finishes when that
 * broadcast arrives. Subclasses call super.onCreate before setContentView and may recolour or
 * retitle the bar afterwards, as the enquiry screen does. sendAndClose gives subclasses a one-shot
 * GET that reports the server's text and closes the screen.
 */
package com.lorrerix;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.lorrerix.utils.HotfindzDialogFragment;
import com.lorrerix.utils.OnDialogFragmentClickListener;
import com.lorrerix.utils.Utils;

public class BaseActionBarActivity extends AppCompatActivity implements OnDialogFragmentClickListener {
    /**
     * Created and registered by registerLogoutBroadCast during onCreate; onDestroy unregisters
     * this same instance.
     */
    private BroadcastReceiver mLogoutReceiver;

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource colour set here is replaced by the fixed colour set a few calls below, so
        // the bar shows the fixed one unless a subclass sets its own after super.onCreate.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0CA4CD")));
        getSupportActionBar().setTitle(R.string.app_name);
        // Registration runs on every creation, including recreation after a configuration change,
        // and is balanced by the unregister in onDestroy.
        registerLogoutBroadCast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; leaving it registered would keep this
        // finished activity reachable from the system and make Android report a leaked receiver.
        unregisterReceiver(this.mLogoutReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows a fixed-text dialog chosen by requestCode, and codes not listed do nothing. The same
     * code is passed to the fragment and is what onPositiveButtonClicked and
     * onNegativeButtonClicked switch on, so a new code that needs button handling must be added
     * there too.
     */
    public void showDialogFragment(int requestCode) {
        switch (requestCode) {
            case 100:
                HotfindzDialogFragment dialogFrag = new HotfindzDialogFragment(getString(R.string.error_network), getString(R.string.no_connection), getString(R.string.try_again), getString(R.string.ok_text), requestCode);
                dialogFrag.show(getSupportFragmentManager(), "dialog_network_error");
                return;
            case 200:
                HotfindzDialogFragment dialogFrag2 = new HotfindzDialogFragment("", getString(R.string.exit_message), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFrag2.show(getSupportFragmentManager(), "dialog_network_exit");
                return;
            case 500:
                HotfindzDialogFragment dialogFrag3 = new HotfindzDialogFragment(getString(R.string.nodealstitles), getString(R.string.nodealsmsg), "", getString(R.string.dismiss), requestCode);
                dialogFrag3.show(getSupportFragmentManager(), "dialog_nodeals");
                return;
            case 600:
                HotfindzDialogFragment dialogFrag4 = new HotfindzDialogFragment("", getString(R.string.noexpireddeals), "", getString(R.string.dismiss), requestCode);
                dialogFrag4.show(getSupportFragmentManager(), "dialog_noexpireddeals");
                return;
            case 700:
                HotfindzDialogFragment dialogFragFav = new HotfindzDialogFragment(getString(R.string.nodealstitles), getString(R.string.nodealsmerchant), "", getString(R.string.dismiss), requestCode);
                dialogFragFav.show(getSupportFragmentManager(), "dialog_nodeals");
                return;
            case 900:
                HotfindzDialogFragment dialogFrag5 = new HotfindzDialogFragment("", getString(R.string.gpsenablemsg), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFrag5.show(getSupportFragmentManager(), "dialog_network_exit");
                return;
            default:
                return;
        }
    }

    /**
     * Variant for dialogs whose text comes from the caller: message is the first text argument for
     * codes 300, 400, 1100 and 1200 and the second for 40, 500 and 800. Code 500 here differs from
     * the one-argument version only in taking that text from message.
     */
    public void showDialogFragment(int requestCode, String message) {
        switch (requestCode) {
            case 40:
                HotfindzDialogFragment dialogFragFav = new HotfindzDialogFragment(getString(R.string.response), message, "", getString(R.string.ok_text), requestCode);
                dialogFragFav.show(getSupportFragmentManager(), "dialog_redeem");
                return;
            case 300:
                HotfindzDialogFragment dialogFragFav2 = new HotfindzDialogFragment(message, getString(R.string.getitnow_confirm_message), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFragFav2.show(getSupportFragmentManager(), "dialog_geitnow");
                return;
            case 400:
                HotfindzDialogFragment dialogFrag = new HotfindzDialogFragment(message, getString(R.string.gotomybasket), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFrag.show(getSupportFragmentManager(), "dialog_geitnow");
                return;
            case 500:
                HotfindzDialogFragment dialogFrag2 = new HotfindzDialogFragment(getString(R.string.nodealstitles), message, "", getString(R.string.dismiss), requestCode);
                dialogFrag2.show(getSupportFragmentManager(), "dialog_nodeals");
                return;
            case 800:
                HotfindzDialogFragment dialogFragFav3 = new HotfindzDialogFragment(getString(R.string.nodealstitles), message, "", getString(R.string.dismiss), requestCode);
                dialogFragFav3.show(getSupportFragmentManager(), "dialog_noexpireddeals");
                return;
            case 1100:
                HotfindzDialogFragment dialogFragFav4 = new HotfindzDialogFragment(message, getString(R.string.doyouwanttobuy), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFragFav4.show(getSupportFragmentManager(), "dialog_bynow");
                return;
            case 1200:
                HotfindzDialogFragment dialogFragFav5 = new HotfindzDialogFragment(message, getString(R.string.enquirytext), getString(R.string.cancel), getString(R.string.ok_text), requestCode);
                dialogFragFav5.show(getSupportFragmentManager(), "dialog_enquire");
                return;
            default:
                return;
        }
    }

    // Closes this activity when the app-wide logout broadcast is received.
    private void registerLogoutBroadCast() {
        this.mLogoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActionBarActivity.this.finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        // Only intents carrying exactly this action reach the receiver, so whatever sends the
        // logout signal must use the same string.
        filter.addAction("com.vetlove");
        registerReceiver(this.mLogoutReceiver, filter);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only codes 200 and 900 act on the positive button: 200 belongs to the dialog built with
        // the exit message and hands off to Utils.sendLogoutBroadcast, 900 to the dialog built
        // with the GPS message.
        switch (requestCode) {
            case 200:
                Utils.sendLogoutBroadcast(this);
                return;
            case 900:
                // Opens the system location settings on top; this activity stays open underneath.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            default:
                return;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Code 100 re-checks connectivity and, while still offline, shows the network dialog
        // again, so the prompt repeats until a connection exists; once online nothing more is done
        // here. Code 900's negative button closes the current screen.
        switch (requestCode) {
            case 100:
                if (!Utils.isOnline(getApplicationContext())) {
                    showDialogFragment(100);
                    return;
                }
                return;
            case 900:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sends a GET to link behind a progress dialog. The server's answer is shown as a toast and the
     * screen closes; an error is shown as a toast and the screen stays.
     */
    protected void sendAndClose(String link) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please Wait");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before finish so the dialog does not stay attached to a finishing
                // window.
                pd.dismiss();
                Utils.toastMessage(response, BaseActionBarActivity.this);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Utils.toastMessage(error.toString(), BaseActionBarActivity.this);
            }
        });
        // Volley delivers both listeners on the main thread, which lets them dismiss the dialog
        // and call finish directly; the request goes on the application-wide queue.
        VetLoveApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
