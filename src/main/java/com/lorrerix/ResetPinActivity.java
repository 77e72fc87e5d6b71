/*
 * Takes a mobile, the current PIN and a new PIN and checks them locally. It then builds a GET
 * address from them and the merchant id string resource and passes it to the inherited
 * sendAndClose. Validation runs in the click listener before resetPin. So the request goes out
 * only with all three fields filled and a new PIN of at least four trimmed characters.
 */
package com.lorrerix;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrerix.utils.Utils;

/**
 * Changes a customer's PIN given the mobile, the current PIN and the new PIN. The server's answer
 * is shown as a toast and the screen closes, back to LoginActivity.
 */
public class ResetPinActivity extends BaseActionBarActivity {
    EditText mEdtMobile, mEdtPin, mEdtNewPin;
    Button mResetBtn;
    /**
     * Base address of the PIN reset service; resetPin appends the query string to it.
     */
    String url = "http://merchant-services.example/d/appservices/appresetpin.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpin);
        getSupportActionBar().setTitle("Reset PIN");
        mEdtMobile = (EditText) findViewById(R.id.edtResetMobile);
        mEdtPin = (EditText) findViewById(R.id.edtResetPin);
        mEdtNewPin = (EditText) findViewById(R.id.edtResetNewPin);
        mResetBtn = (Button) findViewById(R.id.btnResetSubmit);
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isvalidation()) {
                    resetPin();
                }
            }
        });
    }

    /**
     * Stops at the first failing field and toasts one message for it. The length rule applies to
     * the new PIN only, so a one-character current PIN still passes. Trimmed values are tested, so
     * a field holding only spaces counts as empty.
     */
    private boolean isvalidation() {
        if (TextUtils.isEmpty(mEdtMobile.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.pleaseEnterMobileNumber), this);
        } else if (TextUtils.isEmpty(mEdtPin.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.pleaseEnterPin), this);
        } else if (TextUtils.isEmpty(mEdtNewPin.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.reset_enter_newpin), this);
        } else if (mEdtNewPin.getText().toString().trim().length() < 4) {
            Utils.toastMessage(getString(R.string.enterpindigits), this);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The query holds the mobile, the current pin and the new pin, each encoded, and then the
     * merchant id resource, which is not encoded.
     */
    private void resetPin() {
        // GET with every value encoded into the query string.
        String link = url + "?mobile=" + Uri.encode(mEdtMobile.getText().toString().trim())
                + "&pin=" + Uri.encode(mEdtPin.getText().toString().trim())
                + "&newpin=" + Uri.encode(mEdtNewPin.getText().toString().trim()) + "&mi=" + getString(R.string.merchantid);
        sendAndClose(link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
