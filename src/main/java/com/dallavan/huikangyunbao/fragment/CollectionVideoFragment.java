/*
 * Shows the current user's saved video items in a vertical list, using the same favourites request
 * as the news list but with INFORMATION_TYPE "2". onViewCreated shows the loading state, attaches
 * the adapter to bodyBeanList and calls initData. The request runs on the io scheduler and its
 * result arrives on the main thread, where it switches the status view to empty, content or error.
 * Both callbacks check msv for null first, which is the state of the bound fields once
 * onDestroyView has unbound them.
 */
package com.dallavan.huikangyunbao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dallavan.huikangyunbao.adapter.CollectionVideoListRvAdapter;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.CollectionVedioListBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.classic.common.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionVideoFragment extends BaseFragment {
    @BindView(R.id.msv)
    MultipleStatusView msv;
    private CollectionVideoListRvAdapter collectionVideoListRvAdapter;
    /**
     * Handed to the adapter by reference, so responses must refill this same instance for the rows
     * to change.
     */
    private List<CollectionVedioListBean.BodyBean> bodyBeanList = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_vodie, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is shown before the adapter and request are set up; the callbacks in initData
        // later replace it.
        msv.showLoading();
        collectionVideoListRvAdapter = new CollectionVideoListRvAdapter(mContext, bodyBeanList);
        recyclerView.setAdapter(collectionVideoListRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initData();
    }

    private void initData() {
        List<Object> bodyList = new ArrayList<>();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("USERID", SharedPreferencesManager.instance().getHUIKANGUid());
        // "2" is the only difference from the news request, and it selects video favourites from
        // the same service method.
        bodyMap.put("INFORMATION_TYPE", "2");
        bodyList.add(bodyMap);
        RetrofitFactory.getInstance()
                .getCollectionVideoListBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "findFavList"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CollectionVedioListBean>() {
                    @Override
                    protected void onHandleSuccess(CollectionVedioListBean collectionVedioListBean) {
                        // A null msv means the views have already been unbound, so the response is
                        // dropped instead of touching them.
                        if (msv == null) {
                            return;
                        }
                        // An empty body keeps whatever the list held and shows the empty state. A
                        // non-empty body replaces the list completely, so 4 items become 4 rows.
                        if (collectionVedioListBean.getBody().size() == 0) {
                            msv.showEmpty();
                        } else {
                            bodyBeanList.clear();
                            bodyBeanList.addAll(collectionVedioListBean.getBody());
                            collectionVideoListRvAdapter.notifyDataSetChanged();
                            msv.showContent();
                        }


                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        if (msv == null) {
                            return;
                        }
                        msv.showError();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is what the null checks in the request
        // callbacks rely on.
        unbinder.unbind();
    }

}
