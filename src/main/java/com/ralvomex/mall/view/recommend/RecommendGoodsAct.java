/*
 * Shows recommended goods as one tab per category, with a shopping-cart badge in the corner.
 * onCreate calls initUI first, then getCategory. initTags depends on the fragments list, tab and
 * viewpager that initUI creates. When the category request succeeds, a fixed first category with
 * id 0 is put ahead of the server list, and each entry becomes a RecommendGoodsFragment in the
 * pager. The mHttpMall instance built in initUI is reused to fetch the cart count, and its
 * callback updates the badge. Resuming the screen, or getting an OK result for request 900,
 * refetches that count.
 */
package com.ralvomex.mall.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.MyTabLayout;
import com.ralvomex.xlibs.widget.badge.BadgeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendGoodsAct extends MallBaseActivity {

    /**
     * Kept in the same order as fragments, because TabAdapter reads each page title from here by
     * position.
     */
    List<CategoryModel> tagVos;

    private ViewPager viewpager;
    private MyTabLayout tab;
    private TabAdapter adapter;
    List<Fragment> fragments;
    private HttpMall mHttpMall;
    private BadgeView countView;
    private ImageView shopingCar;
    long openUid;
    String openName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_fragment_recommend_goods_container);
        initUI();
        getCategory();
    }

    private void initUI() {
        addActionBar("推荐商品");
        // Seller uid and name from the extras (0 and null when absent); initTags copies them into
        // every fragment's arguments.
        openUid = getIntent().getLongExtra("Key1", 0);
        openName = getIntent().getStringExtra("Key2");
        tab = $(R.id.tab);
        viewpager = $(R.id.viewpager);
        tab.setupWithViewPager(viewpager);
        fragments = new ArrayList<>();
        countView = $(R.id.shopingCar_count);
        shopingCar = (ImageView) addClickEffect($(R.id.shopingCar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the registration listener; a logged-in
                // user is sent to the cart screen.
                if (!AIJKMallconfig.isLogin(mContext)) {
                    AIJKMallconfig.getInstance().getOnRegisterListener().onPrepareRegister(RecommendGoodsAct.this);
                } else {
                    // Only createUri gives a target, the cart action string resource; createIntent
                    // returns null.
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_shopping_car);
                        }

                        @Override
                        public Intent createIntent() {
                            return null;
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent);
                }
            }
        }));
        // Shared cart-count request; a failure leaves the badge as it was, and a success shows or
        // hides it.
        mHttpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {

            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                int count = 0;
                if (mResult.getResultData() != null) {
                    // A null result counts as 0 and hides the badge; for example, a result of 3
                    // shows the badge with text "3".
                    count = (int) mResult.getResultData();
                }
                if (count == 0) {
                    GONE(countView);
                } else {
                    VISIBLE(countView);
                    countView.setText(count + "");
                }
            }
        });
    }

    private void initTags(List<CategoryModel> tags) {
        tagVos = new ArrayList<>();
        for (CategoryModel categoryModel : tags) {
            tagVos.add(categoryModel);
            RecommendGoodsFragment recommendGoodsFragment = new RecommendGoodsFragment();
            Bundle bundle = new Bundle();
            // Only the prepended first category gets Key1=true; the others leave Key1 unset.
            if ("热门商品".equals(categoryModel.gcName)) {
                bundle.putBoolean("Key1", true);
            }
            bundle.putLong("Key2", categoryModel.gcId);
            bundle.putLong("Key3", openUid);
            bundle.putString("Key4", openName);
            recommendGoodsFragment.setArguments(bundle);
            fragments.add(recommendGoodsFragment);
        }
        adapter = new TabAdapter(getSupportFragmentManager(), fragments);
        int size = fragments.size();
        // One tab (the server sent no categories) hides the strip and shows a static title. For
        // example, 1 + 2 server categories = 3 gives fixed tabs, and 1 + 3 = 4 gives scrollable
        // tabs.
        if(size==1){
            GONE(tab);
            VISIBLE($(R.id.default_tab));
            TextView textView = $(R.id.top);
            textView.setText(tagVos.get(0).gcName);
        }else if (size<=3){
            // fixed tab mode
            tab.setTabMode(1);
        }else{
            // scrollable tab mode
            tab.setTabMode(0);
        }
        // A limit equal to the page count keeps every category fragment alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(adapter);
    }


    /**
     * Asynchronous; the count arrives in mHttpMall's callback, so this needs initUI to have run
     * first.
     */
    public void getCarNum() {
        mHttpMall.HttpGetShopingCarCount();
    }

    private void getCategory() {
        // The dialog is dismissed on both failure and success.
        showProgressDialog("");
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                dismissProgressDialog();
                switch (tag) {
                    case HttpMall.HttpMallCategory:
                        List<CategoryModel> models = (List<CategoryModel>) mResult.getResultList();
                        List<CategoryModel> result = new ArrayList<>();
                        // Always prepended with id 0, so initTags gets at least one entry even
                        // when the server returns none.
                        result.add(new CategoryModel(0L, "热门商品"));
                        if (!Utils.isEmpty(models)) {
                            result.addAll(models);
                        }
                        initTags(result);
                        break;
                }
            }
        }).HttpMallCategory2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a resume before initUI has created mHttpMall.
        if (mHttpMall != null) {
            getCarNum();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RecommendGoodsDetailAct sets RESULT_OK after a successful add-to-cart, so the badge is
        // refreshed.
        if (requestCode == 900 && resultCode == RESULT_OK) {
            getCarNum();
        }
    }

    /**
     * Shares the activity's fragments list, not a copy, and takes its titles from the outer
     * tagVos.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagVos.get(position).gcName;
        }

    }
}
