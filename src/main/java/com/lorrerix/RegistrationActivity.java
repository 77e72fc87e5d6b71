/*
 * Collects a name, mobile and PIN and checks them locally. It then builds a GET address from those
 * values and the merchant id string resource and hands it to the inherited sendAndClose. The click
 * listener is the only way into the request, and it validates first. So register is reached only
 * when all three fields are filled and the PIN has at least four characters after trimming.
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
 * Registers a customer with name, mobile and PIN. The server's answer is shown as a toast and the
 * screen closes, back to LoginActivity.
 */
public class RegistrationActivity extends BaseActionBarActivity {
    EditText mEdtName, mEdtMobile, mEdtPin;
    Button mRegisterBtn;
    /**
     * Base address of the registration service; register appends the query string to it.
     */
    String url = "http://merchant-services.example/d/appservices/appregister.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        getSupportActionBar().setTitle("Register");
        mEdtName = (EditText) findViewById(R.id.edtRegName);
        mEdtMobile = (EditText) findViewById(R.id.edtRegMobile);
        mEdtPin = (EditText) findViewById(R.id.edtRegPin);
        mRegisterBtn = (Button) findViewById(R.id.btnRegSubmit);
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isvalidation()) {
                    register();
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first problem, toasting one message for
     * it. For example, a blank name together with a three-digit PIN reports only the name. It
     * returns true only when every check passed. Values are trimmed first, so a field holding only
     * spaces counts as empty.
     */
    private boolean isvalidation() {
        if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.reg_enter_name), this);
        } else if (TextUtils.isEmpty(mEdtMobile.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.pleaseEnterMobileNumber), this);
        } else if (TextUtils.isEmpty(mEdtPin.getText().toString().trim())) {
            Utils.toastMessage(getString(R.string.pleaseEnterPin), this);
        } else if (mEdtPin.getText().toString().trim().length() < 4) {
            Utils.toastMessage(getString(R.string.enterpindigits), this);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The same trimmed text that passed validation is sent. Uri.encode escapes spaces and reserved
     * characters in each field, while the merchant id resource is appended without encoding.
     */
    private void register() {
        // GET with every value encoded into the query string.
        String link = url + "?name=" + Uri.encode(mEdtName.getText().toString().trim())
                + "&mobile=" + Uri.encode(mEdtMobile.getText().toString().trim())
                + "&pin=" + Uri.encode(mEdtPin.getText().toString().trim()) + "&mi=" + getString(R.string.merchantid);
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
