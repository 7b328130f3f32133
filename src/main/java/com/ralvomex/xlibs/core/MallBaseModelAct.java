package com.ralvomex.xlibs.core;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * A screen whose content is the data-binding layout getLayoutId(); getModel() is its binding,
 * ready when super.onCreate returns.
 */
public abstract class MallBaseModelAct<T extends ViewDataBinding> extends MallBaseActivity {
    private T model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = DataBindingUtil.setContentView(this, getLayoutId());
    }

    public abstract int getLayoutId();

    public T getModel() {
        return model;
    }
}
