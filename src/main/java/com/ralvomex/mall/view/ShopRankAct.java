/*
 * Shows the best-seller ranking: the first three items of the first page fill a header with one
 * large and two smaller tiles, and the rest go into a paged, pull-to-refresh list. Both refresh
 * directions send the same HttpMall query with the current page and a page size of 8. Results
 * reach the adapter's addItems, which splits page 1 between header and list. Header tiles and list
 * rows both open the goods detail for the ShopModel they carry, the tiles through their view tag.
 */
package com.ralvomex.mall.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemMainGoodsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ShopRankAct extends MallBaseRecyclerActivity<ShopModel> implements View.OnClickListener {

    public String noData = "抱歉，暂无榜单信息~";

    private int padding10;
    private int screenWith;
    private int shopHeight;
    private int imageWith;

    /**
     * Parallel arrays indexed by rank 0 to 2; initTopThree uses the same index into all four.
     */
    int[] layoutId = {R.id.rank_first_layout, R.id.rank_second_layout, R.id.rank_third_layout};
    int[] nameId = {R.id.rank_first_name, R.id.rank_second_name, R.id.rank_third_name};
    int[] priceId = {R.id.rank_first_price, R.id.rank_second_price, R.id.rank_third_price};
    int[] imageId = {R.id.rank_first_image, R.id.rank_second_image, R.id.rank_third_image};

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_shop_rank;
    }

    @Override
    protected void initUI() {
        mPageCount = 8;

        addActionBar("热销榜");

        padding10 = ViewUtil.dip2px(mContext, 10);

        screenWith = ViewUtil.getScreenWidth(mContext);
        // The header height is half the width left after three 10 dp gaps and one tenth of a gap.
        // If padding10 is 30 px on a 1080 px screen, height is (1080 - 90 - 3) / 2 = 493, the
        // first image 493 - 180 = 313 wide and each smaller image (493 - 3) / 2 = 245 wide.
        shopHeight = (screenWith - padding10 * 3 - (padding10 / 10)) / 2;
        imageWith = shopHeight - padding10 * 6;

        $(R.id.rank_layout).getLayoutParams().height = shopHeight;

        $(R.id.rank_first_image).getLayoutParams().width = imageWith;
        $(R.id.rank_second_image).getLayoutParams().width = (shopHeight - (padding10 / 10)) / 2;
        $(R.id.rank_third_image).getLayoutParams().width = (shopHeight - (padding10 / 10)) / 2;

        $(R.id.rank_first_layout, this);
        $(R.id.rank_second_layout, this);
        $(R.id.rank_third_layout, this);

        setAutoLoadMore();

        getRecyclerView().getRefreshableView().addItemDecoration(new RecyclerDivider().setPadding(ViewUtil.dip2px(mContext, 15), 0, true));
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<ShopModel> initAdapter() {
        return new BaseModelAdapter<ShopModel, MallItemMainGoodsBinding>(mContext) {
            @Override
            public MallItemMainGoodsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemMainGoodsBinding.inflate(inflater, parent, false);
            }

            @Override
            public void addItems(List<ShopModel> mList) {
                // Only page 1 feeds the header; items 0 to 2 become tiles and only index 3 onward
                // reaches the list, so a first page of 8 adds 5 rows.
                if (mPage == 1) {
                    initTopThree(mList);

                    List<ShopModel> ohters = new ArrayList<>();

                    if (mList.size() > 3) {
                        for (int i = 3; i < mList.size(); i++) {
                            ohters.add(mList.get(i));
                        }

                        super.addItems(ohters);
                    } else {
                        // With three or fewer items the list gets nothing and shows this empty
                        // view, while the header still shows them.
                        getRecyclerView().setEmptyView(showEmptyView("暂无更多商品信息"));
                    }
                } else {
                    super.addItems(mList);
                }
            }

            @Override
            public void bindView(final MallItemMainGoodsBinding model, final int position, final ShopModel bean) {
                model.setShop(bean);
                model.executePendingBindings();

                setOnClick(model.getRoot(), bean, position);
            }
        };
    }


    private void initTopThree(List<ShopModel> mList) {

        VISIBLE($(R.id.rank_layout));

        int size = mList.size();

        if (size > 3) {
            size = 3;
        }

        // Both parts are made visible again first because an earlier load with fewer items may
        // have hidden them.
        VISIBLE($(R.id.rank_right));
        VISIBLE($(R.id.rank_third_layout));

        // One item hides the whole right column, two hide only the third tile; with three nothing
        // is hidden.
        if (size == 1) {
            INVISIBLE($(R.id.rank_right));
        } else if (size == 2) {
            INVISIBLE($(R.id.rank_third_layout));
        }

        for (int i = 0; i < size; i++) {
            ShopModel model = mList.get(i);
            // onClick later casts this tag back to ShopModel, so it must be set for the tile's tap
            // to work.
            $(layoutId[i]).setTag(model);

            ((TextView) $(nameId[i])).setText(model.getGoodsName());
            ((TextView) $(priceId[i])).setText(new ShopModel().getPrice(model.goodsPrice));
            ((NetImageView) $(imageId[i])).resize(screenWith / 2, screenWith / 2).load(model.getGoodsImage(), R.drawable.mall_pic);
        }
    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        //详情
        AIJKMallconfig.openGoodsDetail(mContext, ((ShopModel)obj).getGoodsCommonid());
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // Whatever icon the caller asks for, this screen always shows mall_error.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((HttpMall) request(HttpMall.class, noData)).HttpMall(1, 0, 0, 0, "", "10", 0, mPage, mPageCount);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When mHasNext is false no request is sent; the refresh is ended from a task posted to
        // the view, so it runs after this callback returns, and a bottom-of-list message is shown.
        if (mHasNext) {
            ((HttpMall) request(HttpMall.class, noData, true)).HttpMall(1, 0, 0, 0, "", "10", 0, mPage, mPageCount);
        } else {
            refreshView.post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().onRefreshComplete();
                    getRecyclerView().getFooterLayout().showBottomText("别拉了我们是有底线的");
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rank_first_layout || id == R.id.rank_second_layout || id == R.id.rank_third_layout) {
            AIJKMallconfig.openGoodsDetail(mContext, ((ShopModel)v.getTag()).getGoodsCommonid());
        }
    }

    @Override
    protected void onRequestEmpty(boolean loadMore, String noDataToast) {
        super.onRequestEmpty(loadMore, noDataToast);

        // An empty result also hides the header, so tiles from an earlier load are not left
        // showing.
        GONE($(R.id.rank_layout));
    }
}
