/*
 * Shows the signed-in user's feedback list. onCreate binds the views, and initView creates the
 * adapter over bodyBeanList and puts the status view in its loading state. initData then requests
 * the list for the stored uid. initView must run first, because the success callback refreshes the
 * adapter that initView creates. The response switches the status view to empty, content or error.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.MyFeedbackRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.FeedbackListBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.classic.common.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 我的反馈
 */

public class MyFeedbackActivity extends BaseActivity {

    @BindView(R.id.msv)
    MultipleStatusView msv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyFeedbackRvAdapter myFeedbackRvAdapter;
    /**
     * Backing list shared with the adapter. Results are appended to it in place, so notifying the
     * adapter is enough to show them and no new adapter is needed.
     */
    private List<FeedbackListBean.BodyBean> bodyBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        initTitle("我的反馈");
        initBack();
        initView();
        initData();
    }

    private void initData() {
        List<String> bodyList = new ArrayList<>();
        // The request body is a one-element list holding only the stored uid.
        bodyList.add(SharedPreferencesManager.instance().getHUIKANGUid());
        RetrofitFactory.getInstance()
                .getFeedbackListBean(HttpHeadUtils.getHead("cbs_mch.NewsService","getFeedList"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FeedbackListBean>() {
                    @Override
                    protected void onHandleSuccess(FeedbackListBean feedbackListBean) {
                        // An empty body switches to the empty state. Otherwise the items are
                        // appended, the adapter is refreshed and the list is shown.
                        if (feedbackListBean.getBody().size() == 0) {
                            msv.showEmpty();
                        } else {
                            bodyBeanList.addAll(feedbackListBean.getBody());
                            myFeedbackRvAdapter.notifyDataSetChanged();
                            msv.showContent();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Any failure replaces the loading state with the error state, and the
                        // list stays empty.
                        msv.showError();
                    }
                });
    }

    private void initView() {
        msv.showLoading();
        myFeedbackRvAdapter = new MyFeedbackRvAdapter(mContext, bodyBeanList);
        recyclerView.setAdapter(myFeedbackRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
