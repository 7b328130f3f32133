package com.dallavan.huikangyunbao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseFragment;

/**
 * 圈子 tab of both homes; MainActivityMom and MainActivityFather open it only when logged in.
 */
public class CircleFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle, container, false);
    }
}
