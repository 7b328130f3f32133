/*
 * Builds a mall home screen from a swipe-to-refresh scroll view that holds a looping banner
 * carousel, a horizontal row of recommended goods, a top-three ranking block and a tabbed pager of
 * per-category goods pages. initUI runs from onActivityCreated, sizes views from the screen width
 * and wires listeners. startFirstLoad and each pull-to-refresh call initData, which sends HttpMall
 * requests whose replies come back through onSucsess or onFailure, told apart by tag. Category
 * tabs and their fragments are built by initTags. Banner auto-play and the cart badge are
 * restarted or stopped as the fragment resumes, stops, or is shown or hidden.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallFragmentMainRecmmendItemsBinding;
import com.ralvomex.mall.model.BakImgModel;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.MallAdapter;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.AdvertLayout;
import com.ralvomex.xlibs.widget.MallNestedScrollView;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.badge.BadgeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the click listener for the header, ranking, banner and recommended-item views, and as
 * the callback for every request sent through its own HttpMall instance.
 */
public class FragmentMallMainV2 extends MallBaseFragment implements View.OnClickListener,
        OnRequestCallback {

    SwipeRefreshLayout refresh_layout;
    MallNestedScrollView scrollView;
    AdvertLayout mAd;
    NetImageView defBanner;
    private LinearLayout recmmendLayout;
    private TabLayout tabLayout;
    /**
     * Parallel view-id arrays indexed 0..2 by ranking slot, so the ranking loop in onSucsess can
     * fill slot i by looking up the same index in each array.
     */
    int[] layoutId = new int[]{R.id.rank_first_layout, R.id.rank_second_layout, R.id.rank_third_layout};
    int[] nameId = new int[]{R.id.rank_first_name, R.id.rank_second_name, R.id.rank_third_name};
    int[] priceId = new int[]{R.id.rank_first_price, R.id.rank_second_price, R.id.rank_third_price};
    int[] imageId = new int[]{R.id.rank_first_image, R.id.rank_second_image, R.id.rank_third_image};
    private ImageView shopingCar;
    private BadgeView countView;
    /**
     * Ten dips in pixels, the unit from which most sizes below are derived.
     */
    private int pading10;
    private int screenWith;
    private int imageWith;
    private int shopHeight;
    private ViewPager viewpager;
    ViewPager vp;
    /**
     * Category list backing the tab titles; replaced as a whole by initTags and read by
     * TabAdapter.getPageTitle.
     */
    List<CategoryModel> tagVos;
    List<FragmentMallMainGoods> fragments;
    private HttpMall mHttpMall;
    private TabAdapter adapter;
    /**
     * Set only after a category reply with at least one tag, so failed or empty category loads are
     * retried on the next refresh.
     */
    private boolean hasInit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.mall_fragment_main2, container, false);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    /**
     * Must run before any request callback, because it creates the fragments list and looks up the
     * views that onSucsess and onFailure touch.
     */
    protected void initUI() {
        pading10 = ViewUtil.dip2px(mContext, 10);
        screenWith = ViewUtil.getScreenWidth(mContext);

        // Sizes the top bar to 50dp plus the status bar height, then shows the supportbg view
        // unless any of the three ApiUtils checks matches.
        if (ApiUtils.isKitKat()) {
            int stateBarHeight = ViewUtil.getStateBarHeight(mContext);
            $(R.id.ll_top).getLayoutParams().height = ViewUtil.dip2px(mContext, 50) + stateBarHeight;
            if (!ApiUtils.isMeizuFlymeOS() && !ApiUtils.isXiaomiMIUIOS() && !ApiUtils.isMarshmallow()) {
                VISIBLE($(R.id.supportbg));
            }
        }

        // The two-argument $ form registers this fragment as the click listener, which routes
        // these views into onClick.
        $(R.id.ll_search, this);

        addClickEffect($(R.id.mall_more, this));

        addClickEffect(shopingCar = ($(R.id.shopingCar, this)));
        GONE(countView = ($(R.id.shopingCar_count)));

        refresh_layout = $(R.id.refresh_layout);

        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.mall_color_accent));
        refresh_layout.setProgressViewOffset(true, 0, pading10 * 4);

        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        scrollView = $(R.id.scrollView);

        // When the scroll view can no longer scroll down, it asks the category page currently
        // shown in viewpager to load its next page.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!v.canScrollVertically(1)) {
                    if (fragments.size() > 0)
                        fragments.get(viewpager.getCurrentItem()).onLoadMore();
                }
            }
        });

        initBanner();

        // Two tiles plus three paddings and a tenth of a padding fill the width; e.g. width 1080
        // and pading10 30 give (1080 - 90 - 3) / 2 = 493, so imageWith is 493 - 180 = 313 and each
        // smaller rank image is (493 - 3) / 2 = 245.
        shopHeight = (screenWith - pading10 * 3 - pading10 / 10) / 2;
        imageWith = shopHeight - pading10 * 6;
        $(R.id.rank_layout).getLayoutParams().height = shopHeight;
        $(R.id.rank_first_image).getLayoutParams().width = imageWith;
        $(R.id.rank_second_image).getLayoutParams().width = (shopHeight - pading10 / 10) / 2;
        $(R.id.rank_third_image).getLayoutParams().width = (shopHeight - pading10 / 10) / 2;


        $(R.id.rank_first_layout, this);
        $(R.id.rank_second_layout, this);
        $(R.id.rank_third_layout, this);
        $(R.id.mall_more_rank, this);

        recmmendLayout = $(R.id.recmmendLayout);
        recmmendLayout.getLayoutParams().height = shopHeight + pading10;

        tabLayout = $(R.id.tab);
        // The screen Y of the tab strip is read in a posted runnable so that layout has finished;
        // onTabSelected later scrolls to this offset.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] p = new int[2];
                tabLayout.getLocationOnScreen(p);
                tabTop = p[1];
            }
        });

        viewpager = $(R.id.viewpager);
        // Gives the category pager a fixed height of screen height minus five paddings and the
        // title bar dimension, so it can sit inside the scroll view.
        viewpager.getLayoutParams().height = ViewUtil.getScreenHeight(mContext) - pading10 * 5 - getResources().getDimensionPixelOffset(R.dimen.mall_title_hight);

        tabLayout.setupWithViewPager(viewpager);

        fragments = new ArrayList<>();
    }

    /**
     * Sends two product requests with different arguments, plus the banner request and the cart
     * count; the category request is sent only until hasInit becomes true.
     */
    private void initData() {
        if (mHttpMall == null) {
            mHttpMall = new HttpMall(mContext, this);
        }
        mHttpMall.HttpMall(1, 0L, 0L, 0L, "", "10", 0L, 1, 4);
        mHttpMall.HttpMall(1, 0L, 0L, 0L, "", "", 0L, 1, 1, 2);
        if (!hasInit) {
            getCategory();
        }
        mHttpMall.HttpGetBakImg();
        getCartNum();
    }

    /**
     * Every failure shows the message and stops the refresh spinner after 500 ms; only the
     * category and banner tags get fallback handling.
     */
    @Override
    public void onFailure(Call call, int tag, String msg) {
        showToast(msg);
        refresh_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(false);
            }
        }, 500);
        // A failed category load still builds one tab with the fixed default label and id 0, so
        // the pager is never left empty.
        if (tag == HttpMall.HttpMallCategory) {

            List<CategoryModel> result = new ArrayList<>();
            result.add(new CategoryModel(0L, "\u5168\u90e8\u5546\u54c1"));
            initTags(result);

            hideLoadView();
        } else if (tag == HttpMall.HttpGetBakImg) {
            GONE(mAd);
            VISIBLE(defBanner);
        }
    }

    @Override
    public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
        switch (tag) {
            // A non-empty list rebuilds the recommended row and shows it with its header; an empty
            // list hides both.
            case HttpMall.HttpMall:
                ArrayList<ShopModel> models = (ArrayList<ShopModel>) mResult.getResultList();
                if (!Utils.isEmpty(models)) {
                    initRecmmendData(models);
                    VISIBLE(recmmendLayout);
                    VISIBLE($(R.id.recmmend_header_layout));
                } else {
                    GONE($(R.id.recmmend_header_layout));
                    GONE(recmmendLayout);
                }
                break;
            case HttpMall.HttpMallCategory:
                List<CategoryModel> tags = (List<CategoryModel>) mResult.getResultList();

                // The fixed default tab with id 0 always comes first, and server categories are
                // appended after it.
                List<CategoryModel> result = new ArrayList<>();
                result.add(new CategoryModel(0L, "\u5168\u90e8\u5546\u54c1"));
                if (!Utils.isEmpty(tags)) {
                    hasInit = true;
                    result.addAll(tags);
                }
                initTags(result);

                hideLoadView();

                break;
            case HttpMall.HttpGetBakImg:
                ArrayList<BakImgModel> list = (ArrayList<BakImgModel>) mResult.getResultList();
                // A non-empty banner list replaces the static default banner with the carousel,
                // moves the carousel pager to index 1 with animation, and starts auto-play.
                if (!Utils.isEmpty(list)) {
                    VISIBLE(mAd);
                    GONE(defBanner);
                    mAd.setAdvertData(list, "imgUrl");
                    vp.setCurrentItem(1, true);
                    mAd.start();
                } else {
                    GONE(mAd);
                    VISIBLE(defBanner);
                }
                break;
            // A null count counts as zero, and a zero count hides the badge instead of showing 0.
            case HttpMall.HttpGetShopingCarCount:
                int count = 0;
                if (mResult.getResultData() != null) {
                    count = (int) mResult.getResultData();
                }
                if (count == 0) {
                    GONE(countView);
                } else {
                    VISIBLE(countView);
                    countView.setText(count + "");
                }
                break;
            case HttpMall.HttpMallNotRecmmend:
                List<ShopModel> hotModels = (List<ShopModel>) mResult.getResultList();
                if (!Utils.isEmpty(hotModels)) {
                    VISIBLE($(R.id.rank_layout));
                    int size = hotModels.size();
                    // Capped at three because only three slot-id arrays exist. Both optional views
                    // are first made visible again, so a shorter earlier result does not leave
                    // them hidden.
                    size = size > 3 ? 3 : size;
                    VISIBLE($(R.id.rank_right));
                    VISIBLE($(R.id.rank_third_layout));
                    // INVISIBLE rather than GONE keeps the empty slots' space, so the filled tiles
                    // keep their size: one item hides the whole right column, two items hide only
                    // the third tile.
                    if (size == 1) {
                        INVISIBLE($(R.id.rank_right));
                    } else if (size == 2) {
                        INVISIBLE($(R.id.rank_third_layout));
                    }
                    for (int i = 0; i < size; i++) {
                        ShopModel model = hotModels.get(i);
                        // The model is stored as the view tag so onClick can read its goods id
                        // from the clicked layout.
                        $(layoutId[i]).setTag(model);
                        ((TextView) $(nameId[i])).setText(model.getGoodsName());
                        ((TextView) $(priceId[i])).setText(new ShopModel().getPrice(model.goodsPrice));
                        ((NetImageView) $(imageId[i])).resize(screenWith / 2, screenWith / 2).load(model.getGoodsImage(), R.drawable.mall_pic);
                    }
                    VISIBLE($(R.id.rank_layout));

                } else {
                    GONE($(R.id.rank_layout));

                }
                break;
        }
        // Runs after every successful reply, so whichever reply arrives first stops the spinner
        // 500 ms later.
        refresh_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(false);
            }
        }, 500);
    }

    /**
     * Clears the row and inflates one data-bound tile per model, each shopHeight wide with a
     * picture imageWith wide, and each tagged with its model for onClick.
     */
    private void initRecmmendData(List<ShopModel> models) {
        recmmendLayout.removeAllViews();
        for (ShopModel model : models) {

            MallFragmentMainRecmmendItemsBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.mall_fragment_main_recmmend_items, recmmendLayout, false);
            LinearLayout layout1 = (LinearLayout) itemBinding.getRoot();
            itemBinding.mallItem.setTag(model);
            itemBinding.setShop(model);
            itemBinding.mallItem.getLayoutParams().width = shopHeight;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemBinding.mallItemImg.getLayoutParams();
            params.width = imageWith;
            itemBinding.mallItem.setOnClickListener(this);

            recmmendLayout.addView(layout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Guarded by the mAd null check so carousel setup and listener wiring happen once per fragment
     * instance.
     */
    private void initBanner() {
        if (mAd == null) {
            mAd = $(R.id.advertLayout);
            defBanner = $(R.id.mall_default_banner);
            defBanner.loadWithRounded(R.drawable.mall_business_default_banner, R.drawable.mall_pic_rectangle);
            defBanner.setOnClickListener(this);
            addClickEffect(defBanner);

            mAd.setLoop(true);
            mAd.setOnAdvertClick(new AdvertLayout.OnAdvertClick() {

                @Override
                public void onClick(View v, Object object, int position) {
                    BakImgModel model = (BakImgModel) object;

                    // Category 1 opens the image-text screen by id, 2 opens the url in an external
                    // viewer, 3 opens a goods detail page or the mall main page, and any other
                    // value opens the mall main page.
                    switch (model.category) {

                        case 1:
                            Intent itent = new Intent(mContext, MallImageTextActivity.class);
                            itent.putExtra("id", model.id);
                            startActivity(itent);
                            break;

                        case 2:
                            if (!TextUtils.isEmpty(model.url) && !model.url.startsWith("http://") && !model.url.startsWith("https://")) {
                                model.url = "http://" + model.url;
                            }
                            Intent t = new Intent(Intent.ACTION_VIEW);
                            t.setData(Uri.parse(model.url));
                            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Any exception from startActivity, such as no app handling the uri,
                            // is caught and shown as a toast instead of crashing.
                            try {
                                startActivity(t);
                            } catch (Exception e) {
                                showToast("\u672a\u627e\u5230\u5408\u9002\u7684\u5e94\u7528\u7a0b\u5e8f\u6765\u6253\u5f00\u6b64\u534f\u8bae");
                                e.printStackTrace();
                            }

                            break;

                        case 3:
                            // The url field only decides between the two targets; the detail page
                            // is opened with getMallId, not with the url.
                            if (StringUtils.isEmpty(model.url)) {
                                AIJKMallconfig.openMallMain(mContext);
                            } else {
                                AIJKMallconfig.openGoodsDetail(mContext, model.getMallId());
                            }
                            break;

                        default:
                            AIJKMallconfig.openMallMain(mContext);
                            break;
                    }
                }
            });

            // Disabling child clipping, with a negative page margin of 3.5 paddings, lets
            // neighbouring banner pages show beside the centred current page.
            vp = mAd.getViewPager();
            vp.setOffscreenPageLimit(4);

            vp.setClipChildren(false);
            ((AdvertLayout) vp.getParent()).setClipChildren(false);
            vp.setPageMargin(-(int) (pading10 * 3.5));
            vp.setPageTransformer(true, new ZoomOutPageTransformer());

            // E.g. width 1080 and pading10 30 give a pager 1080 - 210 = 870 wide and 435 tall,
            // centred in a carousel 540 tall.
            int width = screenWith - pading10 * 7;
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) vp.getLayoutParams());
            lp.width = width;
            lp.height = (int) (width * 0.5);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            mAd.setClipRounded(true);
            mAd.getLayoutParams().height = (int) (ViewUtil.getScreenWidth(mContext) * 0.5);
            mAd.setFlagState(ContextCompat.getColor(mContext, R.color.mall_color_accent), ContextCompat.getColor(mContext, R.color.mall_bg_color), (int) (pading10 * 1.2), (int) (pading10 * 0.8), pading10 / 2);
            mAd.setDefImgResId(R.drawable.mall_pic_rectangle);
            // Touches on the whole carousel are forwarded to the narrower pager, so swipes over
            // the exposed neighbour pages still turn pages.
            mAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return vp.dispatchTouchEvent(event);
                }
            });
            ViewGroup.LayoutParams layoutParams = defBanner.getLayoutParams();
            layoutParams.height = (int) (screenWith * 0.5);
        }
    }

    protected BaseAdapter<ShopModel> initAdapter() {
        return new MallAdapter(mContext);
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    /**
     * Rank tiles and recommended tiles share one branch and read their ShopModel from the view tag
     * set when they were filled.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mall_more) {
            AIJKMallconfig.openMallMain(mContext);
        } else if (id == R.id.shopingCar) {
            AIJKMallconfig.openMallCar(mContext);
        } else if (id == R.id.ll_search) {
            MallIntent mallIntent = new MallIntent() {

                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_search);
                }
            };
            // The search screen opens for result with request code 900 and a shared-element
            // transition named mall_search starting from the tapped search bar.
            Intent intent = IntentHelper.openClass(mContext, mallIntent, 900, true);
            ActivityOptionsCompat q = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(), v, "mall_search");
            ActivityCompat.startActivityForResult(getActivity(), intent, 900, q.toBundle());
        } else if (id == R.id.rank_first_layout || id == R.id.rank_second_layout
                || id == R.id.rank_third_layout || id == R.id.mall_item) {
            AIJKMallconfig.openGoodsDetail(mContext, ((ShopModel) v.getTag()).getGoodsCommonid());
        } else if (id == R.id.mall_more_rank) {
            AIJKMallconfig.openMallRank(mContext);
        } else if (id == R.id.mall_default_banner) {
            AIJKMallconfig.openMallMain(mContext);
        }
    }

    @Override
    protected void startFirstLoad() {
        super.startFirstLoad();
        // The spinner is turned on in a posted runnable, and initData then starts the first round
        // of requests.
        refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                refresh_layout.setRefreshing(true);
            }
        });
        initData();
    }

    @Override
    public void onDestroy() {
        // Carousel auto-play is stopped here and in onStop, so it does not keep cycling after the
        // screen is gone.
        if (mAd != null) {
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
        // Only on resumes after the first one does this refresh the cart badge and restart the
        // carousel, and only when the carousel pager has more than one child.
        if (!isFirstResume) {
            getCartNum();

            if (mAd != null && mAd.getViewPager().getChildCount() > 1) {
                mAd.start();
            }
        }
        super.onResume();
    }

    private void getCartNum() {
        // Needs both a login and an HttpMall instance, which exists only after initData has run;
        // otherwise the badge is hidden.
        if (AIJKMallconfig.isLogin(mContext) && mHttpMall != null) {
            mHttpMall.HttpGetShopingCarCount();
        } else {
            GONE(countView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ignored until hasFirstLoad is set. Showing refreshes the cart badge and restarts a
        // carousel with more than one child; hiding stops it.
        if (!hasFirstLoad) {
            return;
        }
        if (!hidden) {
            getCartNum();

            if (mAd != null && mAd.getViewPager().getChildCount() > 1) {
                mAd.start();
            }
        } else {
            if (mAd != null && mAd.getViewPager().getChildCount() > 1) {
                mAd.stop();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same guard as onHiddenChanged; here the carousel is started or stopped without checking
        // its child count.
        if (!hasFirstLoad) {
            return;
        }
        if (!isVisibleToUser) {
            if (mAd != null) {
                mAd.stop();
            }
        } else {
            getCartNum();

            if (mAd != null) {
                mAd.start();
            }
        }
    }

    private void getCategory() {
        mHttpMall.HttpMallCategory2();
    }

    int tabTop;

    /**
     * Rebuilds tagVos and the fragments list in place. The adapter keeps a reference to that same
     * fragments list, so notifyDataSetChanged is enough for a reused adapter to see the new pages.
     */
    private void initTags(List<CategoryModel> tags) {
        tagVos = new ArrayList<>();
        fragments.clear();
        for (CategoryModel categoryModel : tags) {
            tagVos.add(categoryModel);
            FragmentMallMainGoods mainGoodsFragment = FragmentMallMainGoods.newInstance(categoryModel);
            fragments.add(mainGoodsFragment);
        }
        if (adapter == null) {
            adapter = new TabAdapter(getChildFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The offscreen limit equals the page count, so every category page stays alive once
        // created.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollView.smoothScrollTo(0, tabTop);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        VISIBLE(tabLayout);
        VISIBLE(viewpager);
        VISIBLE($(R.id.tabLayout));
    }

    /**
     * Pages come from the outer fragments list and titles from the outer tagVos, so both must have
     * the same length and order, which initTags ensures by filling them in one loop.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
        private List<FragmentMallMainGoods> fragments;

        public TabAdapter(FragmentManager fm, List<FragmentMallMainGoods> fragments) {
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

    private class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.2f;
        private static final float MIN_SCALE = 0.7f;

        /**
         * Scales a page by one minus its distance from centre, never below 0.7: position 0.2 gives
         * 0.8, and 0.5 or farther gives 0.7.
         */
        public void transformPage(View page, float position) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < -1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else if (position < 0) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else if (position >= 0 && position < 1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else if (position >= 1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }
}
