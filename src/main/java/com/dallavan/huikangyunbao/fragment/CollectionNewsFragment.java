/*
 * Shows the current user's saved news items in a vertical list, moving a MultipleStatusView
 * through loading, empty, content and error states. After ButterKnife binds the views,
 * onViewCreated calls initView, which attaches the adapter to bodyBeanList and only then starts
 * the request in initData, so a response only has to refill that list and notify the adapter. The
 * request runs on the io scheduler and delivers on the main thread. Its Disposable is kept so that
 * onDestroyView can cancel it together with the view.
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
import com.dallavan.huikangyunbao.adapter.CollectionNewsListRvAdapter;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.CollectionVedioListBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.classic.common.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionNewsFragment extends BaseFragment {
    @BindView(R.id.msv)
    MultipleStatusView msv;
    private CollectionNewsListRvAdapter collectionNewsListRvAdapter;
    /**
     * The adapter receives this list by reference, so it is refilled in place rather than
     * replaced; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CollectionVedioListBean.BodyBean> bodyBeanList = new ArrayList<>();
    /**
     * Set by doOnSubscribe when the favourites request starts and null until then, which is why
     * onDestroyView checks it before disposing.
     */
    private Disposable disposable;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_news, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        collectionNewsListRvAdapter = new CollectionNewsListRvAdapter(mContext,bodyBeanList);
        recyclerView.setAdapter(collectionNewsListRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Loading is shown before the request starts, and exactly one of the callbacks below
        // replaces it with the empty, content or error state.
        msv.showLoading();
        initData();
    }

    private void initData() {
        // The body is a one-element list holding a map of the user id and INFORMATION_TYPE "1".
        // The video list sends the same findFavList request with "2", so this value alone
        // separates news favourites from video favourites.
        List<Object> bodyList = new ArrayList<>();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("USERID", SharedPreferencesManager.instance().getHUIKANGUid());
        bodyMap.put("INFORMATION_TYPE", "1");
        bodyList.add(bodyMap);
        RetrofitFactory.getInstance()
                .getCollectionVideoListBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "findFavList"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        disposable = d;
                    }
                })
                .subscribe(new BaseObserver<CollectionVedioListBean>() {
                    @Override
                    protected void onHandleSuccess(CollectionVedioListBean collectionVedioListBean) {
                        // An empty body shows the empty state and leaves the list untouched.
                        // Otherwise the list is replaced wholesale, so 3 items from the server
                        // become exactly 3 rows, with no rows left over from earlier data.
                        if (collectionVedioListBean.getBody().size() == 0) {
                            msv.showEmpty();
                        } else {
                            bodyBeanList.clear();
                            bodyBeanList.addAll(collectionVedioListBean.getBody());
                            collectionNewsListRvAdapter.notifyDataSetChanged();
                            msv.showContent();
                        }



                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        msv.showError();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a request that is still running from delivering into views that are
        // about to be unbound.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }

}
