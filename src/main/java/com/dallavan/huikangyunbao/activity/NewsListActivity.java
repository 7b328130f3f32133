/*
 * Loads the news list for the user's current state and shows it in a vertical RecyclerView.
 * onCreate sets up the list and adapter, then calls initData. initData sends the current state to
 * the NewsService getTextList call and, on success, swaps the returned news into the list the
 * adapter holds.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.NewsMainRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.HomeNewsBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日热点的“更多”：当前状态下的全部资讯，点一条打开 NewsWebViewActivity。
 */
public class NewsListActivity extends BaseActivity {
    /**
     * The adapter is given this same list, so refreshes change it in place rather than replacing
     * it.
     */
    private List<Object> newsList = new ArrayList<>();
    private NewsMainRvAdapter newsMainRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initTitle("今日热点");
        initBack();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        newsMainRvAdapter = new NewsMainRvAdapter(mContext, newsList);
        recyclerView.setAdapter(newsMainRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initData();
    }

    private void initData() {
        // The same request as the home's news, which lists only the first two of these.
        List<Object> body = new ArrayList<>();
        // The current state number is sent as a string, not as an int.
        body.add(String.valueOf(SharedPreferencesManager.instance().getNowState()));
        // Second body element, passed as the integer 0.
        body.add(0);
        RetrofitFactory.getInstance().getHomeNewsBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "getTextList"), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeNewsBean>() {
                    @Override
                    protected void onHandleSuccess(HomeNewsBean homeNewsBean) {
                        // Clearing before addAll means a repeat load replaces the rows instead of
                        // appending them.
                        newsList.clear();
                        newsList.addAll(homeNewsBean.getBody().getNews());
                        newsMainRvAdapter.notifyDataSetChanged();
                    }

                    // A failure does nothing, so the list stays as it was, which is empty on the
                    // first load.
                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });
    }
}
