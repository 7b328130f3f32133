/*
 * Hosts five FragmentOrder tabs in a ViewPager with a sliding indicator under the tab bar. Tab
 * clicks, page swipes and changeTab keep the selected tab, the current page and the indicator in
 * step. Tabs are reloaded in three ways: from onResume for the visible tab, through
 * refreshOtherFragment, and when the local broadcast ACTION_REFRESH arrives, which reloads all of
 * them. Back navigation depends on the "activity_from" extra.
 */
package com.ralvomex.mall.view.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.view.MallCarAct;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 商城订单列表
 */
public class MallOrderAct extends MallBaseActivity implements View.OnClickListener {
    /**
     * When a local broadcast with this action arrives while the activity lives, every tab reloads.
     */
    public static final String ACTION_REFRESH = "MALL_ORDER_ACTION_REFRESH";
    private int state;
    private int lastId;
    private View mall_order_flag;
    private ViewPager mPager;
    /**
     * The order of these ids matches both the page index and the order of the type array in
     * initUI.
     */
    final int[] tabIds = {R.id.order_tab_1, R.id.order_tab_2, R.id.order_tab_3, R.id.order_tab_4, R.id.order_tab_5};
    private List<FragmentOrder> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_mall_order);
        initUI();
        // The starting page index defaults to 0 and must be between 0 and 4, since it is used as a
        // pager position.
        state = getIntent().getIntExtra("Key1", 0);
        mPager.setCurrentItem(state);
        IntentFilter mF = new IntentFilter();
        mF.addAction(ACTION_REFRESH);
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, mF);
    }

    private void initUI() {
        addActionBar("商城订单");
        mPager = (ViewPager) $(R.id.mall_order_pager);
        mall_order_flag = $(R.id.mall_order_flag);
        // The indicator is one fifth of the screen wide; for example, 1080 px gives 216 px.
        mall_order_flag.getLayoutParams().width = getScreenWidth(mContext) / tabIds.length;
        // The order type given to each tab under "Key1"; tab i gets type[i] and tabIds[i].
        int[] type = {-1, 10, 20, 30, 40};
        for (int i = 0; i < type.length; i++) {
            FragmentOrder mOrder = new FragmentOrder();
            Bundle b = new Bundle();
            b.putInt("Key1", type[i]);
            mOrder.setArguments(b);
            mFragments.add(mOrder);
            $(tabIds[i], this);
        }
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the swipe. For example, halfway from page 1 to page 2 with
                // a 216 px indicator gives (1 + 0.5) × 216 = 324 px.
                ViewHelper.setTranslationX(mall_order_flag, (position + positionOffset) * mall_order_flag.getWidth());
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(tabIds[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The limit equals the tab count, so every tab fragment is kept alive;
        // refreshOtherFragment and the broadcast receiver call into all of them.
        mPager.setOffscreenPageLimit(mFragments.size());
        // The first tab is marked first; onCreate then moves to the page taken from the intent.
        changeTab(tabIds[0]);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                mPager.setCurrentItem(i);
            }
        }
    }

    private boolean changeTab(int id) {
        // Marks only the matching tab as selected, then shows its page. If the id is not among
        // tabIds, index stays 0.
        if (lastId != id) {
            int index = 0;
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == id) {
                    index = i;
                }
                $(tabIds[i]).setSelected(tabIds[i] == id);
            }
            mPager.setCurrentItem(index);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the visible tab, which is how
        // FragmentOrder.onActivityResult gets to trigger its reload.
        mFragments.get(mPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    public void refreshOtherFragment(int type) {
        for (FragmentOrder fragment : mFragments) {
            // Tabs whose type equals the argument are skipped; -2 matches none, so every tab
            // reloads.
            if (type != fragment.getArguments().getInt("Key1")) {
                fragment.onPullDownToRefresh(fragment.getRecyclerView());
            }
        }
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_REFRESH:
                    for (FragmentOrder fragment : mFragments) {
                        fragment.onPullDownToRefresh(fragment.getRecyclerView());
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Values 1 and 4 return to the product detail screen, and 2 returns to the cart. Value 3
        // returns to the configured back activity and then clears it so it is not used again.
        // Anything else broadcasts "Key1" and goes back normally.
        int from = getIntent().getIntExtra("activity_from", 0);
        if (from == 1 || from == 4) {
            ActivityManager.getInstance().popToActivity(mContext, XMallDetailAct.class);
        } else if (from == 2) {
            ActivityManager.getInstance().popToActivity(mContext, MallCarAct.class);
        } else if (from == 3) {
            ActivityManager.getInstance().popToActivity(mContext, AIJKMallconfig.getInstance().getBackActivity());
            AIJKMallconfig.getInstance().setBackActivity(null);
        } else {
            Intent mIntent = new Intent("Key1");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume; refreshData itself skips tabs that have not loaded yet or are not
        // visible.
        if (mPager != null && mFragments != null)
            mFragments.get(mPager.getCurrentItem()).refreshData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
