// Stand-in for MultipleStatusView (com.classic.common), which no registry here serves: shows either
// its content (the children its layout gives it) or a loading, empty or error view built in code.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Content is every child present when inflation finishes. The loading, empty and error views are
 * made in code on first use with fixed text, whereas the library can take custom layouts from
 * attributes, which this stub ignores.
 */
public class MultipleStatusView extends RelativeLayout {
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView, emptyView, errorView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStatusView(loadingView);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = makeText("暂无数据");
            addStatusView(emptyView);
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = makeText("加载失败");
            addStatusView(errorView);
        }
        show(errorView);
    }

    private TextView makeText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addStatusView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    /** Makes the given status view visible, or the content when it is null, and hides the rest. */
    private void show(View status) {
        for (View view : contentViews) {
            view.setVisibility(status == null ? VISIBLE : GONE);
        }
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == status ? VISIBLE : GONE);
            }
        }
    }
}
