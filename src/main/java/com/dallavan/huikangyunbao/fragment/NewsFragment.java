/*
 * Shows a vertical list of news items for one category, whose id is passed in the fragment
 * arguments. onViewCreated reads the id, attaches an adapter built on the fragment's own list, and
 * calls initData. initData requests the list through Retrofit with RxJava and, on success,
 * replaces the list contents and notifies the adapter. Because the adapter and the fragment share
 * the same list object, the list is edited in place rather than reassigned.
 */
package com.dallavan.huikangyunbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.NewsRvAdapter;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.InforamtionListBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewsRvAdapter newsRvAdapter;
    /**
     * Passed to NewsRvAdapter through its constructor; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private List<InforamtionListBean.BodyBean> bodyBeanList = new ArrayList<>();
    /**
     * Category id read from the arguments and sent as the only request parameter.
     */
    private int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments Bundle; a Bundle without "id" makes
        // getInt return 0.
        id = getArguments().getInt("id");
        // The adapter starts with the still-empty list, so the screen is blank until the request
        // returns.
        newsRvAdapter = new NewsRvAdapter(mContext, bodyBeanList);
        recyclerView.setAdapter(newsRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initData();

    }

    private void initData() {
        // Load the news list for this category id
        Map<String, String> informationListMap = HttpHeadUtils.getHead("cbs_mch.NewsService", "getTextList");
        // The request body is a positional parameter list whose single element is the category id,
        // for example [5] for id 5.
        ArrayList<Object> informationListList = new ArrayList<>();
        informationListList.add(id);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the adapter notification in onHandleSuccess must run.
        RetrofitFactory.getInstance()
                .getInforamtionListBean(informationListMap, informationListList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InforamtionListBean>() {
                    @Override
                    protected void onHandleSuccess(InforamtionListBean inforamtionListBean) {
                        // Clearing first makes a repeated load replace the old items instead of
                        // appending to them.
                        bodyBeanList.clear();
                        bodyBeanList.addAll(inforamtionListBean.getBody());
                        newsRvAdapter.notifyDataSetChanged();
                    }

                    // The error handler is empty, so a failed request leaves the list showing
                    // whatever it held before.
                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView reference.
        unbinder.unbind();
    }
}
