/*
 * Shows two video lists filled from a single network request: a horizontal row of hot items and a
 * vertical list of regular items. onCreate binds the views, sets the title and back button, then
 * calls iniView and initData in that order. iniView shows the loading state and builds both
 * adapters over this activity's own list fields. initData sends the request on an IO thread and
 * handles the result on the main thread, where it either refills those lists in place and notifies
 * the adapters or switches the status view to its error state.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.CommonVideoListRvAdapter;
import com.dallavan.huikangyunbao.adapter.HotVideoListRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.VideoListBean;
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
 * @Dsc :视频列表页面
 */
public class VideoListActivity extends BaseActivity {
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    /**
     * Backs hotVideoListRvAdapter; the same list object must be kept and only cleared and
     * refilled, or the adapter would keep showing the old list.
     */
    private List<VideoListBean.BodyBean.HotBean> hotBeanList = new ArrayList<>();
    private HotVideoListRvAdapter hotVideoListRvAdapter;
    /**
     * Backs commonVideoListRvAdapter under the same keep-and-refill rule as hotBeanList.
     */
    private List<VideoListBean.BodyBean.PuBean> puBeanList = new ArrayList<>();
    private CommonVideoListRvAdapter commonVideoListRvAdapter;
    /**
     * Status container that iniView switches to loading, and the request callbacks switch to
     * content or error.
     */
    @BindView(R.id.msv)
    MultipleStatusView msv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        initTitle("精选课堂");
        initBack();
        // iniView runs first so the loading state is visible and both adapters exist before
        // initData's callback calls notifyDataSetChanged on them.
        iniView();
        initData();
    }

    /**
     * Request parameters are positional: first the current state read from
     * SharedPreferencesManager, turned into a String, then the integer 2.
     */
    private void initData() {
        ArrayList<Object> videoListList = new ArrayList<>();
        videoListList.add(String.valueOf(SharedPreferencesManager.instance().getNowState()));
        videoListList.add(2);
        // The header names the service and method to call; subscribeOn moves the request off the
        // main thread, and observeOn brings the callbacks back to it so they may touch views.
        RetrofitFactory.getInstance().getVideoListBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "getTextList"), videoListList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoListBean>() {
                    @Override
                    protected void onHandleSuccess(VideoListBean videoListBean) {
                        msv.showContent();
                        // Clearing before addAll makes each response replace the previous contents
                        // instead of appending to them.
                        hotBeanList.clear();
                        hotBeanList.addAll(videoListBean.getBody().getHot());
                        hotVideoListRvAdapter.notifyDataSetChanged();
                        puBeanList.clear();
                        puBeanList.addAll(videoListBean.getBody().getPu());
                        commonVideoListRvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // The error code is not used; the lists keep whatever they last held and
                        // only the status view changes.
                        msv.showError();
                    }
                });
    }

    private void iniView() {
        msv.showLoading();
        hotVideoListRvAdapter = new HotVideoListRvAdapter(mContext, hotBeanList);
        rvHot.setAdapter(hotVideoListRvAdapter);
        rvHot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        commonVideoListRvAdapter = new CommonVideoListRvAdapter(mContext, puBeanList);
        rvCommon.setAdapter(commonVideoListRvAdapter);
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, this vertical list does not scroll by itself inside an
        // enclosing scrolling parent, so it moves together with the rest of the page.
        rvCommon.setNestedScrollingEnabled(false);
    }
}
