package com.ralvomex.xlibs.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.TitleBar;

/**
 * Base of the mall's screens: keeps itself on the ActivityManager stack, and gives the title bar,
 * the loading / empty overlay, a progress dialog, toasts, fragment switching and view helpers.
 * paySuccess / payFailed / payCancel are called by the host app's pay delegate when a payment
 * this screen started ends; pay screens override them.
 */
public class MallBaseActivity extends AppCompatActivity {
    public Context mContext;
    public Fragment contentFragment;
    /**
     * True until the end of the first onResume.
     */
    public boolean isFirstResume = true;

    private final StateLayout stateLayout = new StateLayout();
    private ProgressDialog progressDialog;
    private View lastClickView;
    private long lastClickTime;

    public MallBaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        AIJKMallconfig.getInstance().addActivity(this);
        initStatusBarColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFirstResume = false;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        ActivityManager.getInstance().removeActivity(this);
        AIJKMallconfig.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Runs in onCreate; screens drawn under the status bar override it. By default the theme's
     * status bar stays.
     */
    protected void initStatusBarColor() {
    }

    /**
     * Dark status-bar icons on a light bar (true), or light icons (false).
     */
    public void setStateBarLight(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void paySuccess() {
    }

    public void payFailed() {
    }

    public void payCancel() {
    }

    /**
     * The title bar of the content view with this title.
     */
    public TitleBar addActionBar(String title) {
        return new TitleBar(this, getWindow().getDecorView(), title);
    }

    public <T extends View> T $(int id) {
        return (T) findViewById(id);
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

    public <T extends View> T addClickEffect(int id, View.OnClickListener listener) {
        T view = addClickEffect((T) $(id));
        view.setOnClickListener(listener);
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

    public void setText(int id, String text) {
        ((TextView) $(id)).setText(text);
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

    public int getScreenWidth(Context context) {
        return ViewUtil.getScreenWidth(context);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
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
        return stateLayout.show(this, content(), content(), "加载中...", 0, true, null);
    }

    public void hideLoadView() {
        stateLayout.hide(content());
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
        return stateLayout.show(this, content(), content(), msg, icon, loading, retry);
    }

    private ViewGroup content() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public void hiddenKeybord() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Shows target in the container in place of current (hidden, kept) and makes it the
     * contentFragment.
     */
    public void addFragmentContainer(Fragment current, Fragment target, int containerId) {
        if (current == target) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target);
        }
        ft.commitAllowingStateLoss();
        contentFragment = target;
    }

    public void popToActivity(Context context, Class<?> cls) {
        ActivityManager.getInstance().popToActivity(context, cls);
    }

    public void popToRootActivity() {
        ActivityManager.getInstance().popToRootActivity();
    }
}
