/*
 * Pager adapter that builds a new ImageView for each page of products and loads its image with
 * Picasso, tagged with the activity. It removes the view again when the pager drops the page.
 */
package com.lorrerix.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrerix.R;
import com.lorrerix.model.Product;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages of the deal's promotional images, one image a page.
 */
public class ImageSlideAdapter extends PagerAdapter {
    private Activity mContext;
    private List<Product> products;

    public ImageSlideAdapter(Activity context, List<Product> products) {
        this.mContext = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String imageUrl = products.get(position).getImageUrl();
        // Only spaces are escaped, each to %20; for example "deal one.jpg" becomes
        // "deal%20one.jpg".
        if (imageUrl.contains(" ")) {
            imageUrl = imageUrl.replace(" ", "%20");
        }
        Picasso.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon).tag(mContext).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
