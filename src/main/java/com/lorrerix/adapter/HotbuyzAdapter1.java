/*
 * Lists business deals in a row layout with the deal name, selling price, deal image and merchant
 * image. The original price is shown struck through only when it differs from the selling price.
 * Rows are recycled, and their view lookups are cached in a ViewHolder stored as the row's tag.
 * The view-deal button and the deal image check a login flag on each tap. Without a login they
 * open LoginActivity; otherwise they open the detail screen with the whole list, the tapped
 * position and the merchant address.
 */
package com.lorrerix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.LoginActivity;
import com.lorrerix.R;
import com.lorrerix.menuacts.GetHotbuyzDealsDetailsActivity;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotbuyzAdapter1 extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes the
     * caller makes appear after notifyDataSetChanged.
     */
    private List<BusinessDealsModel> dealsitems= new ArrayList<BusinessDealsModel>();
    private LayoutInflater li;
    private Activity  mContext;
    private int imgheight;
    private int imgwidth;
    private String devRes;
    private String merchantAddress;

    /**
     * The activity supplies the inflater and also starts the login and detail screens, so it must
     * stay alive while rows are clicked.
     */
    public HotbuyzAdapter1(Activity context,List<BusinessDealsModel> list,String mMerchantAddress) {
        this.mContext = context;
        li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dealsitems=list;
        merchantAddress=mMerchantAddress;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        if (dealsitems !=null && dealsitems.size()>0)
            return dealsitems.size();
        else return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewTag", "InflateParams"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // reuse the holder and only rebind data.
        if (convertView == null) {
            v = li.inflate(R.layout.getbusinessdealscustom, null);
            holder = new ViewHolder();

            holder.dealImg = (ImageView) v.findViewById(R.id.imageViewDeal);
            holder.dealname=(TextView)v.findViewById(R.id.textDealname);
            holder.sellingDealPrice=(TextView)v.findViewById(R.id.sellingDealPrice);
            holder. dealPrice=(TextView)v.findViewById(R.id.dealPrice);
            holder.viewreal=(Button)v.findViewById(R.id.btnViewdeal);
            holder.merchantImg=(ImageView) v.findViewById(R.id.imageViewMerchant) ;
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        holder.dealname.setText(dealsitems.get(position).dealName);
        // sellingDealPrice, dealImage and merchantImg must be non-null, since equalsIgnoreCase and
        // contains are called on them.
        String sellingPrice=dealsitems.get(position).sellingDealPrice;
        String dealPrice=dealsitems.get(position).dealPrice;

        holder.sellingDealPrice.setText(sellingPrice);
        // The two price strings are compared as text, ignoring case. With "10.00" and "10.00" only
        // one price shows; with "8.00" and "10.00", 10.00 is shown struck through. Visibility is
        // set in both branches because a recycled row may still hold the previous row's state.
        if(!sellingPrice.equalsIgnoreCase(dealPrice)) {
            holder.dealPrice.setVisibility(View.VISIBLE);
            holder.dealPrice.setText(dealPrice);
            // The strike flag is ORed into the existing paint flags and never cleared; a row whose
            // prices match hides the view instead.
            holder.dealPrice.setPaintFlags(holder.dealPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            holder.dealPrice.setVisibility(View.GONE);
        }

        String imageUrl=dealsitems.get(position).dealImage;
        String merchantImageurl=dealsitems.get(position).merchantImg;
        SharedPreferenceUtil.getStringFromSP(mContext, "isMenu");
        if(imageUrl.contains(" ")){
            imageUrl=imageUrl.replace(" ","%20");
        }
        if(merchantImageurl.contains(" ")){
            merchantImageurl=merchantImageurl.replace(" ","%20");
        }
        // fit() sizes the deal image to its ImageView, and tagging with the activity groups every
        // request from this adapter under one tag.
        Picasso.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon).fit().tag(mContext).into(holder.dealImg);

        holder.dealImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The merchant logo is scaled into a square of list_detail_image_size on each side, and
        // centerInside keeps its aspect ratio.
        Picasso.with(mContext)
                .load(merchantImageurl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon)
                .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                .centerInside()
                .tag(mContext).into(holder.merchantImg);
        // A new listener is set on every bind, so a recycled row always acts on its current
        // position rather than on the one it was first inflated for.
        holder.viewreal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean	isloggedin = SharedPreferenceUtil.getBooleanFromSP(mContext, "isloggedin", false);
                if (!isloggedin) {
                    // Logged-out users go to LoginActivity with no deal data, so the tapped deal
                    // is not reopened after login.
                    mContext.startActivity(new Intent(mContext,LoginActivity.class));
                }
                else {
                    callDetailActivity(position);
                }
            }
        });
        // Tapping the image does what the button does, login check included.
        holder.dealImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewHolder) v.getTag()).viewreal.performClick();
            }
        });


        return v;
    }


    /**
     * The whole list is cast to Serializable, so it must be a serializable list type such as
     * ArrayList, or the cast throws ClassCastException. The detail screen picks the tapped deal
     * using Businessdealsposition.
     */
    protected void callDetailActivity(int position) {
        Intent in=new Intent(mContext, GetHotbuyzDealsDetailsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("Businessdealsdata", (Serializable) dealsitems);
        b.putInt("Businessdealsposition", position);
        b.putString("MerchantAddress", merchantAddress);
        in.putExtras(b);
        mContext.startActivity(in);

    }

    /**
     * Holds the row's child views so that getView can rebind a recycled row without searching its
     * layout again.
     */
    public class ViewHolder {
        ImageView merchantImg,dealImg;
        TextView  dealname,sellingDealPrice,dealPrice;
        Button viewreal;

    }
}
