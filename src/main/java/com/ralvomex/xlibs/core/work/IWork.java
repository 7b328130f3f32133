package com.ralvomex.xlibs.core.work;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.MallBaseModelAct;

/**
 * Runs a screen's numbered tasks (Execute) off the screen's class; results go to the given
 * IWorkResult. getModel() is the screen's binding when the screen is a MallBaseModelAct.
 */
public abstract class IWork<T extends ViewDataBinding> {
    protected Context mContext;
    private MallBaseActivity mActivity;
    private MallBaseFragment mFragment;

    public IWork(MallBaseActivity activity) {
        mActivity = activity;
        mContext = activity;
    }

    public IWork(MallBaseFragment fragment) {
        mFragment = fragment;
        mContext = fragment.mContext;
    }

    public MallBaseActivity getActivity() {
        return mActivity != null ? mActivity : (MallBaseActivity) mFragment.getActivity();
    }

    public T getModel() {
        MallBaseActivity activity = getActivity();
        return activity instanceof MallBaseModelAct ? ((MallBaseModelAct<T>) activity).getModel() : null;
    }

    public abstract Object Execute(int taskType, IWorkResult result, Object... params);
}
