/*
 * Supplies a fixed set of banner pages, each a full-size, center-cropped ImageView built fresh
 * from one entry of imgs.
 */
package com.dallavan.huikangyunbao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallavan.huikangyunbao.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

/**
 * 首页轮播图：本地的几张图片。
 */
public class MainBannerVpAdapter extends StaticPagerAdapter {
    /**
     * The entries are color resources, so each page shows as a solid fill, and the page count
     * follows this array's length.
     */
    private int[] imgs = {R.color.mainBanner1, R.color.mainBanner2, R.color.mainBanner3};

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // position stays below imgs.length because getCount reports that length to the pager.
        view.setImageResource(imgs[position]);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }
}
