/*
 * Shows a paged list of buyer reviews for the product id passed as the "Key1" extra. Paging and
 * list state such as mPage, mPageCount and mHasNext come from the base recycler activity.
 * Pull-down and the initial auto refresh request a page through HttpMall with an empty-list
 * message. Pull-up asks for more only while mHasNext is true and otherwise just ends the load-more
 * state. Each row binds the review to the layout and loads the buyer avatar as a circle.
 */
package com.ralvomex.mall.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActEvaluatListBinding;
import com.ralvomex.mall.model.EvaluatModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 全部评价
 */

public class MallEvaluatAct extends MallBaseRecyclerActivity<EvaluatModel> {

    @Override
    protected void initUI() {
        addActionBar("全部评价");
        setAutoLoadMore();
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new BaseModelAdapter<EvaluatModel, MallActEvaluatListBinding>(mContext) {
            @Override
            public MallActEvaluatListBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallActEvaluatListBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(MallActEvaluatListBinding model, int position, EvaluatModel bean) {
                RatingBar ratingBar = model.ratingBar1;
                // The star count and the rating are both set to the level, so every star is
                // filled: a level of 3 shows three of three stars.
                ratingBar.setNumStars(bean.getEvaluationLevel());
                ratingBar.setRating(bean.getEvaluationLevel());
                model.setEva(bean);
                // The placeholder drawable is used when the buyer avatar cannot be shown.
                model.evaAvatar.loadWithCircle(bean.getBuyerAvatar(), R.drawable.mall_list_yonghu);
            }
        };
    }

    @Override
    public void onListItemPartClick(View v, Object model, int index) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The string is the message shown when no reviews are returned.
        HttpMall http = request(HttpMall.class, "暂无评论");
        http.HttpMallEvaluat(getIntent().getLongExtra("Key1", 0), mPageCount, mPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Without a next page no request is sent, and loadMoreDone only clears the load-more
        // state.
        if (mHasNext) {
            HttpMall http = request(HttpMall.class, "暂无评论", true);
            http.HttpMallEvaluat(getIntent().getLongExtra("Key1", 0), mPageCount, mPage);
        } else {
            loadMoreDone();
        }
    }
}
