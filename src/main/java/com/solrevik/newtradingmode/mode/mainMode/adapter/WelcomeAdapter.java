/*
 * Feeds a pager one page per drawable resource id in the list, each an inflated layout whose image
 * is stretched to fill the page. Pages are built when the pager asks for a position and removed
 * when it discards them, and the inflated view itself serves as the page key.
 */
package com.solrevik.newtradingmode.mode.mainMode.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solrevik.frnewtrading.R;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {
    private List<Integer> imageIds;
    private Context context;

    public WelcomeAdapter(List<Integer> imageIds, Context context) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page object, so a plain identity check
        // pairs each page with its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.welcome_item, null);
        ImageView iv = (ImageView) view.findViewById(com.umeng.R.id.image);
        // FIT_XY stretches the image to the page bounds and ignores its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(imageIds.get(position)).into(iv);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }
}
