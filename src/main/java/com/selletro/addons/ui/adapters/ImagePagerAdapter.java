/*
 * PagerAdapter showing one image per page. For each URL it inflates a page layout and loads the
 * image into it with Glide. The ViewPager calls instantiateItem to build and add a page and
 * destroyItem to remove it. The page view itself serves as the key, and isViewFromObject compares
 * it by reference.
 */
package com.selletro.addons.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private Context context;
    private LayoutInflater inflater;

    public ImagePagerAdapter(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
        // The context must be an Activity, since its layout inflater is used for every page.
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (LinearLayout)object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager, container, false);
        ImageView imageView = (ImageView)view.findViewById(R.id.imageViewPager);

        Glide.with(context)
                .load(imageUrls.get(position))
                .into(imageView);

        ((ViewPager)container).addView(view);

        // Returning the view itself as the page key is what lets isViewFromObject match by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((LinearLayout)object);
    }
}
