/*
 * Shows a pull-to-refresh list of recommended goods for one shop, loaded either as hot goods or as
 * goods followed under a category, depending on the fragment arguments. onCreateView copies the
 * arguments into fields before the base class builds the view, and the refresh callbacks use those
 * fields to choose and fill the request. The adapter registers each row and its add button, so
 * onListItemPartClick receives both and splits them by view id. The add button fetches the full
 * goods detail and opens a detail screen for result, while any other click opens the mall detail
 * page through an intent.
 */
package com.ralvomex.mall.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.AppConfig;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ViewHolder;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

import okhttp3.Call;

public class RecommendGoodsFragment extends MallBaseRecyclerFragment<ShopModel>{
    /**
     * Category id and shop owner id sent with the goods requests; both stay 0 when no arguments
     * are given or the keys are missing.
     */
    private long gcId;
    private long openUid;
    private String openName;

    /**
     * Picks the hot-goods request over the followed-goods request on refresh; defaults to false.
     */
    private boolean isHotGoods;
    /**
     * Message handed to the base request helper with each list request.
     */
    private String noData = "暂无推荐商品";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreateView, so the fields are set before the base view
        // setup runs; without arguments every field keeps its default.
        if(getArguments() != null){
            isHotGoods = getArguments().getBoolean("Key1", false);
            gcId = getArguments().getLong("Key2");
            openUid = getArguments().getLong("Key3");
            openName = getArguments().getString("Key4");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemPartClick(View view, Object model, int position) {
        final ShopModel shopModel = (ShopModel) model;
        // Only the add button reaches this branch; the progress dialog is dismissed in both the
        // failure and the success callback.
        if(view.getId() == R.id.mall_item_add) {
            showProgressDialog("");
            // Detail is requested with the goods common id and a second argument of 0 on the
            // service platform, 1 otherwise.
            new HttpMall(mContext,new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int action, String error) {
                    dismissProgressDialog();
                    showToast("加载商品失败~");
                }
                @Override
                public void onSucsess(Call call, int action, int code, String msg, NetResult mResult) {
                    dismissProgressDialog();
                    // A null result opens nothing, and the user stays on the list once the dialog
                    // closes.
                    ShopModel bean = (ShopModel) mResult.getResultData();
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Key1", bean);
                        bundle.putLong("Key2",openUid);
                        // Opened for result with request code 900, passing the loaded goods and
                        // the shop owner id.
                        IntentHelper.openClassResult(mContext, RecommendGoodsDetailAct.class, 900,bundle);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }).HttpMallDetial(shopModel.getGoodsCommonid(),AppConfig.getInstance().isServicePlat()? 0 : 1);

        }else {
            // Any other clicked view, including the whole row, opens the page resolved from the
            // action_mall_detail string, with activity_from fixed at 4.
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_detail);
                }
                @Override
                public Intent createIntent() {
                    return new Intent().putExtra("Key1", shopModel.getGoodsCommonid())
                            .putExtra("Key2", openUid)
                            .putExtra("Key3", openName)
                            .putExtra("activity_from",4);
                }
            };
            IntentHelper.openClass(mContext, mallIntent);
        }
    }

    @Override
    protected void initUI() {
        setDividerShow();
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<ShopModel> initAdapter() {
        return new BaseAdapter<ShopModel>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.mall_layout_goods_recommed;
            }

            @Override
            public void bindView(View convertView, int position, ShopModel bean) {
                NetImageView img = ViewHolder.get(convertView, R.id.mall_item_img);
                // R.drawable.mall_pic is the fallback image passed to load.
                img.load(bean.getGoodsImage(),R.drawable.mall_pic);
                TextView tvName = ViewHolder.get(convertView, R.id.mall_item_name);
                tvName.setText(bean.getGoodsName());

                TextView tvPrice = ViewHolder.get(convertView, R.id.mall_item_price);
                String price =  bean.getGoodsPrice();
                tvPrice.setText(price);

                // The row and the add button are registered separately so onListItemPartClick can
                // tell them apart by view id.
                setOnClick(convertView,bean,position);
                // 详情
                setOnClick(addClickEffect(ViewHolder.get(convertView, R.id.mall_item_add)),bean,position);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_recyclerview_without_title;
    }

    // 空视图
    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // Always shows the mall_error icon, whatever errorIcon is passed in.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Ids are sent as strings; the followed-goods call also passes a fixed "1" before the
        // category id.
        if (isHotGoods) {
            ((HttpMall) request(HttpMall.class, noData)).HttpGetHotGoods(""+openUid);
        } else {
            ((HttpMall) request(HttpMall.class, noData)).HttpGetGoodsFollow("1",""+gcId,""+openUid);
        }

    }

    /**
     * The list has no paging: a pull up only ends the refresh and shows the end-of-list footer
     * text, posted so it runs after this callback returns.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 处理没有数据的问题
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().onRefreshComplete();
                getRecyclerView().getFooterLayout().showBottomText("别拉了我们是有底线的");
            }
        });
    }
}
