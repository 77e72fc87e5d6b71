/*
 * The saved login flag is checked before anything else. A logged-out user is forwarded to
 * LoginActivity with goactivity "basket" and the same type, and this screen finishes. For a
 * logged-in user, the saved profileid goes to one of two basket tasks, chosen by type. The task
 * calls back into this activity twice: first to open a blocking progress dialog, then with the
 * rows, which BasketAdapter binds to the list. The dialog field is created in the first callback
 * and dismissed in the second, so the callbacks must arrive in that order.
 */
package com.lorrerix.menuacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrerix.BaseActionBarActivity;
import com.lorrerix.LoginActivity;
import com.lorrerix.R;
import com.lorrerix.asynctask.GetMybasketAsynctask;
import com.lorrerix.asynctask.GetMybasketOtherDealsAsynctask;
import com.lorrerix.interfaces.GetMyBasketInterface;
import com.lorrerix.model.MybasketModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The customer's reserved deals: this merchant's, or other merchants' when the "type" extra is
 * "1". A logged-out user is sent to login first, which comes back here.
 */
public class BasketActivity extends BaseActionBarActivity implements GetMyBasketInterface {

    /**
     * The activity itself, kept so anonymous listeners and the inner adapter can use it as a
     * Context.
     */
    private BasketActivity mContext = null;
    private ListView mBasketList;
    private ProgressDialog pg = null;
    /**
     * Raw "type" extra. Only the exact string "1" selects other merchants' deals; null or any
     * other value selects this merchant's.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        mContext = this;
        getSupportActionBar().setTitle(R.string.basket_title);
        mBasketList = (ListView) findViewById(R.id.basketlist);
        type = getIntent().getStringExtra("type");

        boolean isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
        // Forwarding type lets the login flow reopen the basket with the same filter. finish
        // removes this screen, and no task is started for a logged-out user.
        if (!isloggedin) {
            Intent loginintent = new Intent(mContext, LoginActivity.class);
            loginintent.putExtra("goactivity", "basket");
            loginintent.putExtra("type", type);
            startActivity(loginintent);
            finish();
        } else {
            getBasket();
        }
    }

    private void getBasket() {
        if (Utils.isOnline(mContext)) {
            String customerId = SharedPreferenceUtil.getStringFromSP(mContext, "profileid");
            // Writing "1".equals(type) instead of type.equals("1") means a missing type extra
            // (null) falls to GetMybasketAsynctask instead of throwing.
            if ("1".equals(type)) {
                GetMybasketOtherDealsAsynctask task = new GetMybasketOtherDealsAsynctask(customerId);
                // The delegate is assigned before execute, because the task reports both callbacks
                // to it.
                task.delegate = this;
                task.execute();
            } else {
                GetMybasketAsynctask task = new GetMybasketAsynctask(customerId);
                task.delegate = this;
                task.execute();
            }
        } else {
            // With no connection no task runs, and dialog 100 is shown instead.
            showDialogFragment(100);
        }
    }

    @Override
    public void onGetMybasketdetailsPreexecute() {
        // Not cancelable, so the user waits until the finish callback dismisses it.
        pg = new ProgressDialog(mContext);
        pg.setMessage(getString(R.string.loadingdata));
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();
    }

    @Override
    public void onGetMybasketdetailsProcessFinish(List<MybasketModel> list, String errorMessage) {
        // pg was created in the pre-execute callback; this dismissal depends on that callback
        // having run first.
        pg.dismiss();
        // A null list and an empty list are handled the same way: the list is hidden and dialog
        // 500 is shown. errorMessage is never read.
        if (list != null && list.size() > 0) {
            mBasketList.setVisibility(View.VISIBLE);
            mBasketList.setAdapter(new BasketAdapter(list));
        } else {
            mBasketList.setVisibility(View.GONE);
            showDialogFragment(500);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen and returns to the one below it in the back stack.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One row a basket deal: image, name, merchant and prices. */
    private class BasketAdapter extends BaseAdapter {
        /**
         * Rows are read from this list by position; the count always equals its size.
         */
        private List<MybasketModel> items;

        BasketAdapter(List<MybasketModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every view in the row is set on each call, including
            // the old-price view's visibility.
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.basket_row, parent, false);
            }
            MybasketModel item = items.get(position);
            ((TextView) v.findViewById(R.id.textDealname)).setText(item.dealName);
            ((TextView) v.findViewById(R.id.businessnameText)).setText(item.merchantName);
            ((TextView) v.findViewById(R.id.sellingDealPrice)).setText(item.sellingDealPrice);
            TextView dealPrice = (TextView) v.findViewById(R.id.dealPrice);
            // The struck-out original price appears only when the two price strings differ,
            // ignoring case. For example, selling "10" against deal "15" shows 15 struck through,
            // while "10" against "10" hides it. sellingDealPrice must not be null here.
            if (!item.sellingDealPrice.equalsIgnoreCase(item.dealPrice)) {
                dealPrice.setVisibility(View.VISIBLE);
                dealPrice.setText(item.dealPrice);
                // OR-ing keeps the TextView's existing paint flags and adds strikethrough; on a
                // recycled row the flag is simply set again.
                dealPrice.setPaintFlags(dealPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                dealPrice.setVisibility(View.GONE);
            }
            String imageUrl = item.dealImage;
            // Only spaces are percent-encoded: "a b.jpg" becomes "a%20b.jpg", and every other
            // character passes through unchanged.
            if (imageUrl.contains(" ")) {
                imageUrl = imageUrl.replace(" ", "%20");
            }
            // The placeholder shows while loading and app_icon on failure. The activity tag lets
            // these requests be paused or cancelled together by tag.
            Picasso.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.app_icon).tag(mContext)
                    .into((ImageView) v.findViewById(R.id.imageViewDeal));
            return v;
        }
    }
}
