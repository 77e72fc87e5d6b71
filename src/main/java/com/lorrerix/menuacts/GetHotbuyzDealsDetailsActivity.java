/*
 * The deal list and the chosen position arrive as intent extras and select one BusinessDealsModel,
 * which showDeal binds to the views. Tapping the button branches on the saved login flag.
 * Logged-out users have the deal id stored in the GlobalClass application object and are sent to
 * LoginActivity. Logged-in users get confirmation dialog 300. That dialog's positive button runs
 * GetreservedealsAsynctask; its callbacks open and close a progress dialog and then show the first
 * result. When the server reports that the deal already exists, dialog 400 offers to open the
 * basket.
 */
package com.lorrerix.menuacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.BaseActionBarActivity;
import com.lorrerix.LoginActivity;
import com.lorrerix.R;
import com.lorrerix.asynctask.GetreservedealsAsynctask;
import com.lorrerix.interfaces.GetreservedealsInterface;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.model.GlobalClass;
import com.lorrerix.model.ReservedealModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One deal of the offers grid: name, prices, image, merchant and address. "Get It Now" reserves
 * it for the logged-in customer.
 */
public class GetHotbuyzDealsDetailsActivity extends BaseActionBarActivity implements GetreservedealsInterface {

    private GetHotbuyzDealsDetailsActivity mContext = null;
    private TextView mTxtdealname, mTxtdescription, mDealPrice, mSellingDealPrice, mTxtBusinessname, mBusinessaddress;
    private ImageView dealImg, merchantImg;
    private Button mBtngetitnow;
    /**
     * The one deal on screen. onCreate sets it before any listener or callback can read it.
     */
    private BusinessDealsModel deal;
    /**
     * Address from the MerchantAddress extra; it may be null.
     */
    private String mMerchantAddress;
    private GetreservedealsAsynctask reservedealasynctask = null;
    private ProgressDialog pg = null;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotbuyz_details);
        mContext = this;
        initComponents();

        // Requires the Businessdealsdata extra and a position within that list; a missing extra or
        // an out-of-range position throws during onCreate.
        Bundle b = getIntent().getExtras();
        // The serialized list must hold BusinessDealsModel items; the unchecked-cast warning is
        // suppressed on onCreate for this line.
        List<BusinessDealsModel> deals = (List<BusinessDealsModel>) b.getSerializable("Businessdealsdata");
        // For example, position 2 in a five-deal list shows the third deal.
        deal = deals.get(b.getInt("Businessdealsposition"));
        mMerchantAddress = b.getString("MerchantAddress");
        getSupportActionBar().setTitle(deal.dealName);
        showDeal();

        mBtngetitnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                if (!isloggedin) {
                    // after login, BarcodeActivity opens the deal kept in the application class
                    ((GlobalClass) getApplicationContext()).setQrdealid(deal.dealId);
                    Intent loginintent = new Intent(mContext, LoginActivity.class);
                    // goactivity "barcode" tells the login flow which screen to open next. The
                    // deal itself is not passed as an extra.
                    loginintent.putExtra("goactivity", "barcode");
                    // Unlike BasketActivity, this screen does not finish, so it stays under the
                    // login screen.
                    startActivity(loginintent);
                } else {
                    // Dialog 300 carries the deal name; its positive button comes back through
                    // onPositiveButtonClicked.
                    showDialogFragment(300, deal.dealName);
                }
            }
        });
    }

    /**
     * Must run after setContentView, so that the ids resolve against activity_hotbuyz_details.
     */
    private void initComponents() {
        mTxtdealname = (TextView) findViewById(R.id.textDealname);
        mTxtdescription = (TextView) findViewById(R.id.txtdescription);
        mDealPrice = (TextView) findViewById(R.id.dealPrice);
        mSellingDealPrice = (TextView) findViewById(R.id.sellingDealPrice);
        mTxtBusinessname = (TextView) findViewById(R.id.businessnameText);
        mBusinessaddress = (TextView) findViewById(R.id.businessaddressText);
        dealImg = (ImageView) findViewById(R.id.imageViewDeal);
        merchantImg = (ImageView) findViewById(R.id.imageViewMerchant);
        mBtngetitnow = (Button) findViewById(R.id.btngetitnow);
    }

    private void showDeal() {
        mTxtdealname.setText(deal.dealName);
        mTxtdescription.setText(deal.dealDescription);
        mSellingDealPrice.setText(deal.sellingDealPrice);
        // The old price is struck through only when the price strings differ, ignoring case; for
        // example "20" against "25" shows 25 struck out. Equal prices hide it.
        if (!deal.sellingDealPrice.equalsIgnoreCase(deal.dealPrice)) {
            mDealPrice.setText(deal.dealPrice);
            mDealPrice.setPaintFlags(mDealPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mDealPrice.setVisibility(View.GONE);
        }
        mTxtBusinessname.setText(deal.merchantName);
        // A null or empty address both hide the address row.
        if (mMerchantAddress != null && !mMerchantAddress.equals("")) {
            mBusinessaddress.setText(mMerchantAddress);
        } else {
            mBusinessaddress.setVisibility(View.GONE);
        }

        String imageUrl = deal.dealImage;
        String merchantImageurl = deal.merchantImg;
        // Only spaces are percent-encoded, separately for the deal image and the merchant image.
        if (imageUrl.contains(" ")) {
            imageUrl = imageUrl.replace(" ", "%20");
        }
        if (merchantImageurl.contains(" ")) {
            merchantImageurl = merchantImageurl.replace(" ", "%20");
        }
        Picasso.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon).tag(mContext).into(dealImg);
        // The merchant logo is scaled to fit inside a square of list_detail_image_size, keeping
        // its aspect ratio; the deal image loads at its natural size.
        Picasso.with(mContext)
                .load(merchantImageurl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon)
                .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                .centerInside()
                .tag(mContext).into(merchantImg);
    }

    @Override
    public void onPositiveButtonClicked(int id) {
        switch (id) {
            case 300:
                postreservedealdata();
                break;
            case 400:
                startActivity(new Intent(mContext, BasketActivity.class));
                break;
            default:
                break;
        }
    }

    private void postreservedealdata() {
        if (Utils.isOnline(mContext)) {
            String customerId = SharedPreferenceUtil.getStringFromSP(mContext, "profileid");
            // The reservation is posted with the saved profileid, this deal's id and an empty
            // third value.
            reservedealasynctask = new GetreservedealsAsynctask(customerId, deal.dealId, "");
            reservedealasynctask.delegate = this;
            reservedealasynctask.execute();
        } else {
            showDialogFragment(100);
        }
    }

    @Override
    public void onGetreservedealsPreexecute() {
        pg = new ProgressDialog(mContext);
        pg.setMessage(getString(R.string.reserving_deal));
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();
    }

    @Override
    public void onGetreservedealsProcessFinish(List<ReservedealModel> list, String errorMessage) {
        // pg comes from the pre-execute callback. A null or empty result only closes it, with no
        // message, and errorMessage is never read.
        pg.dismiss();
        if (list != null && list.size() > 0) {
            // The first result's text is compared with the dealalreadyexist string resource,
            // ignoring case. A match offers the basket through dialog 400; any other text is shown
            // as a toast.
            if (list.get(0).result.equalsIgnoreCase(getString(R.string.dealalreadyexist))) {
                showDialogFragment(400, getString(R.string.dealalreadyexist));
            } else {
                Utils.toastMessage(list.get(0).result, mContext);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the details screen.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
