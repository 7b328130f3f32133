/*
 * Decides on launch between the guide pages and a home screen. When the stored first-open flag is
 * set, onCreate skips layout and binding, and goMain opens the home picked by the stored state.
 * Otherwise it binds the pager, builds one dot per guide image and supplies an adapter that draws
 * each page in code, and page changes recolour the dots. The button on the last page sets the
 * flag, so the next launch takes the short path.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 引导页, the launcher. On the first open the user pages through the guide and goes on from the
 * last page to the choice of mother or father; later opens go straight to the home of the saved
 * state.
 */
public class WelcomeGuideActivity extends BaseActivity {
    @BindView(R.id.vp_welcomeA)
    ViewPager vpWelcomeA;
    @BindView(R.id.linear_dot)
    LinearLayout linearDot;

    /**
     * guides and captions are read at the same position, so both arrays must keep the same length.
     * The pager count and the dot count both come from guides.
     */
    private final int[] guides = {R.mipmap.welcome_guide1, R.mipmap.welcome_guide2, R.mipmap.welcome_guide3};
    private final String[] captions = {"科学备孕", "安心孕期", "快乐育儿"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag reads false until the guide has been gone through once.
        if (SharedPreferencesManager.instance().getIsFirstOpen()) {
            // Returning here skips setContentView and ButterKnife.bind. Nothing on this path
            // touches the bound views.
            goMain();
            return;
        }
        setContentView(R.layout.activity_welcome_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Eight density-independent pixels converted to pixels. At density 2.0 a dot is 16 px
        // square with 8 px margins on each side, so neighbouring dots sit 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < guides.length; i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            linearDot.addView(dot, lp);
        }
        // Runs before any page-change event, so the first dot is highlighted from the start.
        selectDot(0);
        vpWelcomeA.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(mContext);
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(guides[position]);
                // -1 is MATCH_PARENT, so the image fills the page and CENTER_CROP trims whatever
                // does not fit.
                page.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView caption = new TextView(mContext);
                caption.setText(captions[position]);
                caption.setTextSize(26);
                caption.setTextColor(getResources().getColor(R.color.textDark));
                // -2 is WRAP_CONTENT. The caption is centred horizontally, and its 240 top margin
                // is in raw pixels, so its place shifts with screen density.
                FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL);
                cp.topMargin = 240;
                page.addView(caption, cp);
                // Only the last page gets the start button; with three guides that is position 2.
                if (position == guides.length - 1) {
                    TextView go = new TextView(mContext);
                    go.setText("立即体验");
                    go.setTextSize(18);
                    go.setTextColor(getResources().getColor(R.color.colorWhite));
                    go.setBackgroundColor(getResources().getColor(R.color.themeColor));
                    go.setPadding(48, 16, 48, 16);
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is written before leaving so the guide is not shown again.
                            // finish() takes this screen off the back stack.
                            SharedPreferencesManager.instance().setIsFirstOpen(true);
                            startActivity(new Intent(mContext, ChooseMomOrDadActivity.class));
                            finish();
                        }
                    });
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    lp.bottomMargin = 160;
                    page.addView(go, lp);
                }
                // The page must be both added and returned, because destroyItem later receives
                // this same object to remove.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpWelcomeA.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with the visible page.
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        // Every dot is repainted, with the selected index in the theme colour and all others grey.
        // This clears the previous highlight without tracking which one it was.
        for (int i = 0; i < linearDot.getChildCount(); i++) {
            linearDot.getChildAt(i).setBackgroundColor(getResources().getColor(
                    i == position ? R.color.themeColor : R.color.lineGray));
        }
    }

    /**
     * State 4 is the father; every other state, 0 included, opens the mother's home.
     */
    private void goMain() {
        Class<?> main = SharedPreferencesManager.instance().getNowState() == 4
                ? MainActivityFather.class : MainActivityMom.class;
        startActivity(new Intent(mContext, main));
        // Finishing here means going back from the home screen does not return to this activity.
        finish();
    }
}
