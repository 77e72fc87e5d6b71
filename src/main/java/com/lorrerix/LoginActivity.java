/*
 * Signs a user in with a mobile number and PIN, and sends a forgotten-PIN request. onCreate reads
 * optional launch extras that decide which screen opens after login, binds the views and sends
 * their clicks to onClick. The login button validates the input, checks connectivity and starts
 * LoginAsyncTask with this activity as delegate. The task calls back onLoginPreexecute and then
 * onLoginProcessFinish, which stores the returned user fields in shared preferences and starts the
 * next screen. The forgot-PIN dialog passes a number to LoginUpdatePINAsyncTask, whose callbacks
 * reuse the same pg progress-dialog field. Location helpers register provider updates and
 * reverse-geocode coordinates to save a country code.
 */
package com.lorrerix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrerix.asynctask.LoginAsyncTask;
import com.lorrerix.asynctask.LoginUpdatePINAsyncTask;
import com.lorrerix.interfaces.LoginInterface;
import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.HelpActivity;
import com.lorrerix.model.LoginModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener, LoginInterface{

    /**
     * Set to this activity in onCreate and used as the Context for toasts, intents and preference
     * calls.
     */
    private LoginActivity mContext = null;
    private EditText mEdtmobile,mEdtpin ;
    private Button mRegisterTxt = null,mLoginBtn = null;
    private LoginAsyncTask mloginasynctask = null;
    /**
     * Shared by both async flows: each pre-execute callback replaces it with a new dialog, and the
     * finish callbacks dismiss whichever was created last.
     */
    private ProgressDialog pg = null;
    private TextView privacyTxt,termstxt;
    private RelativeLayout rel = null;
    private TextView helptxt = null;
    private LocationManager locManager;
    /**
     * Created at field initialisation, so the same instance that getmylocation registers is the
     * one onLocationChanged later unregisters.
     */
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    private TextView mTextMobile,mForgotPwdTxtView,mResetpinTxtView;
    private LoginUpdatePINAsyncTask mloginpinasynctask = null;
    /**
     * Copied from the launch extras in onCreate; gotoActivity picks the screen opened after a
     * successful login, and type is forwarded to BasketActivity.
     */
    String gotoActivity,type,activitybasket;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logsam);
        mContext = LoginActivity.this;

        // getExtras returns null when the launching intent carried no extras, and only then is
        // gotoActivity defaulted to "", so the later contains() checks fall through to
        // HomeActivity.
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            gotoActivity = "";
        } else {
            gotoActivity= extras.getString("goactivity");
            type= extras.getString("type");
            activitybasket= extras.getString("activitybasket");
            Log.d("gotoActivity",  "onCreate: "+ gotoActivity);
        }
        // Must run before the listener wiring below, because it assigns every view field those
        // lines dereference.
        initComponents();

        mRegisterTxt.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);

        rel.setOnClickListener(this);
        privacyTxt.setOnClickListener(this);
        termstxt.setOnClickListener(this);

        helptxt.setOnClickListener(mContext);
        mForgotPwdTxtView.setOnClickListener(this);
        mResetpinTxtView.setOnClickListener(this);
    }

    /**
     * Reads which providers are enabled, swallowing any exception as "disabled", and registers
     * locListener for each enabled one with zero time and distance thresholds, so fixes are
     * delivered as often as the provider produces them.
     */
    private void getmylocation(){
        // exceptions will be thrown if provider is not permitted.
        try{gps_enabled=locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);}catch(Exception ex){}
        try{network_enabled=locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);}catch(Exception ex){}

        if(!gps_enabled && !network_enabled){
        }

        // When both providers are enabled the same listener is registered twice; removeUpdates on
        // the first fix unregisters it from both.
        if(gps_enabled){
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
        if(network_enabled){
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }

    }

    /**
     * Only onLocationChanged has a body; the status and provider callbacks are required by the
     * interface and left empty.
     */
    class MyLocationListener implements LocationListener{

        @Override
        public void onLocationChanged(Location location) {
            if(location!=null){
                // Unregistering first limits the listener to a single fix; the coordinates are
                // then read into locals.
                locManager.removeUpdates(locListener);
                Double longitude=location.getLongitude();
                Double latitude=location.getLatitude();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }


    /**
     * Reverse-geocodes to at most one Address using the English locale and joins its address lines
     * with no separator, so lines "1 Main St" and "Springfield" give "1 Main StSpringfield". Fixed
     * message strings are returned when no address is found or an IOException occurs.
     */
    public String  GetAddress(Double lat,Double lon){
        Geocoder geocoder;
        String mCompleteAddress = "";
        String mCountrycode = "";
        geocoder = new Geocoder(this, Locale.ENGLISH);

        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

            if (addresses != null && addresses.size() > 0 ) {
                Address location = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();

                // The bound is inclusive because getMaxAddressLineIndex gives the index of the
                // last line; it is -1 when there are no lines, which leaves the result empty.
                for (int i = 0; i <= location.getMaxAddressLineIndex(); i++)
                {
                    strReturnedAddress.append(location.getAddressLine(i));
                }
                mCompleteAddress = strReturnedAddress.toString();
                mCountrycode = location.getCountryCode();

                // Saved only when an address was found; the failure paths leave any country code
                // stored earlier untouched.
                SharedPreferenceUtil.saveStringInSP(mContext, "countrycode", mCountrycode);
            }else{
                mCompleteAddress = "No Address returned!";
            }

        } catch (IOException e) {
            e.printStackTrace();
            mCompleteAddress = "Can't get Address!";
        }
        return mCompleteAddress;
    }


    private void initComponents(){

        mEdtmobile = (EditText) findViewById(R.id.edtMobile);

        mEdtpin = (EditText) findViewById(R.id.edtPin);

        mLoginBtn = (Button) findViewById(R.id.btnLogin);

        mRegisterTxt = (Button) findViewById(R.id.btnRegister);

        rel = (RelativeLayout) findViewById(R.id.rel);

        privacyTxt = (TextView) findViewById(R.id.policy);

        termstxt = (TextView) findViewById(R.id.terms);

        helptxt = (TextView) findViewById(R.id.help);
        mResetpinTxtView = (TextView) findViewById(R.id.textViewResetPin);
        mForgotPwdTxtView = (TextView) findViewById(R.id.textViewForgotPwd);
    }

    @Override
    public void onClick(View v) {

        // Every view registered in onCreate shares this listener, so the view id selects the
        // action.
        switch (v.getId()) {
            case R.id.rel:
                Utils.hidesoftkeyboard(mContext, rel.getWindowToken());
                break;

            case R.id.policy:
                Utils.callPrivacydisplay(mContext);
                break;

            case R.id.terms:
                Utils.callTermsdisplay(mContext);
                break;

            case R.id.help:
                Intent ins = new Intent(mContext, HelpActivity.class);
                startActivity(ins);
                break;

            case R.id.btnLogin:
                Utils.hidesoftkeyboard(mContext, mLoginBtn.getWindowToken());
                postdata();
                break;
            case R.id.textViewForgotPwd:
                showForgotPwdDialog();
                break;
            case R.id.textViewResetPin:
                moveToResetPinActivity();
                break;
            case R.id.btnRegister:
                Intent in = new Intent(mContext, RegistrationActivity.class);
                startActivity(in);
                break;

        }
    }

    private void moveToResetPinActivity() {
        startActivity(new Intent(LoginActivity.this,ResetPinActivity.class));
    }

    /**
     * Builds an untitled dialog: cancel just dismisses it, while submit reads the trimmed number
     * and dismisses the dialog before checking it. Empty input therefore shows a toast and the
     * dialog must be reopened.
     */
    private void showForgotPwdDialog() {

        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgotpwd_dialog);
        // A field reassigned each time the dialog opens, so the submit listener reads from the
        // dialog currently showing.
        mTextMobile = (EditText) dialog.findViewById(R.id.edtMobileForgotPwd);
        Button forgotpinBtn = (Button) dialog.findViewById(R.id.cancelForgotPwd);


        forgotpinBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submitpinBtn = (Button) dialog.findViewById(R.id.submitForgotPwd);
        submitpinBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String entermobileno = mTextMobile.getText().toString().trim();
                dialog.dismiss();
                if(entermobileno.isEmpty()){
                    Toast.makeText(mContext, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                }else{
                    updatePIN(entermobileno);
                }


            }
        });

        dialog.show();
    }

    /**
     * Runs only when validation passes. When offline it shows dialog fragment 100 instead. The
     * delegate is set before execute so the task's callbacks reach this activity.
     */
    private void postdata(){
        if(isvalidation()){
            if(Utils.isOnline(mContext)){
                mloginasynctask = new LoginAsyncTask(mEdtmobile.getText().toString().trim(), mEdtpin.getText().toString().trim());
                mloginasynctask.delegate = this;
                mloginasynctask.execute();
            }else{
                showDialogFragment(100);
            }

        }
    }
    /**
     * Checks in order: empty mobile, empty PIN, then PIN shorter than 4. The first failure toasts
     * and returns false. The length test counts the untrimmed text, so "123 " has length 4 and
     * passes.
     */
    private boolean isvalidation(){

        if(TextUtils.isEmpty(mEdtmobile.getText().toString().trim())){
            Utils.toastMessage(getString(R.string.pleaseEnterMobileNumber),mContext);
        }
        else if(TextUtils.isEmpty(mEdtpin.getText().toString().trim())){
            Utils.toastMessage(getString(R.string.pleaseEnterPin),mContext);
        }else if(!(mEdtpin.getText().toString().length() >= 4)){
            Utils.toastMessage(getResources().getString(R.string.enterpindigits),mContext);
        }else{
            return true;
        }
        return false;
    }


    /**
     * The dialog is indeterminate and not cancelable, so it blocks the screen until a finish
     * callback dismisses it.
     */
    @Override
    public void onLoginPreexecute() {
        pg = new ProgressDialog(LoginActivity.this);
        pg.setMessage(mContext.getString(R.string.loginprogress));
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();

    }

    /**
     * Success means a non-empty list whose first element has a non-null name. On success it stores
     * the login flag and IDs under short preference keys and picks the next screen from substrings
     * of gotoActivity: "barcode" or "play" open BarcodeActivity, "basket" opens BasketActivity
     * with type, and anything else opens HomeActivity.
     */
    @Override
    public void onLoginProcessFinish(List<LoginModel> result , String errorMessage) {

        if(result != null && result.size()>0) {
            if(result.get(0).name!=null) {
                pg.dismiss();
                // finish only marks the activity to close after this callback returns, so the
                // preference writes and startActivity calls below still run.
                finish();
                SharedPreferenceUtil.saveBooleanInSP(mContext, "isloggedin", true);
                SharedPreferenceUtil.saveStringInSP(mContext,"uid", result.get(0).userGroupId);
                SharedPreferenceUtil.saveStringInSP(mContext,"mid", result.get(0).merchantId);
                SharedPreferenceUtil.saveStringInSP(mContext,"dp", result.get(0).detailPoints);
                SharedPreferenceUtil.saveStringInSP(mContext,"sp", result.get(0).isSalesPerson);
                SharedPreferenceUtil.saveStringInSP(mContext,"profileid", result.get(0).customerId);
                // Matching uses contains and is tested in order, so "mybarcode" matches, and a
                // value containing both "play" and "basket" goes to BarcodeActivity.
                if(gotoActivity.contains("barcode")){
                    startActivity(new Intent(mContext, BarcodeActivity.class));
                }else if(gotoActivity.contains("play")){
                    startActivity(new Intent(mContext, BarcodeActivity.class));
                }else if(gotoActivity.contains("basket")){
                        Intent i=new Intent(this,BasketActivity.class);
                        i.putExtra("type", type);
                        startActivity(i);
                        finish();
                }else{
                    startActivity(new Intent(mContext, HomeActivity.class));
                }

            }
            else
            {
                pg.dismiss();
                Utils.toastMessage(getString(R.string.loginunsuccess),mContext);
            }
        }
        // A separate if rather than an else, so a non-null errorMessage shows the failure toast
        // whatever the list branch did.
        if(errorMessage != null){
            pg.dismiss();
            Utils.toastMessage(getString(R.string.loginunsuccess),mContext);
        }

    }

    /**
     * When the "logout" preference is true, back shows dialog fragment 200 instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {
        boolean logoutflag = SharedPreferenceUtil.getBooleanFromSP(mContext, "logout", false);
        if(logoutflag){
            showDialogFragment(200);
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Uses the same connectivity check and offline dialog 100 as the login flow, with this
     * activity as delegate.
     */
    private void updatePIN(String entermobileno) {
        if(Utils.isOnline(mContext)){
            mloginpinasynctask = new LoginUpdatePINAsyncTask(entermobileno);
            mloginpinasynctask.delegate = this;
            mloginpinasynctask.execute();
        }else{
            showDialogFragment(100);
        }
    }

    @Override
    public void onLoginPINPreexecute() {
        pg = new ProgressDialog(LoginActivity.this);
        pg.setMessage(mContext.getString(R.string.loginpintext));
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();
    }

    /**
     * A non-empty result text is shown as the toast; an empty one gets a fixed failure message.
     * Either way the progress dialog is dismissed if one exists.
     */
    @Override
    public void onLoginPWDProcessFinish(String result, String errorMessage) {
        if(!result.isEmpty()){
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            if(pg != null){
                pg.dismiss();
            }
        }else{
            if(pg != null){
                pg.dismiss();
            }
            Toast.makeText(mContext, "Unable to generate pin request", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The up arrow calls the superclass onBackPressed directly, bypassing this class's override,
     * so the logout dialog is never shown from here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
