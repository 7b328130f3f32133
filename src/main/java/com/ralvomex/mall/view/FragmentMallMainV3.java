/*
 * Builds the mall home screen: a banner carousel, a four-column category tag grid, and two
 * two-column goods grids, all inside a nested scroll view with pull-to-refresh. initData sends
 * several HttpMall requests with this fragment as the callback, and onSucsess or onFailure fills
 * the matching section by request tag, then clears the refresh spinner after 500 ms. Scrolling
 * fades the title bar in over a distance of half the screen width minus the top bar height, and
 * moves the banner up by 35% of the scroll offset. Lifecycle and visibility callbacks start or
 * stop the banner loop and refresh the cart badge, but only after hasFirstLoad is set.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.HomeTagsAdapter;
import com.ralvomex.mall.view.adapter.MallAdapter;
import com.ralvomex.mall.view.adapter.MallAdapter2;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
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
import com.ralvomex.xlibs.widget.MallNestedScrollView;
import com.ralvomex.xlibs.widget.badge.BadgeView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 商城首页布局
 */
public class FragmentMallMainV3 extends MallBaseFragment implements View.OnClickListener, OnRequestCallback {
    /**
     * Created lazily in initData with this fragment as the callback, so every response arrives in
     * onSucsess or onFailure.
     */
    private HttpMall mHttpMall;
    private RecyclerView recmmend_list, rank_list, home_tags_list;
    private HomeTagsAdapter home_tags_adapter;
    /**
     * mAd and defBanner are shown one at a time: the carousel when banner images arrive, the
     * default image when the list is empty or the request fails.
     */
    AdvertLayout mAd;
    ImageView defBanner;
    private MallAdapter2 recmmend_adapter, rank_Adapter;
    private BadgeView countView;
    /**
     * Filled from the mall_home_tags array before initUI hands it to the tag adapter. The category
     * response later overwrites gcId in these same objects.
     */
    List<CategoryModel> tagVos = new ArrayList<>(); SwipeRefreshLayout refresh_layout;
    MallNestedScrollView scrollView;
    //banner切换图片的 viewpage
    ViewPager vp;
    //10dp 对应的像素值
    private int pading10;
    /**
     * 整体的宽度
     **/
    private int screenWith;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout is stored in the inherited mainView field as well as returned.
        mainView = inflater.inflate(R.layout.mall_fragment_main3, container, false);
        return mainView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before initUI, because initUI passes tagVos to the tag adapter.
        initLocalTags();
        initUI();
    }

    /**
     * Gives each tag a 1-based positional id, e.g. an array of "A","B","C" yields ids 1, 2 and 3.
     * These ids stand until the category response replaces them.
     */
    private void initLocalTags() {
        int index = 0;
        for (String tag : getResources().getStringArray(R.array.mall_home_tags)) {
            tagVos.add(new CategoryModel(index + 1, tag));
            index++;
        }
    }

    /**
     * Two columns with 5dp gaps. Nested scrolling is off so the outer scroll view does all the
     * scrolling and these grids lay out at full height.
     */
    private void initShopRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext, 5), 2, true));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Both goods grids use this adapter setup. A click casts the model to ShopModel and opens
     * goods detail by its goodsCommonid.
     */
    private MallAdapter2 initMallAdapter() {
        MallAdapter2 adapter2 = new MallAdapter2(mContext);
        adapter2.setItemClick(new OnListItemPartClickListener() {
            @Override
            public void onListItemPartClick(View view, Object model, int position) {
                ShopModel shopModel = (ShopModel) model;
                long id = shopModel.getGoodsCommonid();
                AIJKMallconfig.openGoodsDetail(mContext, id);
            }
        });
        return adapter2;
    }

    protected void initUI() {
        //初始化排行列表,子项目间距5dp
        rank_list = (RecyclerView) $(R.id.rank_list);
        initShopRecyclerView(rank_list);
        rank_list.setAdapter(rank_Adapter = initMallAdapter());
        //初始化推荐列表,子项目间距5dp
        recmmend_list = (RecyclerView) $(R.id.recmmend_list);
        initShopRecyclerView(recmmend_list);
        recmmend_list.setAdapter(recmmend_adapter = initMallAdapter());
        //初始化分类标签列表
        home_tags_list = (RecyclerView) $(R.id.home_tags_list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        home_tags_list.setLayoutManager(manager);
        home_tags_list.setNestedScrollingEnabled(false);
        //设置分类标签列表点击事件
        home_tags_adapter = new HomeTagsAdapter(mContext);
        home_tags_adapter.setItemClick(new OnListItemPartClickListener() {
            @Override
            public void onListItemPartClick(View view, Object model, int position) {
                CategoryModel homeTagVo = (CategoryModel) model;
                AIJKMallconfig.openMallMain(mContext, homeTagVo);
            }
        });
        home_tags_list.setAdapter(home_tags_adapter);
        // The adapter holds the same CategoryModel instances as tagVos, so the in-place gcId
        // updates in onSucsess show after notifyDataSetChanged.
        home_tags_adapter.addItems(tagVos);
        //初始化banner
        pading10 = ViewUtil.dip2px(mContext, 10);
        screenWith = ViewUtil.getScreenWidth(mContext);
        // The banner area keeps a 2:1 ratio, e.g. a 1080px-wide screen gives 540px. The same
        // half-width value sizes the banner views and the fade distance.
        $(R.id.mall_bannerLayout_holder).getLayoutParams().height = screenWith / 2;
        initBanner();
        //初始化状态栏以及购物车按钮
        if (ApiUtils.isKitKat()) {
            int statusBarHeight = ViewUtil.getStateBarHeight(mContext);
            int height = statusBarHeight + ViewUtil.dip2px(mContext, 50);
            $(R.id.ll_top).getLayoutParams().height = height;
        }
        countView = (BadgeView) $(R.id.shopingCar_count);
        // The badge stays hidden until a cart count response reports a non-zero value.
        GONE(countView);
        // onClick handles exactly these two ids.
        $(this, R.id.ll_search, R.id.shopingCar);
        //下拉刷新
        refresh_layout = (SwipeRefreshLayout) $(R.id.refresh_layout);
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mall_color_accent));
        int startPosi = ViewUtil.dip2px(mContext, 50);
        // The spinner starts at 50dp and ends at 100dp, e.g. 150px and 300px at 3x density.
        refresh_layout.setProgressViewOffset(true, startPosi, startPosi * 2);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends every request in initData, including the cart count.
                initData();
            }
        });
        //标题栏滑动动画
        scrollView = (MallNestedScrollView) $(R.id.scrollView);
        final View title_backgroud = $(R.id.title_backgroud);
        final View main_bg = $(R.id.main_bg);
        final View title_divider = $(R.id.title_divider);
        final View supportbg = $(R.id.supportbg);
        final View ll_search_bg = $(R.id.ll_search_bg);
        // The five overlay views start fully transparent. The scroll listener raises their alpha
        // toward 1.
        ViewHelper.setAlpha(title_backgroud, 0);
        ViewHelper.setAlpha(main_bg, 0);
        ViewHelper.setAlpha(title_divider, 0);
        ViewHelper.setAlpha(supportbg, 0);
        ViewHelper.setAlpha(ll_search_bg, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //标题栏渐变
                int fadedis = screenWith / 2 - $(R.id.ll_top).getHeight();
                // Converting to float makes the following division fractional; integer division
                // would jump straight from 0 to 1.
                float scrollYfloat = Float.parseFloat("" + scrollY);
                float alpha = scrollYfloat / fadedis;
                alpha = alpha > 1 ? 1 : alpha;
                // Parallax: a scrollY of 200 moves the banner up by 70px.
                ViewHelper.setTranslationY(mAd, -scrollY * 0.35f);
                ViewHelper.setAlpha(main_bg, alpha);
                ViewHelper.setAlpha(title_backgroud, alpha);
                ViewHelper.setAlpha(title_divider, alpha);
                ViewHelper.setAlpha(ll_search_bg, alpha);
                // supportbg fades only when all four ApiUtils checks pass. Otherwise it keeps its
                // initial alpha of 0.
                if (ApiUtils.isKitKat() && !ApiUtils.isMeizuFlymeOS() && !ApiUtils.isXiaomiMIUIOS() && !ApiUtils.isMarshmallow()) {
                    ViewHelper.setAlpha(supportbg, alpha);
                }
            }
        });
    }

    private void initData() {
        // The null check keeps one HttpMall instance for repeated refreshes.
        if (mHttpMall == null) mHttpMall = new HttpMall(mContext, this);
        //获取热门分类
        mHttpMall.HttpMallCategory2();
        mHttpMall.HttpMall(1, 0L, 0L, 0L, "", "10", 0L, 1, 6);
        mHttpMall.HttpMall(1, 0L, 0L, 0L, "", "", 0L, 1, 1, 100);
        //获取banner图片
        mHttpMall.HttpGetBakImg();
        // This runs after mHttpMall is assigned, so getCartNum's null check passes here when the
        // user is logged in.
        getCartNum();
    }

    @Override
    public void onFailure(Call call, int tag, String Msg) {
        showToast(Msg);
        refresh_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(false);
            }
        }, 500);
        if (tag == HttpMall.HttpGetBakImg) {
            GONE(mAd);
            VISIBLE(defBanner);
        }
    }

    @Override
    public void onSucsess(Call call, int tag, int code, String Msg, NetResult mResult) {
        // Each case fills one section. A tag not listed here skips the switch but still clears the
        // spinner below.
        switch (tag) {
            case HttpMall.HttpMall: {
                //获取推荐商品
                ArrayList<ShopModel> recmmendshopitems = (ArrayList<ShopModel>) mResult.getResultList();
                // A null or empty list hides both the grid and its header, so no empty section is
                // left on screen.
                if (!Utils.isEmpty(recmmendshopitems)) {
                    VISIBLE(recmmend_list);
                    VISIBLE($(R.id.recmmend_header_layout));
                    // Clearing first makes a refresh replace the grid's items rather than append
                    // to them.
                    recmmend_adapter.clear();
                    recmmend_adapter.addItems(recmmendshopitems);
                } else {
                    GONE(recmmend_list);
                    GONE($(R.id.recmmend_header_layout));
                }
                break;
            }

            case HttpMall.HttpMallCategory: {
                //获取分类标签
                List<CategoryModel> mCategoryMallModels = (List<CategoryModel>) mResult.getResultList();
                // Local tags are matched to server categories by gcName. A matched tag takes the
                // server gcId, and if several match, the last one wins. Unmatched tags keep their
                // 1-based positional id.
                for (CategoryModel tag1 : tagVos) {
                    for (CategoryModel mCategoryMallModel : mCategoryMallModels) {
                        if (TextUtils.equals(tag1.gcName, mCategoryMallModel.gcName)) {
                            tag1.gcId = mCategoryMallModel.gcId;
                        }
                    }
                }
                home_tags_adapter.notifyDataSetChanged();
                break;
            }

            case HttpMall.HttpGetBakImg: {
                //获取、设置banner
                ArrayList<BakImgModel> topImgs = (ArrayList<BakImgModel>) mResult.getResultList();
                if (!Utils.isEmpty(topImgs)) {
                    VISIBLE(mAd);
                    GONE(defBanner);
                    mAd.setAdvertData(topImgs, "imgUrl");
                    // Looping runs only with two or more images. All pages are kept offscreen, and
                    // the pager moves to page 1 after 1.5 s.
                    if (topImgs.size() > 1) {
                        vp.setOffscreenPageLimit(topImgs.size());
                        vp.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vp.setCurrentItem(1, true);
                            }
                        }, 1500);
                        mAd.setLoop(true);
                        mAd.start();
                    }
                } else {
                    GONE(mAd);
                    VISIBLE(defBanner);
                }
                break;
            }

            case HttpMall.HttpGetShopingCarCount: {
                int count = 0;
                // A null result counts as 0, which hides the badge.
                if (mResult.getResultData() != null) {
                    count = (Integer) mResult.getResultData();
                }
                if (count == 0) {
                    GONE(countView);
                } else {
                    VISIBLE(countView);
                    countView.setText(count + "");
                }
                break;
            }

            case HttpMall.HttpMallNotRecmmend: {
                //获取排行商品
                List<ShopModel> hotshopitems = (List<ShopModel>) mResult.getResultList();
                if (!Utils.isEmpty(hotshopitems)) {
                    VISIBLE(rank_list);
                    VISIBLE($(R.id.rank_header_layout));
                    rank_Adapter.clear();
                    rank_Adapter.addItems(hotshopitems);
                } else {
                    GONE(rank_list);
                    GONE($(R.id.rank_header_layout));
                }
                break;
            }
        }
        // The spinner is cleared after 500 ms on every success, whatever the tag.
        refresh_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(false);
            }
        }, 500);
    }

    private void initBanner() {
        // The null check makes the banner setup run only once per fragment instance.
        if (mAd == null) {
            mAd = (AdvertLayout) $(R.id.advertLayout);
            mAd.setDefImgResId(R.drawable.mall_banner);
            mAd.setFlagShowWithData();
            vp = mAd.getViewPager();
            defBanner = (ImageView) $(R.id.mall_default_banner);
            mAd.getLayoutParams().height = screenWith / 2;
            defBanner.getLayoutParams().height = screenWith / 2;
            //设置banner点击事件
            mAd.setOnAdvertClick(new AdvertLayout.OnAdvertClick() {
                @Override
                public void onClick(View view, Object model, int position) {
                    //点击后处理的动作类型: 1.显示图文内容 2.根据URL打开对应的应用 3.打开商品详情
                    BakImgModel bakModel = (BakImgModel) model;
                    // The click action depends on category: 1 opens image-text content by id, 2
                    // opens the URL in an external app, and 3 opens goods detail. Any other value
                    // does nothing.
                    switch (bakModel.category) {
                        case 1:
                            Intent itent = new Intent(mContext, MallImageTextActivity.class);
                            itent.putExtra("id", bakModel.id);
                            startActivity(itent);
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(bakModel.url) && !bakModel.url.startsWith("http://")
                                    && !bakModel.url.startsWith("https://")) {
                                bakModel.url = "http://" + bakModel.url;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(bakModel.url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // startActivity throws when no app can handle the intent. The catch
                            // turns that into a toast instead of a crash.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                showToast("未找到合适的应用程序来打开此协议");
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            // The URL only needs to be non-empty here; the goods id comes from
                            // getMallId.
                            if (!StringUtils.isEmpty(bakModel.url)) {
                                AIJKMallconfig.openGoodsDetail(mContext, bakModel.getMallId().longValue());
                            }
                            break;
                    }
                }
            });
            // Indicator sizes scale from 10dp, e.g. pading10 = 30px gives 36px, 24px and 15px,
            // plus a 39px bottom margin.
            mAd.setFlagState(ContextCompat.getColor(mContext, R.color.mall_color_accent),
                    ContextCompat.getColor(mContext, R.color.mall_bg_color),
                    (int) (pading10 * 1.2), (int) (pading10 * 0.8), pading10 / 2);
            ((RelativeLayout.LayoutParams) mAd.getFlagLayout().getLayoutParams()).bottomMargin = (int) (pading10 * 1.3f);
            // This replaces the mall_banner default image set at the start of this block.
            mAd.setDefImgResId(R.drawable.mall_pic_rectangle);
            // Touches anywhere on the holder go to the ViewPager. Asking parents not to intercept
            // stops the scroll view from taking horizontal swipes.
            $(R.id.mall_bannerLayout_holder).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    return vp.dispatchTouchEvent(event);
                }
            });
        }
    }

    protected BaseAdapter<ShopModel> initAdapter() {
        return new MallAdapter(mContext);
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // The mall_error icon is always used; the errorIcon argument is ignored.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    public void onClick(View v) {
        // Clicks that isClick rejects are dropped.
        if (isClick(v)) {
            int id = v.getId();
            if (id == R.id.shopingCar) {
                AIJKMallconfig.openMallCar(mContext);
            } else if (id == R.id.ll_search) {
                // The search screen is resolved from the action_mall_search string resource.
                // Request code 900 is passed both when building the intent and when starting it,
                // with "mall_search" as the shared-element name.
                MallIntent mallIntent = new MallIntent() {
                    @Override
                    public String createUri(Context mCtx) {
                        return mCtx.getResources().getString(R.string.action_mall_search);
                    }
                };
                Intent i = IntentHelper.openClass(mContext, mallIntent, 900, true);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "mall_search");
                ActivityCompat.startActivityForResult(getActivity(), i, 900, options.toBundle());
            }
        }
    }

    /**
     * 初始化首页数据
     */
    @Override
    protected void startFirstLoad() {
        super.startFirstLoad();
        // This is the entry point for the first data load; later loads come from pull-to-refresh.
        initData();
    }

    @Override
    public void onDestroy() {
        if (mAd != null) {
            // The banner loop is stopped before the view is torn down.
            mAd.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAd != null) {
            mAd.stop();
        }
    }

    @Override
    public void onResume() {
        // Resumes after the first one restart the banner and refresh the badge through
        // onBannerShowing.
        if (!isFirstResume) {
            onBannerShowing(true);
        }
        super.onResume();
    }

    private void getCartNum() {
        // When the user is logged out, or before initData has created mHttpMall, the badge is
        // hidden and no request is sent.
        if (AIJKMallconfig.isLogin(mContext) && mHttpMall != null) {
            mHttpMall.HttpGetShopingCarCount();
        } else {
            GONE(countView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment starts or stops the banner accordingly.
        onBannerShowing(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility in a pager drives the banner the same way as onHiddenChanged does.
        onBannerShowing(isVisibleToUser);
    }

    /**
     * 页面显示时刷新购物车数量并启动banner轮播，隐藏时停止轮播
     */
    private void onBannerShowing(boolean isShowing) {
        // Nothing happens before the first load, so early visibility callbacks send no request and
        // touch no banner.
        if (!hasFirstLoad) return;
        if (isShowing) {
            getCartNum();
            getCartNum();
            if (mAd != null && vp != null) {
                // The loop starts or stops only when the pager holds more than one child view,
                // which matches onSucsess looping only with two or more images.
                if (vp.getChildCount() > 1) mAd.start();
            }
        } else {
            if (mAd != null && vp != null) {
                if (vp.getChildCount() > 1) mAd.stop();
            }
        }
    }
}
