/*
 * A centred grey line of text that PullToRefreshBase uses for both its header and its footer, each
 * made with its own three labels. The parent switches it between the pull and release labels while
 * dragging, and to the refreshing label once a refresh starts. showBottomText instead shows any
 * text and asks the parent to reveal the footer for 1500ms.
 */
package com.ralvomex.xlibs.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @类作用 下拉刷新的头部/上拉加载的底部提示条
 */
public class LoadingLayout extends TextView {

    private final String mPullLabel;
    private final String mReleaseLabel;
    private final String mRefreshingLabel;
    private final PullToRefreshBase<?> mParent;

    LoadingLayout(Context context, PullToRefreshBase<?> parent, String pullLabel, String releaseLabel, String refreshingLabel) {
        super(context);
        mParent = parent;
        mPullLabel = pullLabel;
        mReleaseLabel = releaseLabel;
        mRefreshingLabel = refreshingLabel;
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setText(pullLabel);
    }

    /**
     * 拖动中: 未达到刷新距离显示"下拉刷新", 达到后显示"松开刷新"
     */
    void pulling(boolean readyToRelease) {
        setText(readyToRelease ? mReleaseLabel : mPullLabel);
    }

    void refreshing() {
        setText(mRefreshingLabel);
    }

    /**
     * 在底部短暂显示提示文字(如没有更多数据)
     */
    public void showBottomText(String text) {
        setText(text);
        // The parent ignores this while a refresh or drag is under way, so the text may change
        // without being seen.
        mParent.showFooterFor(1500);
    }
}
