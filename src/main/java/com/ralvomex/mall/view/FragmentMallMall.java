/*
 * Shows mall products in a two-column grid and loads them page by page through HttpMall. Tag
 * categories are searched by tag code; all other lists are searched by parent and child category,
 * crowd filter, sort order and keyword. The fragment arguments choose the header: a keyword shows
 * the search bar, while a category sets the title text. Header taps change the shared filter
 * fields and then call refresh(), whose reload reads those same fields. The search screen is
 * opened for result with request code 900, and the keyword it returns replaces mKeyword before
 * reloading.
 */
package com.ralvomex.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.MallAdapter2;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerSpaceDivider;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class FragmentMallMall extends MallBaseRecyclerFragment<ShopModel> implements View.OnClickListener {
    public String mKeyword;
    public boolean mFromSearch;
    /**
     * Comma-joined sort codes sent as the order parameter; empty means no sort.
     */
    private String orderId;//排序
    protected CategoryModel categoryModel;
    protected long city_id;//城市定位id

    public long mParentGcId;//父商品分类id
    public long mChildGcId;//子商品分类id
    public long mFilterId;//筛选分类id
    public int mSort_by_sales_volume;//销量 降序10，升序11
    public int mSort_by_price;//价格 降序20，升序21

    /**
     * Runs the selection tasks: task 1 picks a category and task 3 picks a crowd filter. It is
     * created in initUI, before any header tap can use it.
     */
    public IWork mIWork;

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_mall;
    }

    @Override
    protected void initUI() {
        mIWork = new FragmentMallWork(this);

        setAutoLoadMore();
        // The span of 2 given to the divider matches the two columns of initLayoutManager.
        getRecyclerView().getRefreshableView().addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext, 5), 2, true));

        //设置View点击事件监听
        addClickEffect($(R.id.mall_location)).setOnClickListener(this);
        $(R.id.mall_location).setOnClickListener(this);
        $(R.id.mall_search).setOnClickListener(this);

        $(R.id.mall_search1).setOnClickListener(this);
        $(R.id.mall_filter_type).setOnClickListener(this);
        $(R.id.filter_sort_by_sales_volume).setOnClickListener(this);
        $(R.id.filter_sort_by_price).setOnClickListener(this);
        $(R.id.mall_filter_filter).setOnClickListener(this);

        // setTransitionName exists only from Lollipop on, and this name must match the one passed
        // to makeSceneTransitionAnimation when the search box is tapped.
        if (ApiUtils.isLolinpop()) {
            $(R.id.mall_search).setTransitionName("mall_search");
        }

        // With no arguments the keyword stays null, no category is set and the layout's own title
        // remains.
        Bundle bundle = getArguments();

        if (bundle != null) {
            mKeyword = bundle.getString("Key1");
            // A missing or empty Key1 puts the screen in category or plain list mode instead of
            // search mode.
            mFromSearch = !TextUtils.isEmpty(mKeyword);

            categoryModel = (CategoryModel) bundle.getSerializable("category");

            // Search mode swaps the title bar for a search bar that shows the keyword.
            if (mFromSearch) {
                VISIBLE($(R.id.mall_search1));
                GONE($(R.id.mall_title_bar));
                TextView keyword = (TextView) $(R.id.search_target);
                keyword.setText(mKeyword);
            } else if (categoryModel != null) {
                ((TextView) $(R.id.title_bar_title)).setText(categoryModel.isTag() ? categoryModel.getTagName() : categoryModel.getGcName());
            } else {
                ((TextView) $(R.id.title_bar_title)).setText("商品列表");
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    /**
     * 空数据时统一使用商城错误图标
     */
    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // Ignores the icon it is passed, so every empty state uses the mall error image.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new MallAdapter2(mContext);
    }

    /**
     * item点击事件,跳转到商品详情界面
     */
    @Override
    public void onListItemPartClick(View view, final Object itemData, int position) {
        // Expects every item to be a ShopModel; its goods common id is sent to the detail screen
        // as the Key1 extra.
        final long id = ((ShopModel)itemData).getGoodsCommonid();
        MallIntent mallIntent = new MallIntent(){
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_detail);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("Key1", id);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Tag categories search by tag code. Other searches use the chosen parent gcId, else the
        // category gcId, or 0 when there is no category, with the chosen child gcId, crowd and sort.
        if (categoryModel!=null && categoryModel.isTag()) {
            ((HttpMall) request(HttpMall.class, noData)).HttpMallTagSearch(categoryModel.getTagCode(), mKeyword, mPage,mPageCount);
        }else {
            ((HttpMall) request(HttpMall.class, noData)).HttpMallSearch(mParentGcId > 0 ? mParentGcId : categoryModel!=null?categoryModel.gcId:0, mChildGcId, mFilterId, orderId, mKeyword, mPage,mPageCount);
        }
    }

    /**
     * Clears every filter, both sort states, the keyword and the page, then starts a refresh so
     * the list reloads unfiltered. categoryModel is kept, so a category list reloads the whole
     * category.
     */
    public void loadData() {
        this.mParentGcId = 0;
        this.mChildGcId = 0;
        this.mFilterId = 0;
        this.orderId = "";
        this.mSort_by_sales_volume = 0;
        this.mSort_by_price = 0;
        this.mKeyword = "";
        this.mPage = 1;
        getRecyclerView().setRefreshing(true);
    }

    /**
     * Reloads with the current filters left unchanged.
     */
    public void loadDataCity() {
        getRecyclerView().setRefreshing(true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Load-more repeats the pull-down query with the same filters so the next page matches the
        // list, passing true as the extra request argument.
        if (mHasNext) {
            if (categoryModel!=null && categoryModel.isTag()) {
                ((HttpMall) request(HttpMall.class, noData, true)).HttpMallTagSearch(categoryModel.getTagCode(), mKeyword, mPage, mPageCount);
            }else {
                ((HttpMall) request(HttpMall.class, noData, true)).HttpMallSearch(
                        mParentGcId > 0 ? mParentGcId : categoryModel!=null?categoryModel.gcId:0, mChildGcId, mFilterId, orderId, mKeyword, mPage,mPageCount);
            }
        } else {
            //没有更多数据,显示底部提示
            final PullToRefreshBase refreshViewFinal = refreshView;
            // Posted rather than run directly, so the refresh is completed and the footer text is
            // shown after this pull callback returns.
            refreshView.post(new Runnable() {
                @Override
                public void run() {
                    refreshViewFinal.onRefreshComplete();
                    getRecyclerView().getFooterLayout().showBottomText("别拉了我们是有底线的");
                }
            });
        }
    }

    /**
     * Message shown when a request returns no products; each request is given it.
     */
    public String noData = "抱歉，暂无商品可售卖";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left arrow closes the host activity.
        if (id == R.id.mall_location) {//标题栏左边箭头
            mActivity.finish();
        } else if (id == R.id.mall_search || id == R.id.mall_search1) {//跳转到搜索界面
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_search);
                }

                @Override
                public Intent createIntent() {
                    // Passes the current search mode and any category so the search screen knows
                    // which list it came from.
                    Intent intent = new Intent().putExtra("mFromSearch",mFromSearch);
                    if(categoryModel!=null)
                        intent = intent.putExtra("category",categoryModel);
                    return intent;
                }
            };
            // The intent is started here with request code 900 and a shared-element transition
            // from the tapped view, so the chosen keyword comes back through onActivityResult.
            Intent intent = IntentHelper.openClass(mContext, mallIntent, 900, true);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "mall_search");
            ActivityCompat.startActivityForResult(getActivity(), intent, 900, options.toBundle());
        } else if (id == R.id.mall_filter_type) {//选择类型
            if (isClick(v)) {
                // The task gets the current parent and child ids. Its result holds the new parent
                // id as a Long in args[0] and the child CategoryModel, or null, in args[1]. A null
                // child keeps the old child id and label, but the parent id is still replaced.
                mIWork.Execute(1, new IWorkResult() {
                    @Override
                    public void OnPostResult(int taskType, Object... args) {
                        long parentId = (Long) args[0];
                        mParentGcId = parentId;
                        CategoryModel model = (CategoryModel) args[1];
                        if (model != null) {
                            mChildGcId = model.gcId;
                            String gcName = model.gcName;
                            ((TextView) $(R.id.type_name)).setText(gcName);
                        }

                        refresh();
                    }
                }, true, mParentGcId, mChildGcId);
            }
        } else if (id == R.id.filter_sort_by_sales_volume) {//销量
            //销量 降序10，升序11
            mSort_by_sales_volume = mSort_by_sales_volume == 0 ? 10 : (mSort_by_sales_volume == 10 ? 11 : 10);
            int drawRsd = mSort_by_sales_volume == 10 ? R.drawable.mall_drop_bottom : R.drawable.mall_drop_top;
            TextView sort_by_sales_volume = (TextView) $(R.id.sort_by_sales_volume);
            sort_by_sales_volume.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawRsd, 0);
            sort_by_sales_volume.setSelected(true);
            // The sales code comes first and the price code is added after a comma, e.g. sales 10
            // and price 21 give "10,21", while price 21 alone gives ",21".
            orderId = (mSort_by_sales_volume > 0 ? "" + mSort_by_sales_volume : "") +(mSort_by_price > 0 ? "," + mSort_by_price : "");
            refresh();
        } else if (id == R.id.filter_sort_by_price) {//价格
            //价格 降序20，升序21
            mSort_by_price = mSort_by_price == 0 ? 21:(mSort_by_price == 21 ? 20 : 21);
            int drawRsd = mSort_by_price == 21 ? R.drawable.mall_drop_top : R.drawable.mall_drop_bottom;
            TextView sort_by_price = (TextView) $(R.id.sort_by_price);
            sort_by_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawRsd, 0);
            sort_by_price.setSelected(true);
            orderId = (mSort_by_sales_volume > 0 ? "" + mSort_by_sales_volume : "") +(mSort_by_price > 0 ? "," + mSort_by_price : "");
            refresh();
        } else if (id == R.id.mall_filter_filter) {//筛选(人群)
            if (isClick(v)) {
                mIWork.Execute(3, new IWorkResult() {
                    @Override
                    public void OnPostResult(int taskType, Object... args) {
                        // The task receives the current filter id. The label for all crowds is
                        // shown as the default word 筛选 rather than its own name.
                        CategoryModel model = (CategoryModel) args[0];
                        if (model != null) {
                            mFilterId = model.gcId;
                            String gcName = model.gcName;
                            if(gcName.equals("全部人群")){
                                gcName = "筛选";
                            }
                            ((TextView) $(R.id.filter_name)).setText(gcName);
                        }
                        // Reloads even when no filter model came back.
                        refresh();
                    }
                }, mFilterId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search screen opened at request 900 is handled; its Key1
        // extra becomes the new keyword.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            mKeyword = data.getStringExtra("Key1");
            refresh();
        }
    }

    private void refresh() {
        // The mode is set before setRefreshing so the refresh runs from the top and reloads
        // through onPullDownToRefresh with the current filters.
        getRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getRecyclerView().setRefreshing(true);
    }
}
