package com.ralvomex.xlibs.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralvomex.mall.R;

/**
 * Base of the mall's fragments, with the helpers of MallBaseActivity and a lazy first load:
 * startFirstLoad() runs once, the first time the fragment is resumed with its view and is shown
 * to the user (its user-visible hint set and not hidden). Subclasses keep their inflated view in
 * mainView.
 */
public class MallBaseFragment extends Fragment {
    public Context mContext;
    public Activity mActivity;
    public View mainView;
    /**
     * Set once the first data arrived (by the subclasses and the list base).
     */
    public boolean hasFirstLoad;
    /**
     * The view exists.
     */
    public boolean isCreated;
    /**
     * True until the end of the first onResume.
     */
    public boolean isFirstResume = true;

    private boolean firstLoadStarted;
    private boolean resumed;
    private final StateLayout stateLayout = new StateLayout();
    private ProgressDialog progressDialog;
    private View lastClickView;
    private long lastClickTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mainView == null) {
            mainView = view;
        }
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirstResume = false;
        resumed = true;
        tryFirstLoad();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryFirstLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryFirstLoad();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        isCreated = false;
        super.onDestroyView();
    }

    private void tryFirstLoad() {
        if (!firstLoadStarted && isCreated && resumed && getUserVisibleHint() && !isHidden()) {
            firstLoadStarted = true;
            startFirstLoad();
        }
    }

    /**
     * The first load, run once when the fragment is first shown.
     */
    protected void startFirstLoad() {
    }

    private View root() {
        return mainView != null ? mainView : getView();
    }

    public <T extends View> T $(int id) {
        return (T) root().findViewById(id);
    }

    public <T extends View> T $(int id, View.OnClickListener listener) {
        T view = $(id);
        view.setOnClickListener(listener);
        return view;
    }

    public void $(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            $(id, listener);
        }
    }

    /**
     * Dims the view while it is pressed.
     */
    public <T extends View> T addClickEffect(T view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * False for a second tap on the same view within half a second.
     */
    public boolean isClick(View view) {
        long now = SystemClock.uptimeMillis();
        boolean accepted = view != lastClickView || now - lastClickTime > 500;
        lastClickView = view;
        lastClickTime = now;
        return accepted;
    }

    public void GONE(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public void VISIBLE(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void INVISIBLE(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public View showLoadView() {
        return stateLayout.show(mContext, root(), host(), "加载中...", 0, true, null);
    }

    public void hideLoadView() {
        stateLayout.hide(root());
    }

    public View showEmptyView(String msg) {
        return showEmptyView(msg, 0);
    }

    public View showEmptyView(String msg, int icon) {
        return showEmptyView(msg, icon, false, null);
    }

    /**
     * The empty overlay with the message and icon; loading shows the progress instead of the
     * icon; a tap on it runs retry.
     */
    public View showEmptyView(String msg, int icon, boolean loading, Handler.Callback retry) {
        return stateLayout.show(mContext, root(), host(), msg, icon, loading, retry);
    }

    /**
     * Where a parentless overlay is laid: the fragment's own view when it can stack children,
     * else its container.
     */
    private ViewGroup host() {
        View root = root();
        if (root instanceof FrameLayout || root instanceof RelativeLayout) {
            return (ViewGroup) root;
        }
        return root != null && root.getParent() instanceof ViewGroup ? (ViewGroup) root.getParent() : null;
    }
}
