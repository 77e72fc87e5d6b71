/*
 * Shows six category image buttons with an up arrow in the action bar, and each tap opens its own
 * activity. onCreate binds the views first and then attaches this activity as their click
 * listener. A clinic dialog helper maps five entries to numbered web-view selections through
 * navigateToWebPage, which passes a selection number and a link as intent extras to
 * MyWebViewActivity.
 */
package com.lorrerix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class MyOurMenuSubActivity extends BaseActionBarActivity implements View.OnClickListener {


    /**
     * Assigned by initUIComponents; onClick tells them apart by view id, not by these references.
     */
    private ImageView btnDesign, btnTech, btnHealth, btnProducts, btnEnergy, btnWater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        // Enables the up arrow, whose press is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.menu_category);
        // The order matters: initUIListeners dereferences the fields that initUIComponents
        // assigns.
        initUIComponents();
        initUIListeners();

    }

    private void initUIListeners() {
        btnDesign.setOnClickListener(this);
        btnTech.setOnClickListener(this);
        btnHealth.setOnClickListener(this);
        btnProducts.setOnClickListener(this);
        btnEnergy.setOnClickListener(this);
        btnWater.setOnClickListener(this);

    }

    private void initUIComponents() {
        btnDesign = (ImageView) findViewById(R.id.designbtn);
        btnTech = (ImageView) findViewById(R.id.technologyBtn);
        btnHealth = (ImageView) findViewById(R.id.healthBtn);
        btnProducts = (ImageView) findViewById(R.id.productsBtn);
        btnEnergy = (ImageView) findViewById(R.id.energyBtn);
        btnWater = (ImageView) findViewById(R.id.waterBtn);
    }


    /**
     * The up arrow triggers normal back navigation, and the item is still passed on to the
     * superclass handler afterwards.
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

    @Override
    public void onClick(View v) {
        // Each button id maps to exactly one destination activity; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.designbtn:
                startActivity(new Intent(this,ResDesignActivity.class));
                break;
            case R.id.technologyBtn:
                startActivity(new Intent(this,ResTechnologyActivity.class));
                break;
            case R.id.healthBtn:
                startActivity(new Intent(this,ResHealthyHouseActivity.class));
                break;
            case R.id.productsBtn:
                startActivity(new Intent(this,ResProductsActivity.class));
                break;
            case R.id.energyBtn:
                startActivity(new Intent(this,ResEnergyActivity.class));
                break;
            case R.id.waterBtn:
                startActivity(new Intent(this,ResWaterActivity.class));
                break;
            default:
                break;

        }

    }


    /**
     * Builds an untitled dialog from clinics_dialog in which each of five entries dismisses the
     * dialog first and then opens the web view with selection numbers 13 to 17 in order. Any
     * exception while building the dialog is caught and printed, so nothing is shown in that case.
     */
    private void displayPrompt() {
        try {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.clinics_dialog);
            TextView clinic1TV = (TextView) dialog.findViewById(R.id.clinic1TV);
            TextView clinic2TV = (TextView) dialog.findViewById(R.id.clinic2TV);
            TextView clinic3TV = (TextView) dialog.findViewById(R.id.clinic3TV);
            TextView clinic4TV = (TextView) dialog.findViewById(R.id.clinic4TV);
            TextView clinic5TV = (TextView) dialog.findViewById(R.id.clinic5TV);
            clinic1TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToWebPage(13, "http://www.site-b.example/clinic-1.aspx");
                }
            });
            clinic2TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToWebPage(14, "http://www.site-b.example/clinic-2.aspx");
                }
            });
            clinic3TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToWebPage(15, "http://www.site-b.example/clinic-3.aspx");
                }
            });
            clinic4TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToWebPage(16, "http://www.site-b.example/clinic-4.aspx");
                }
            });
            clinic5TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigateToWebPage(17, "http://www.site-b.example/clinic-5.aspx");
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts from the application context and uses the same two extra keys as OurMenuActivity and
     * RenovationActivity, so all three send their selections in one format.
     */
    private void navigateToWebPage(int selectionType, String webLink) {
        Intent webViewIntent = new Intent(getApplicationContext(), MyWebViewActivity.class);
        webViewIntent.putExtra("INTENT_SELECTION_TYPE", selectionType);
        webViewIntent.putExtra("INTENT_WEBVIEW_LINK", webLink);
        startActivity(webViewIntent);
    }




}
