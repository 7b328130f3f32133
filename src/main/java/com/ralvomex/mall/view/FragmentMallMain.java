/*
 * Shows the mall home screen: a banner carousel, a two-column grid of recommended goods, and a
 * cart badge showing the item count. Loading starts from startFirstLoad or a pull to refresh; both
 * call initData. initData builds a fresh HttpMall whose callback routes results by request tag,
 * then sends the goods, banner and cart-count requests. The banner widget is configured only on
 * the first initBanner call, and later refreshes only re-request its data. The cart count is also
 * re-requested when the fragment resumes or is shown again.
 */
package com.ralvomex.mall.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.MallAdapter;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.OnListItemPartClickListener;
import com.ralvomex.xlibs.core.recycler.RecyclerSpaceDivider;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.badge.BadgeView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentMallMain extends MallBaseFragment implements View.OnClickListener, OnListItemPartClickListener {
    public String noData = "抱歉，暂无商品可售卖";
    /**
     * Carousel found and configured in initBanner; null until the first initData run.
     */
    AdvertLayout mAd;
    ViewPager vp;
    private BaseAdapter<ShopModel> mAdapter;
    /**
     * Replaced on every initData call, and null before the first one, which is why getCartNum
     * checks it.
     */
    private HttpMall mHttpMall;
    SwipeRefreshLayout refresh_layout;
    private RecyclerView mRecyclerView;
    private BadgeView countView;
    private ImageView shopingCar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mall_fragment_main, container, false);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }


    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        // Every grid item click opens the goods detail by the item's common goods id; the state
        // argument is not consulted.
        long id = ((ShopModel) obj).getGoodsCommonid();
        AIJKMallconfig.openGoodsDetail(mContext, id);
    }


    protected void initUI() {
        mRecyclerView = (RecyclerView) $(R.id.recyclerview);
        // Two columns, with RecyclerSpaceDivider spacing of 5 dp converted to pixels for the
        // current screen density.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext, 5), 2, true));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = initAdapter();
        mAdapter.setItemClick(this);
        mRecyclerView.setAdapter(mAdapter);
        addClickEffect($(R.id.mall_more)).setOnClickListener(this);
        addClickEffect($(R.id.medical_appointment_now)).setOnClickListener(this);
        refresh_layout = (SwipeRefreshLayout) $(R.id.refresh_layout);
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mall_color_accent));
        // A pull reruns the whole load: goods, banners and cart count. The spinner stops when a
        // goods or banner response arrives, whether it succeeds or fails.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The support bar is made visible only on KitKat, excluding Meizu Flyme and Xiaomi MIUI,
        // and only when isMarshmallow is false.
        if (ApiUtils.isKitKat() && !ApiUtils.isMeizuFlymeOS() && !ApiUtils.isXiaomiMIUIOS() && !ApiUtils.isMarshmallow()) {
            VISIBLE($(R.id.support_bar));
        }
        countView = (BadgeView) $(R.id.shopingCar_count);
        shopingCar = (ImageView) addClickEffect($(R.id.shopingCar));
        shopingCar.setOnClickListener(this);
    }

    private void initData() {
        // A new HttpMall and callback are created on every load; the callback tells the three
        // requests apart by their tag.
        mHttpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                switch (tag) {
                    case HttpMall.HttpMall:
                        // Only a failed goods request shows the empty view. Banner failures only
                        // stop the refresh spinner and cart-count failures are not acted on.
                        showEmptyView(msg);
                        refresh_layout.setRefreshing(false);
                        break;
                    case HttpMall.HttpGetBakImg:
                        refresh_layout.setRefreshing(false);
                        break;
                }
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                switch (tag) {
                    case HttpMall.HttpMall:
                        // The adapter is cleared in both branches, so a refresh replaces the list
                        // rather than appending to it. An empty result leaves the grid empty
                        // behind the empty view.
                        ArrayList<ShopModel> models = (ArrayList<ShopModel>) mResult.getResultList();
                        if (!Utils.isEmpty(models)) {
                            mAdapter.clear();
                            mAdapter.addItems(models);
                            hideLoadView();
                        } else {
                            mAdapter.clear();
                            showEmptyView("抱歉，暂无推荐商品");
                        }
                        refresh_layout.setRefreshing(false);
                        break;
                    case HttpMall.HttpGetBakImg:
                        ArrayList<BakImgModel> list = (ArrayList<BakImgModel>) mResult.getResultList();
                        if (!Utils.isEmpty(list)) {
                            mAd.setAdvertData(list, "imgUrl");
                            // Once banner data arrives, the pager moves smoothly to item 1 and
                            // then the loop starts. An empty banner list leaves the previous
                            // carousel untouched.
                            vp.setCurrentItem(1, true);
                            mAd.start();
                        }
                        refresh_layout.setRefreshing(false);
                        break;
                    case HttpMall.HttpGetShopingCarCount:
                        int count = 0;
                        // A null result counts as 0 and hides the badge; a count of 3 shows the
                        // badge with the text 3.
                        if (mResult.getResultData() != null) {
                            count = (Integer) mResult.getResultData();
                        }
                        if (count == 0) {
                            GONE(countView);
                        } else {
                            VISIBLE(countView);
                            countView.setText("" + count);
                        }
                        break;
                }
            }
        });
        // Recommended goods (goodsCommend 1, answered as tag 1): category 0, page 1, page size 4.
        mHttpMall.HttpMall(1, 0, 0, 0, "", "", 0, 1, 1, 4);
        // The banner and cart-count requests go out right after the goods request, through this
        // same HttpMall, without waiting for its answer.
        initBanner();
    }

    private void initBanner() {
        // Setup runs only on the first call; later refreshes skip straight to the requests at the
        // end.
        if (mAd == null) {
            mAd = (AdvertLayout) $(R.id.advertLayout);
            mAd.setLoop(true);
            mAd.setOnAdvertClick(new AdvertLayout.OnAdvertClick() {
                @Override
                public void onClick(View v, Object object, int position) {
                    final BakImgModel model = (BakImgModel) object;
                    // Category 1 opens the image-text page with the banner id. Category 2 opens
                    // the url in an outside app. Category 3 opens the goods detail, or the mall
                    // home when the url is empty. Any other category opens the mall home.
                    switch (model.category) {
                        case 1:
                            Intent itent = new Intent(mContext, MallImageTextActivity.class);
                            itent.putExtra("id", model.id);
                            startActivity(itent);
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(model.url)) {
                                if (!model.url.startsWith("http://") && !model.url.startsWith("https://")) {
                                    model.url = "http://" + model.url;
                                }
                            }
                            Intent t = new Intent(Intent.ACTION_VIEW);
                            t.setData(Uri.parse(model.url));
                            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the uri; the catch turns that into a toast instead of a crash.
                            try {
                                startActivity(t);
                            } catch (Exception e) {
                                showToast("未找到合适的应用程序来打开此协议");
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            if (StringUtils.isEmpty(model.url)) {
                                AIJKMallconfig.openMallMain(mContext);
                            } else {
                                AIJKMallconfig.openGoodsDetail(mContext, model.getMallId());
                            }
                            break;
                        default:

                            AIJKMallconfig.openMallMain(mContext);
                    }

                }
            });
            vp = mAd.getViewPager();
            // The carousel height is half the screen width, so a 1080-pixel-wide screen gives a
            // 540-pixel banner.
            mAd.getLayoutParams().height = (int) (0.5 * ViewUtil.getScreenWidth(mContext));
            mAd.setDefImgResId(R.drawable.mall_pic_rectangle);
            mAd.hideFlags();
            // 触摸事件交给内部的 ViewPager 处理
            mAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns the pager's result, so the touch counts as consumed whenever the
                    // pager handles it.
                    return vp.dispatchTouchEvent(event);
                }
            });
        }
        mHttpMall.HttpGetBakImg();
        getCartNum();

    }


    /**
     * Subclasses can supply another adapter; the grid uses whatever this returns.
     */
    protected BaseAdapter<ShopModel> initAdapter() {
        return new MallAdapter(mContext);
    }

    /**
     * Scales pages by their distance from the center. Position 0 gives 1.0, and position 0.5 gives
     * 0.5, which is raised to the MIN_SCALE floor of 0.66. Pages more than one width away only get
     * their X scale set to 0.66.
     */
    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.66f;
        private static final float MAX_SCALE = 1.2f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {  // [-Infinity,-1)
                ViewHelper.setScaleX(view, MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                float sp = 1 - Math.abs(position);
                sp = Math.max(sp, MIN_SCALE);
                ViewHelper.setScaleX(view, sp);
                ViewHelper.setScaleY(view, sp);
            } else { // (1,+Infinity]
                ViewHelper.setScaleX(view, MIN_SCALE);
            }
        }
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // The errorIcon argument is ignored; this screen always uses mall_error.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mall_more) {
            AIJKMallconfig.openMallMain(mContext);

        } else if (i == R.id.shopingCar) {
            AIJKMallconfig.openMallCar(mContext);

        }
    }

    @Override
    protected void startFirstLoad() {
        // Shows the loading view before the first goods request. Refreshes by pull skip it, and
        // hideLoadView clears it once goods arrive.
        super.startFirstLoad();
        showLoadView();
        initData();
    }


    @Override
    public void onDestroy() {
        // Stops the carousel loop that was started when banner data arrived.
        mAd.stop();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        // The first resume is skipped because the first load requests the cart count itself; later
        // resumes refresh it.
        if (!isFirstResume) {
            getCartNum();
        }
        super.onResume();
    }


    private void getCartNum() {
        // A logged-out user, or a call made before any HttpMall exists, gets a hidden badge
        // instead of a request.
        if (AIJKMallconfig.isLogin(mContext) && mHttpMall != null) {
            mHttpMall.HttpGetShopingCarCount();
        } else {
            GONE(countView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again after the first load refreshes the badge; hiding does
            // nothing.
            if (hasFirstLoad) {
                getCartNum();
            }
        }
    }

}
