/*
 * Shows one deal opened from a scanned link or from a deal id kept in the application class, and
 * sends basket links on to other screens. onCreate reads the intent's data string and builds the
 * query for the deal service. getdetails sends that query through the shared Volley queue, and the
 * response fills the text views, merchant image, prices, action button label and an image slider
 * that advances by itself. The button label chosen from the deal type decides which confirmation
 * dialog id is shown, and onPositiveButtonClicked maps those ids to a reservation task, an enquiry
 * task, the cart or the basket. Both background tasks report back through the interface callbacks,
 * which share the single pg progress dialog.
 */
package com.lorrerix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorrerix.adapter.ImageSlideAdapter;
import com.lorrerix.asynctask.GetreservedealsAsynctask;
import com.lorrerix.asynctask.PostEnquireAsynctask;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetEnquireInterface;
import com.lorrerix.interfaces.GetreservedealsInterface;
import com.lorrerix.menuacts.BasketActivity;
import com.lorrerix.menuacts.CartActivity;
import com.lorrerix.menuacts.HelpActivity;
import com.lorrerix.model.AttributesInnerValues;
import com.lorrerix.model.AttributesValues;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.model.GlobalClass;
import com.lorrerix.model.Product;
import com.lorrerix.model.ReservedealModel;
import com.lorrerix.utils.CirclePageIndicator;
import com.lorrerix.utils.OnDialogFragmentClickListener;
import com.lorrerix.utils.PageIndicator;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeActivity extends BaseActionBarActivity implements
        OnDialogFragmentClickListener, GetreservedealsInterface, GetEnquireInterface, AdapterView.OnItemSelectedListener {
    /**
     * Holds this activity; it is set in onCreate before any helper that needs a context is called.
     */
    private BarcodeActivity mContext = null;
    private TextView mTxtdealname, mTxtdescription, mDealPrice, mSellingDealPrice, mTxtBusinessname, mBusinessaddress, mTxturl,mTxtconditions;
    private Button mBtngetitnow = null;
    /**
     * Base address for the deal lookup. getdetails appends urlparams to it directly, so urlparams
     * must be a bare query string without a leading '?'.
     */
    String url = "http://deals.example/d/Appservices/QRServices.aspx?";
    String urlparams;
    private String customerId;
    private String devRes;
    private String imageurl;
    private String dealname;
    private String dealdescription;
    private String mDealID;
    private String mDealType;
    private String mMerchantAddress;
    private ImageLoader imgloader;
    private ImageView merchantImg = null;
    private TextView privacyTxt,termstxt,helptxt = null;
    private GetreservedealsAsynctask reservedealasynctask = null;
    List<Product> products;
    /**
     * Milliseconds between automatic slider pages. After the user lifts a finger, the first
     * automatic move waits the doubled value below, 10000 ms.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 5000 * 2;
    private ArrayList mPromotionalImagesList;
    private ViewPager mViewPager = null;
    private TextView mTotalImgCountTV = null;
    PageIndicator mIndicator;
    private ArrayList<BusinessDealsModel> detailitems = new ArrayList<>();
    private int position = 0;
    private PostEnquireAsynctask mPostEnquireAsyncTask = null;
    private String dd = "";
    private ProgressDialog pg = null;
    private String TAG = "BarcodeActivity";
    private GoogleMap googleMap;
    /**
     * Combined attribute string sent with a reservation. postreservedealdata builds it from
     * attributevaleOne (colour spinner) and attributevalueTwo (size spinner).
     */
    private String attributevalue = "";
    private ArrayList<AttributesValues> attributesList;
    private ArrayList<AttributesInnerValues> attributesinnerList;
    private String attributevaleOne = "";
    private String attributevalueTwo = "";
    /**
     * Replaced with a new instance each time runnable is called; animateViewPager is always posted
     * to the handler created alongside it.
     */
    private Handler handler;

    private Runnable animateViewPager;
    /**
     * Filled from the response's Latitude and Longitude fields.
     */
    double lat, lng = 0.0;
    /**
     * Set true while the user drags the slider, so the pending step stops reposting itself; it is
     * cleared again when the finger is lifted.
     */
    boolean stopSliding = false;
    /**
     * MarketingTypeId of the last parsed deal; the value "10" sends the user on to
     * SpinPlayActivity.
     */
    String marketid;
    private TextView  mTxtonly;
    GlobalClass globalClass;
    String Conditions;
    Spinner colorSpnr;
    Spinner sizeSpnr;
    String[] colorsAry;
    String[] sizeAry;
    TextView imgNameTxt;
    String message;

    /**
     * The launch intent picks one of four paths. No extras loads the stored deal. A data string of
     * type promotion loads that deal. A basket type forwards to login or BasketActivity and
     * finishes. Any other type goes to HomeActivity. The button and footer listeners are attached
     * on every path, including those that finish.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        // The cast requires the manifest to declare GlobalClass as the application class; it
        // carries qrdealid between launches.
        globalClass = (GlobalClass) getApplicationContext();
        mContext = this;


        // Must run before anything below touches a view or spinner, including the click listeners.
        initComponents();
         customerId = SharedPreferenceUtil.getStringFromSP(mContext, "profileid");
        devRes = Utils.getDeviceResolution(mContext);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();

        // No extras: load the deal id kept in the application class
        if (b == null ) {
            // cid "0" is the customer id sent in the query when the deal comes from stored state
            // rather than a link.
            qrdealid = globalClass.getQrdealid();
            cid = "0";
            urlparams = "type=promotion&dealid=" + qrdealid + "&mi=" + getString(R.string.merchantid) + "&cid=" + cid;
            getdetails();

        } else {
            // The full launch link. Everything after the first '?' becomes urlparams, so a data
            // string without '?' throws ArrayIndexOutOfBoundsException here.
            dataString = iin.getDataString();
            Log.d("sss", "onCreate: " + dataString);


            urlparams = dataString.split("\\?")[1];
            // Splitting on every '=' yields the positions used below. For the query
            // type=promotion&dealid=42&mi=7&cid=5, split[1] is "promotion&dealid", split[2] is
            // "42&mi" and split[4] is "5".
            String[] split = dataString.split("=");

            Log.d("url", "onCreate: " + split[1]);
            if (split[1].contains("promotion")) {
                // Keeps the part of split[2] before '&', so "42&mi" yields deal id 42. The id is
                // stored in GlobalClass for later launches without extras.
                qrdealid = split[2].split("&")[0];
                Log.d("qrdealid", "onCreate: " + qrdealid);
                cid = split[4];
                globalClass.setQrdealid(qrdealid);
                getdetails();

            } else if (split[1].contains("basket")) {
                Log.d("sss", "onCreate: " + dataString);

                // type and cid are the third and fourth '='-separated segments, taken whole. This
                // cid is a local variable, so the cid field is not set on this path.
                String type = split[2];
                String cid = split[3];
                // Customer id "0" means the link names no customer. A user who is not logged in
                // goes to login with extras naming the basket and type; a logged-in user goes
                // straight to BasketActivity.
                if (cid.equals("0")) {
                    boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                    if (!isloggedin) {
                        Intent barcodeintent = new Intent(BarcodeActivity.this, LoginActivity.class);
                        barcodeintent.putExtra("goactivity", "basket");
                        barcodeintent.putExtra("type", type);
                        barcodeintent.putExtra("activitybasket","basket");
                        startActivity(barcodeintent);
                        finish();
                    } else {
                        Intent i = new Intent(BarcodeActivity.this, BasketActivity.class);
                        i.putExtra("type", type);
                        startActivity(i);
                        finish();
                    }
                } else {

                        // When the link carries a customer id, the stored profile id is reread and
                        // the basket opens without checking the login flag.
                        customerId = SharedPreferenceUtil.getStringFromSP(mContext, "profileid");
                        Log.d("customerId", "onCreate: "+customerId);

                        Intent i = new Intent(BarcodeActivity.this, BasketActivity.class);
                        i.putExtra("type", type);
                        startActivity(i);
                        finish();


                }
            } else {
                // Any type other than promotion or basket leaves this screen for HomeActivity.
                Intent i = new Intent(BarcodeActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }



        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        // Dispatches on the button's current label, which getdetails sets from DealType. "Buy Now"
        // (matched exactly) shows dialog 1100, "Enquire" (matched ignoring case) shows dialog
        // 1200, and any other label shows dialog 300. A user without the login flag is sent to
        // LoginActivity instead.
        mBtngetitnow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String txt = mBtngetitnow.getText().toString();
                if (txt.equals("Buy Now")){
                    boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                 if (cid.equals("0") || !isloggedin) {
                    if (!isloggedin) {
                        Intent barcodeintent = new Intent(BarcodeActivity.this, LoginActivity.class);
                        barcodeintent.putExtra("goactivity", "barcode");
                        startActivity(barcodeintent);
                        } else {
                              showDialogFragment(1100, mTxtdealname.getText().toString());

                        }
                  }else {

                     showDialogFragment(1100, mTxtdealname.getText().toString());
                  }

                }else  if (txt.equalsIgnoreCase("Enquire")) {
                    boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                    if (cid.equals("0") || !isloggedin) {
                        if (!isloggedin) {
                            Intent barcodeintent = new Intent(BarcodeActivity.this, LoginActivity.class);
                            barcodeintent.putExtra("goactivity", "barcode");

                            startActivity(barcodeintent);
                        } else {
                            showDialogFragment(1200, mTxtdealname.getText().toString());

                        }
                    }else {

                        showDialogFragment(1200, mTxtdealname.getText().toString());
                    }
                }
                else {
                    boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                    if (cid.equals("0") || !isloggedin) {
                     if (!isloggedin)
                        {
                            // This login launch passes no goactivity extra, unlike the two
                            // branches above.
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                     else {
                            showDialogFragment(300, mTxtdealname.getText().toString());
                        }
                    } else {
                           showDialogFragment(300, mTxtdealname.getText().toString());
                    }
                }
            }
        });


        // Footer links: privacy and terms are shown through Utils helpers, and help opens
        // HelpActivity.
        privacyTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.callPrivacydisplay(mContext);
            }
        });
         termstxt.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 Utils.callTermsdisplay(mContext);
             }
         });
         helptxt.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 Intent in = new Intent(mContext,HelpActivity.class);
                 startActivity(in);
             }
         });

    }

    /**
     * Deal id sent with both the reservation and the enquiry tasks; onCreate sets it from the link
     * or from GlobalClass.
     */
    String qrdealid;
    /**
     * Merchant address from the last response; setAddress shows it or hides its row.
     */
    String add;
    /**
     * Customer id taken from the launch link, or "0" when the deal came from stored state.
     */
    String cid;

    String dataString;
    /**
     * Fetches the deal described by urlparams as a JSON array and fills the screen from it; when
     * offline it shows dialog 100 instead. A non-cancelable progress dialog covers the request and
     * is dismissed on success, on a JSON error and on a network error.
     */
    private void getdetails(){

        if (Utils.isOnline(this)) {

            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            pDialog.show();

            JsonArrayRequest arrayreq = new JsonArrayRequest(url + urlparams,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // Process the JSON
                            Log.d(TAG, "onResponse: " + response);

                            try {
                                // Loop through the array elements
                                if (response.length() > 0) {

                                    // Every element writes the same fields and views, so with
                                    // several elements the last one is what stays on screen.
                                    for (int i = 0; i < response.length(); i++) {
                                        // Get current json object
                                        JSONObject jsonObject = response.getJSONObject(i);


                                        mTxtdealname.setText(jsonObject.getString("DealName"));

                                        mDealID = jsonObject.getString("DealId");
                                        dealname = jsonObject.getString("DealName");
                                        mTxtdescription.setText("Description :" + jsonObject.getString("DealDescription"));
                                        dealdescription = jsonObject.getString("DealDescription");
                                        imageurl = jsonObject.getString("DealImage");
                                        String merchantImageurl = jsonObject.getString("MerchantImg");
                                        String website = jsonObject.getString("website");
                                        marketid =jsonObject.getString("MarketingTypeId");

                                           add = jsonObject.getString("Address");

                                        Conditions = jsonObject.getString("Conditions");


                                        // getDouble throws JSONException for a missing or
                                        // non-numeric value. That skips the rest of this element
                                        // and lands in the catch below.
                                        lat = jsonObject.getDouble("Latitude");
                                        lng = jsonObject.getDouble("Longitude");

                                        // The URL view is filled only for a non-empty website. The
                                        // cast requires the view to hold its text as a Spannable.
                                        if (website != null && !website.isEmpty()) {
                                            mTxturl.setText(website);
                                            Utils.removeUnderlines((Spannable) mTxturl.getText());
                                        }
                                        String sellingPrice = jsonObject.getString("SellingDealPrice");
                                        String dealPrice = jsonObject
                                                .getString("DealPrice");
                                        mSellingDealPrice.setText(sellingPrice);
                                        // Prices are compared as strings, ignoring case. Only when
                                        // they differ is the deal price shown struck through; for
                                        // example, selling "8.00" and deal "10.00" shows both,
                                        // with 10.00 crossed out.
                                        if (!sellingPrice.equalsIgnoreCase(dealPrice)) {
                                            mDealPrice.setText(dealPrice);

                                            mDealPrice.setPaintFlags(mDealPrice.getPaintFlags()
                                                    | Paint.STRIKE_THRU_TEXT_FLAG);
                                        }
                                        // Spaces are encoded as %20 so the value works as a URL;
                                        // "deal 1.png" becomes "deal%201.png". The encoded value
                                        // is also what SpinPlayActivity receives.
                                        if (imageurl.contains(" ")) {

                                            imageurl = imageurl.replace(" ", "%20");
                                        }

                                        if (merchantImageurl.contains(" ")) {
                                            merchantImageurl = merchantImageurl.replace(" ", "%20");
                                        }

                                        // Picasso loads the merchant logo resized to
                                        // list_detail_image_size and centred inside it. It shows a
                                        // placeholder while loading and the app icon on failure,
                                        // and the tag ties the request to this activity.
                                        Picasso.with(BarcodeActivity.this)
                                                .load(merchantImageurl)
                                                .placeholder(R.drawable.placeholder)
                                                .error(R.drawable.app_icon)
                                                .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                                                .centerInside()
                                                .tag(BarcodeActivity.this)
                                                .into(merchantImg);

                                        //Businessname
                                        String mname = jsonObject.getString("MerchantName");
                                        if (mname != null && !mname.equals(""))
                                            mTxtBusinessname.setText(mname);
                                        else
                                            mTxtBusinessname.setVisibility(View.GONE);

                                        //Deal type
                                        mDealType = jsonObject.getString("DealType");
                                        if (mDealType != null) {
                                            // DealType 0, 1 and 2 take the enquire, getitnow and
                                            // buynow string resources; any other value keeps the
                                            // layout's label. The click handler compares the label
                                            // to the literals "Buy Now" and "Enquire", so the
                                            // resource text decides whether dialog 1100 or 1200
                                            // can be reached.
                                            int dealType = Integer.parseInt(mDealType);
                                            if (dealType == 0)
                                                mBtngetitnow.setText(getString(R.string.enquire));
                                            else if (dealType == 1)
                                                mBtngetitnow.setText(getString(R.string.getitnow));
                                            else if (dealType == 2)
                                                mBtngetitnow.setText(getString(R.string.buynow));
                                        }

                                        ArrayList<String> listdata = new ArrayList<String>();

                                        // PromotionalImages is itself a string holding a JSON
                                        // array. It is read once as strings to count the entries,
                                        // then again below, where each entry must be an object
                                        // with DealId and image.
                                        JSONArray jArray = new JSONArray(jsonObject.getString("PromotionalImages"));
                                        if (jArray != null) {
                                            for (int j = 0; j < jArray.length(); j++) {
                                                listdata.add(jArray.getString(j));
                                            }
                                        }

                                        mPromotionalImagesList = listdata;
                                        // products is rebuilt only when there are images, so a
                                        // deal without any leaves the earlier list in place.
                                        if (mPromotionalImagesList.size() > 0) {
                                            products = new ArrayList<>();
                                            for (int j = 0; j < mPromotionalImagesList.size(); j++) {
                                                JSONObject objj = jArray.getJSONObject(j);
                                                String DealID = objj.getString("DealId");
                                                String imageURL = objj.getString("image");
                                                Product product = new Product();
                                                product.setId(DealID);
                                                product.setImageUrl(imageURL);
                                                products.add(product);
                                            }
                                        }

                                        // With images, the slider gets its adapter, the indicator
                                        // is bound to it, the count label is set, and the first
                                        // automatic move is scheduled after 5000 ms.
                                        if (products != null && products.size() != 0) {
                                            mViewPager
                                                    .setAdapter(new ImageSlideAdapter(BarcodeActivity.this, products));
                                            mIndicator
                                                    .setViewPager(mViewPager);
                                            mTotalImgCountTV.setText("" + products.size());

                                            runnable(products.size());
                                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                                        }
                                        setAddress();
                                        // Both the indicator and the pager get a
                                        // PageChangeListener, whose callbacks take no action.
                                        mIndicator.setOnPageChangeListener(new PageChangeListener());
                                        mViewPager.setOnPageChangeListener(new PageChangeListener());
                                        // Touch handling pauses and resumes the slider. The first
                                        // move removes the pending step; lifting the finger builds
                                        // a fresh runnable and restarts it after 10000 ms.
                                        // Returning false lets the ViewPager still handle the
                                        // swipe.
                                        mViewPager.setOnTouchListener(new View.OnTouchListener() {

                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                // Disallowing the touch request for parent scroll on touch of child view

                                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                                switch (event.getAction()) {
                                                    case MotionEvent.ACTION_UP:
                                                        if (products != null
                                                                && products.size() != 0) {
                                                            stopSliding = false;
                                                            handler.removeCallbacks(animateViewPager);
                                                            runnable(products.size());
                                                            handler.postDelayed(animateViewPager,
                                                                    ANIM_VIEWPAGER_DELAY_USER_VIEW);
                                                        }

                                                        break;

                                                    case MotionEvent.ACTION_MOVE:
                                                        if (handler != null && stopSliding == false) {
                                                            stopSliding = true;
                                                            handler.removeCallbacks(animateViewPager);
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                return false;
                                            }
                                        });
                                        Cache cache = VetLoveApplication.getInstance().getRequestQueue().getCache();
                                        Cache.Entry entry = cache.get(imageurl);
                                        if (entry != null) {
                                            try {
                                                new String(entry.data, "UTF-8");
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // A stored Categoryname replaces the app name set in
                                        // onCreate as the action bar title.
                                        String title = SharedPreferenceUtil.getStringFromSP(mContext,
                                                "Categoryname");
                                        if (title != null) {
                                            getSupportActionBar().setTitle(title);
                                        }
                                    }
                                }else {

                                    Toast.makeText(BarcodeActivity.this, "No Deal Available", Toast.LENGTH_SHORT).show();



                                    boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(
                                            mContext,
                                            "isloggedin",
                                            false);
                                    if (!isloggedin) {

                                        Intent barcodeintent = new Intent(BarcodeActivity.this, LoginActivity.class);
                                        barcodeintent.putExtra("goactivity", "nodeal");
                                        startActivity(barcodeintent);
                                    } else {
                                        startActivity(new Intent(mContext, HomeActivity.class));
                                    }
                                }

                                pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog.dismiss();
                                Toast.makeText(BarcodeActivity.this, new ExceptionHandler().exceptionMessage(e), Toast.LENGTH_SHORT).show();
                            }
                            // This check sits after the try block, so it also runs after a parse
                            // error if MarketingTypeId was already read. Type "10" passes the deal
                            // image, description, conditions and id to SpinPlayActivity and closes
                            // this screen.
                            if ("10".equals(marketid)) {
                                Intent i = new Intent(BarcodeActivity.this, SpinPlayActivity.class);
                                i.putExtra("image", imageurl);
                                i.putExtra("description", dealdescription);
                                i.putExtra("conditions",Conditions);
                                i.putExtra("dealid", mDealID);

                                startActivity(i);
                                finish();
                            }
                        }


                    }, new Response.ErrorListener() {
                // A network or server error only dismisses the dialog; the views keep their layout
                // defaults.
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("Volley", "Error");
                    pDialog.dismiss();
                }
            }
            );
            // The request goes through the application's shared queue. Volley delivers the
            // response on the main thread, which is why the listener can update views directly.
            VetLoveApplication.getInstance().addToRequestQueue(arrayreq);
        } else {
            showDialogFragment(100);
        }
    }
    /**
     * Hides the address and conditions rows when the response gave empty or null values, and
     * otherwise shows them. Conditions get a "Conditions - " prefix.
     */
    private void setAddress() {
        if (add != null && !add.equals("")) {
            mBusinessaddress.setText(add);
        } else
            mBusinessaddress.setVisibility(View.GONE);

        if (Conditions != null && !Conditions.equals(""))
            mTxtconditions.setText("Conditions - "+Conditions);
        else
            mTxtconditions.setVisibility(View.GONE);

    }
    /**
     * Builds a new Handler and a new step that moves the slider one page forward, jumping from the
     * last page (size - 1) back to 0. While stopSliding is false, the step reposts itself every
     * 5000 ms; with size 3 the pages run 0, 1, 2, 0. Callers must post the first step themselves.
     */
    public void runnable(final int size) {
        handler = new Handler();
        animateViewPager = new Runnable() {

            public void run() {

                if (!stopSliding) {

                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);

                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }

                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }
    /**
     * Rebuilds the slider and restarts its animation each time the activity returns to the
     * foreground, but only after getdetails has filled products. On first start products is still
     * null, so only getdetails schedules the slider.
     */
    @Override
    public void onResume() {


        if (products != null && products.size() != 0) {
            mViewPager.setAdapter(new ImageSlideAdapter(this, products));
            mIndicator.setViewPager(mViewPager);
            mTotalImgCountTV.setText("" + products.size());
            runnable(products.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        }
        super.onResume();
    }

    /**
     * Removes the pending slider step so it stops while the activity is paused; onResume schedules
     * a new one.
     */
    @Override
    protected void onPause() {
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
        super.onPause();
    }
    /**
     * Binds every view field. The spinner listeners are attached before setSelection(0, false),
     * and onItemSelected treats position 0 as no choice.
     */
    private void initComponents() {
        mTxtdealname = (TextView) findViewById(R.id.textDealname);
        mTxtdescription = (TextView) findViewById(R.id.txtdescription);
        mDealPrice = (TextView) findViewById(R.id.dealPrice);
        mSellingDealPrice = (TextView) findViewById(R.id.sellingDealPrice);

        mBtngetitnow = (Button)findViewById(R.id.btngetitnow);

        merchantImg= (ImageView) findViewById(R.id.imageViewMerchant);
        privacyTxt = (TextView) findViewById(R.id.policy);
        termstxt = (TextView) findViewById(R.id.terms);
        helptxt = (TextView) findViewById(R.id.help);

        mTxtconditions = (TextView) findViewById(R.id.txtconditions);

        mTxtBusinessname = (TextView) findViewById(R.id.businessnameText);
        mBusinessaddress = (TextView) findViewById(R.id.businessaddressText);
        mTxturl = (TextView) findViewById(R.id.urlText);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mTotalImgCountTV = (TextView) findViewById(R.id.totalImgCountTV);
        colorSpnr = (Spinner) findViewById(R.id.spinnercolor);
        sizeSpnr = (Spinner) findViewById(R.id.spinnersize);
        colorSpnr.setOnItemSelectedListener(this);
        sizeSpnr.setOnItemSelectedListener(this);
        sizeSpnr.setSelection(0, false);
        colorSpnr.setSelection(0, false);
    }

    /**
     * Builds an attribute string from the spinner's first entry and the chosen entry, and position
     * 0 clears it. If the colour spinner's first entry is "Color" and "Red" is chosen,
     * attributevaleOne becomes "Color-Red".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.spinnersize:
                if (position == 0) {
                    attributevalueTwo = "";
                } else {
                    attributevalueTwo = parent.getItemAtPosition(0).toString() + "-"
                            + item;
                }
                break;
            case R.id.spinnercolor:
                if (position == 0) {
                    attributevaleOne = "";
                } else {
                    attributevaleOne = parent.getItemAtPosition(0).toString() + "-" + item;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Clears all three attribute strings, so the next reservation carries no attributes unless a
     * spinner is chosen again.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        attributevalueTwo = "";
        attributevaleOne = "";
        attributevalue = "";
    }

    /**
     * Adds nothing to the saved state, so fields such as qrdealid and products are not restored
     * from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * Reuses the main menu with its settings entry hidden; onOptionsItemSelected handles the
     * logout entry.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_settings).setVisible(false);

        return true;
    }

    /**
     * Centres the map on the given point at zoom 15 and adds a marker titled Name with the
     * icon_location drawable. Without either location permission it returns before placing
     * anything. The try block prints any failure, and a null map ends in a toast.
     */
    private void initializeMap(Double lat, Double lon, String Name) {

        if (googleMap != null) {
            // Removes earlier markers so that repeated calls leave a single marker.
            googleMap.clear();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lon), 15));

            MarkerOptions marker = new MarkerOptions()
                    .position(new LatLng(lat, lon)).title(Name);

            marker.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_location));

            googleMap.addMarker(marker);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (googleMap == null) {
            Toast.makeText(mContext, "Sorry! unable to create maps",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps confirmation dialog ids to actions: 300 reserves the deal, 400 opens the basket, 1100
     * opens the cart with INTENT_DEAL_ID set to the deal id, and 1200 posts an enquiry. Other ids,
     * including 100, do nothing.
     */
    @Override
    public void onPositiveButtonClicked(int id) {
        switch (id) {
            case 300:
                postreservedealdata();
                break;
            case 400:
                    mContext.startActivity(new Intent(mContext,
                            BasketActivity.class));

                break;
            case 1100:
                Intent cartIntent = new Intent(
                        mContext, CartActivity.class);

                cartIntent.putExtra("INTENT_DEAL_ID",
                        mDealID);
                startActivity(cartIntent);
                break;

            case 1200:
                postEnquirydata();

                break;

            default:
                break;
        }
    }

    /**
     * Combines the two spinner attributes. Both set gives "One;Two", one set gives that one, and
     * neither gives ""; for example "Color-Red" and "Size-M" send "Color-Red;Size-M". When online
     * it then starts the reservation task with the customer id, deal id and this string; offline
     * it shows dialog 100.
     */
    private void postreservedealdata() {

        if (attributevaleOne.isEmpty()){
            attributevalue = "";
            attributevalue = attributevalueTwo;

        }else {

            attributevalue = "";
            attributevalue = attributevaleOne;
        }
        if (attributevalueTwo.isEmpty()){
            attributevalue = "";
            attributevalue = attributevaleOne;
        }else {

            attributevalue = "";
            attributevalue = attributevalueTwo;
        }
        if(attributevaleOne.isEmpty() && attributevalueTwo.isEmpty()){
            attributevalue = "";
        }

        if (!attributevaleOne.isEmpty() && !attributevalueTwo.isEmpty()){
            attributevalue = "";
            attributevalue =  attributevaleOne + ";" +attributevalueTwo;
        }
        if(Utils.isOnline(mContext)){
            // delegate is assigned before execute because the task reports its progress and result
            // through it.
            reservedealasynctask = new GetreservedealsAsynctask(customerId,qrdealid,attributevalue);
            reservedealasynctask.delegate = this;
            reservedealasynctask.execute();
        } else {
            showDialogFragment(100);


        }

    }

    /**
     * When online, posts an enquiry with the merchant id resource, the deal id and the customer
     * id, with this activity as delegate; offline it shows dialog 100.
     */
    private void postEnquirydata() {
        if(Utils.isOnline(mContext)){
            mPostEnquireAsyncTask = new PostEnquireAsynctask(getString(R.string.merchantid),qrdealid,customerId);
            mPostEnquireAsyncTask.delegate = this;
            mPostEnquireAsyncTask.execute();
        } else {
            showDialogFragment(100);
        }
    }

    /**
     * No dialog needs an action when it is dismissed with the negative button.
     */
    @Override
    public void onNegativeButtonClicked(int id) {
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Home acts as back. Logout clears the login flag and gcmresult, sets the logout flag and
     * opens LoginActivity without finishing this screen. Every case still falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_logout:
                SharedPreferenceUtil.saveBooleanInSP(mContext, "isloggedin", false);
                SharedPreferenceUtil.saveStringInSP(mContext, "gcmresult", "");
                SharedPreferenceUtil.saveBooleanInSP(mContext, "logout", true);
                startActivity(new Intent(mContext, LoginActivity.class));

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-empty result dismisses the progress dialog. If the first item's result equals the
     * dealalreadyexist string (ignoring case), dialog 400 offers the basket; any other result is
     * shown as a toast. An error message also dismisses the dialog. pg must already exist from
     * onGetreservedealsPreexecute.
     */
    @Override
    public void onGetreservedealsProcessFinish(List<ReservedealModel> list, String errorMessage) {
        if (list != null && list.size() > 0) {
            pg.dismiss();
            if (list.get(0).result.equalsIgnoreCase(
                    mContext.getString(R.string.dealalreadyexist))) {
                showDialogFragment(400,
                        mContext.getString(R.string.dealalreadyexist));
            } else {
                Utils.toastMessage(list.get(0).result, mContext);
            }
        }
        if (errorMessage != null){
            pg.dismiss();

        }
    }


    /**
     * Creates the shared pg dialog that the finish callbacks dismiss; each new task replaces the
     * reference.
     */
    @Override
    public void onGetreservedealsPreexecute() {

        pg = new ProgressDialog(BarcodeActivity.this);
        pg.setMessage("Reserving deal..");
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();

    }

    /**
     * Dismisses the shared progress dialog on every outcome; the result list is not shown to the
     * user.
     */
    @Override
    public void onGetEnquireProcessFinish(List<ReservedealModel> result, String errorMessage) {
        if (result != null && result.size() > 0) {
                pg.dismiss();

        }
        if (errorMessage != null){
            pg.dismiss();

        }
        if (pg != null)
            pg.dismiss();
    }

    /**
     * Uses the same shared dialog field as the reservation flow, with its own message.
     */
    @Override
    public void onGetEnquirePreexecute() {
        pg = new ProgressDialog(BarcodeActivity.this);
        pg.setMessage("Please wait!!");
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();    }


    /**
     * Receives page changes from both the indicator and the pager. None of its callbacks act, so
     * slider timing is driven only by the touch listener and runnable.
     */
    private class PageChangeListener implements
            ViewPager.OnPageChangeListener {

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {

        }


        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        // Called when the scroll state changes:
        // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
        @Override
        public void onPageScrollStateChanged(int state) {

            if (state == ViewPager.SCROLL_STATE_IDLE && products != null) {

            }
        }
    }
}
