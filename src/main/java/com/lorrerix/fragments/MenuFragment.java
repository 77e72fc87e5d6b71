/*
 * Builds the home menu from R.layout.home, wires seven image buttons to one click handler, and
 * asks for fine and coarse location permission when either is missing. onCreateView finds the
 * views, checks and requests permissions, then attaches listeners. onClick maps each view id to a
 * screen, with the location button going to MyWebViewActivity through navigateToPage.
 * onRequestPermissionsResult reports the outcome with a toast and, if fine location was refused
 * and a rationale applies, offers a dialog whose OK asks again.
 */
package com.lorrerix.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorrerix.LocationActivity;
import com.lorrerix.MyOurMenuSubActivity;
import com.lorrerix.MyWebViewActivity;
import com.lorrerix.R;
import com.lorrerix.RenovationActivity;
import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.HotbuyzActivity;
import com.lorrerix.menuacts.HotbuyzActivity1;

public class MenuFragment extends Fragment implements View.OnClickListener {
    private View mRootView;
    private ImageView mOffersBtn, resourceBtn, productsBtn, partnersBtn, renovationbt;
    private ImageView mLocationBtn, mBasketBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.home, container, false);

        // Views must be found before initUIListeners runs, since that method calls
        // setOnClickListener on the fields filled here.
        initUIComponents();
        // The request does not wait for an answer: listeners are attached right after, so the
        // buttons work whether or not permission is granted.
        if (!checkPermission()) {
            requestPermission();// Code for permission
        }
        initUIListeners();


        return mRootView;
    }

    /**
     * Marks this fragment's location request so the result handler can recognise it; both request
     * sites pass it.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private boolean checkPermission() {
        int FINELOCATION = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        int COARSELOCATION = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Returns true only if both are granted. For example, fine granted and coarse denied gives
        // false, and requestPermission then asks for both again.
        return FINELOCATION == PackageManager.PERMISSION_GRANTED && COARSELOCATION == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asks through the host activity for the two permissions in the order that
        // onRequestPermissionsResult reads them by index.
        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as delivered when the request is interrupted, ends the
                // method with no toast or dialog.
                if (grantResults.length > 0) {
                    // Only two permissions are requested, so missing entries are not treated as denials
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean coarseAccepted = grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean thirdAccepted = grantResults.length < 3 || grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    // Example: results {GRANTED, DENIED} make coarseAccepted false, so the denied
                    // toast shows even though fine location was allowed.
                    if (locationAccepted && coarseAccepted && thirdAccepted) {
                        Toast.makeText(getActivity(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getActivity(), "Permission Denied, You cannot login.", Toast.LENGTH_SHORT).show();
                        // shouldShowRequestPermissionRationale exists only from API 23, hence the
                        // guard; on older versions only the toast appears.
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // This holds when the user denied fine location without choosing not
                            // to be asked again, so the dialog is skipped once further prompts
                            // would be ignored.
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                                showMessageOKCancel("You need to allow the all permissions before login",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                                    // The fragment's own requestPermissions routes the
                                                    // answer back to this method, so a repeated denial
                                                    // can show the dialog again.
                                                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }

                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // Cancel has a null listener, so it only dismisses the dialog and leaves permissions
        // unchanged.
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    private void initUIListeners() {
        mOffersBtn.setOnClickListener(this);
        mLocationBtn.setOnClickListener(this);
        mBasketBtn.setOnClickListener(this);
        resourceBtn.setOnClickListener(this);
        partnersBtn.setOnClickListener(this);
        productsBtn.setOnClickListener(this);
        renovationbt.setOnClickListener(this);
    }

    private void initUIComponents() {
        mOffersBtn = (ImageView) mRootView.findViewById(R.id.offersBtn);
        mLocationBtn = (ImageView) mRootView.findViewById(R.id.locationbtn);
        mBasketBtn = (ImageView) mRootView.findViewById(R.id.basketBtn);
        resourceBtn = (ImageView) mRootView.findViewById(R.id.resourceBtn);
        productsBtn = (ImageView) mRootView.findViewById(R.id.productasBtn);
        partnersBtn = (ImageView) mRootView.findViewById(R.id.partnersBtn);
        renovationbt = (ImageView) mRootView.findViewById(R.id.renovationbt);
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id looked up in initUIComponents; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.offersBtn:
                startActivity(new Intent(getActivity(), HotbuyzActivity.class));
                break;
            case R.id.resourceBtn:
                startActivity(new Intent(getActivity(), MyOurMenuSubActivity.class));
                break;
            case R.id.productasBtn:
                startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
            case R.id.partnersBtn:
                startActivity(new Intent(getActivity(), HotbuyzActivity1.class));
                break;
            case R.id.renovationbt:
                startActivity(new Intent(getActivity(), RenovationActivity.class));
                break;
            case R.id.locationbtn:
                // Opens the web view with selection type 21 and a fixed contact page address.
                navigateToPage(21, "http://portal.vendor.example/contact-us/");
                break;
            case R.id.basketBtn:
                startActivity(new Intent(getActivity(), BasketActivity.class));
                break;
            default:
                break;

        }

    }

    private void navigateToPage(int type, String link) {
        Intent webViewIntent = new Intent(getActivity(), MyWebViewActivity.class);
        // Both values travel as intent extras, so the receiving activity must read them under
        // these exact key strings.
        webViewIntent.putExtra("INTENT_WEBVIEW_LINK", link);
        webViewIntent.putExtra("INTENT_SELECTION_TYPE", type);
        startActivity(webViewIntent);
    }

}
