/*
 * Shows the URLs from the intent as full-screen, swipeable pictures with a "current/total" counter
 * near the bottom. onCreate reads the extras into urls and builds a pager over a frame layout in
 * code. The pager's adapter makes one tappable picture view per URL, and a tap closes the screen.
 * The page listener and the start position both write the counter from the same urls array.
 */
package com.ralvomex.xlibs.bigimage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.widget.NetImageView;

/**
 * Full-screen pictures: extra "key1" is the URL array (or one URL) and "key3" the position shown
 * first. Swipe between them; a tap closes.
 */
public class ImageActivity extends MallBaseActivity {
    public static final String KEY_URLS = "key1";
    public static final String KEY_POSITION = "key3";

    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras or a missing key give null, which ends as an empty array on the next
        // line.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get(KEY_URLS);
        // A single String is wrapped so that one picture still pages; any other type shows
        // nothing.
        urls = extra instanceof String[] ? (String[]) extra : extra instanceof String ? new String[]{(String) extra} : new String[0];

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getResources().getColor(R.color.xlibs_image_bg));
        ViewPager pager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp in pixels; at density 2 that is 48 px.
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetImageView image = new NetImageView(ImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.load(urls[position], R.drawable.mall_pic);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the picture closes the whole screen, not just the page.
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages leaving the pager's kept range are detached here, and instantiateItem
                // rebuilds them when needed.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        // Clamps the requested position into the array: with 3 URLs, 5 becomes 2 and -1 becomes 0.
        // With no URLs, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), urls.length - 1));
        // Set directly for the start page; an empty list shows nothing rather than "1/0".
        indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
        pager.setCurrentItem(position);
    }
}
