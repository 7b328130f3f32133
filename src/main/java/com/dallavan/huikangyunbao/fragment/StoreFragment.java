package com.dallavan.huikangyunbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.ralvomex.mall.view.FragmentMallMainV4;

/**
 * 商城 tab of both homes; MainActivityMom and MainActivityFather open it only when logged in. It
 * hosts the mall's home, added the first time the tab is shown so the mall loads only then.
 */
public class StoreFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getChildFragmentManager().findFragmentById(R.id.frame_store) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.frame_store, new FragmentMallMainV4()).commit();
        }
    }
}
