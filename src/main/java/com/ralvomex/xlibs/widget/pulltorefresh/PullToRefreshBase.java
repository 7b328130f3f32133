/*
 * Stacks a header, the wrapped content view and a footer in a vertical LinearLayout whose negative
 * margins place the header and footer just outside its bounds; it reveals them by scrolling the
 * whole layout. onInterceptTouchEvent takes over a move once it passes the touch slop, in a
 * direction the Mode allows and in which the content cannot scroll further. onTouchEvent then
 * scrolls by half the finger's travel and updates the label. Releasing with the scroll at
 * mLoadingHeight or beyond starts a refresh and calls the listener; otherwise the layout returns
 * to scroll 0. All touch handling is off while mRefreshing is true.
 */
package com.ralvomex.xlibs.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * @类作用 下拉刷新/上拉加载容器: 头部、可刷新的View、底部三部分纵向排列, 头部和底部平时在可见区域之外,
 * 拖动时通过滚动整个容器露出; 拖过头部高度松手即开始刷新(回调OnRefreshListener2), 刷新完成调用onRefreshComplete
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        //不能拉动
        DISABLED,
        //只能下拉刷新
        PULL_FROM_START,
        //只能上拉加载
        PULL_FROM_END,
        //上下都可以
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        //下拉刷新
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        //上拉加载
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Scroll distance is the finger's travel divided by this value, so a 100px drag moves the
     * header 50px.
     */
    private static final float FRICTION = 2.0f;

    private Mode mMode = Mode.BOTH;
    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener2<T> mOnRefreshListener;
    /**
     * This is 50dp in pixels. It is the height of both header and footer and also the scroll
     * distance that arms a refresh; at density 2 it is 100px.
     */
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private boolean mRefreshing;
    //当前拖动: 0 未拖动, 1 下拉, -1 上拉
    private int mDragging;
    private float mInitialY;

    /**
     * Hides a footer shown by showFooterFor, unless a refresh or a drag has taken over the scroll
     * position in the meantime.
     */
    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing && mDragging == 0) scrollTo(0, 0);
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLoadingHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new LoadingLayout(context, this, "下拉刷新", "松开刷新", "正在刷新...");
        LayoutParams headerLp = new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight);
        // The negative top margin puts the header above the top edge; scrolling to -mLoadingHeight
        // brings it into view.
        headerLp.topMargin = -mLoadingHeight;
        addView(mHeaderLayout, headerLp);

        // This is called from the constructor, so a subclass's own field initialisers have not run
        // yet when it executes.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 gives the content all of the layout's height, so the header and
        // footer can only sit off-screen.
        addView(mRefreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooterLayout = new LoadingLayout(context, this, "上拉加载更多", "松开加载更多", "正在加载...");
        LayoutParams footerLp = new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight);
        footerLp.bottomMargin = -mLoadingHeight;
        addView(mFooterLayout, footerLp);
    }

    /**
     * 创建可刷新的View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 代码触发下拉刷新: 显示头部并回调onPullDownToRefresh
     *
     * @param doScroll 是否露出头部
     */
    public void setRefreshing(boolean doScroll) {
        // Ignored while a refresh is already running, so the listener is not called twice.
        if (!mRefreshing) startRefreshing(true, doScroll);
    }

    /**
     * 刷新(或加载)完成, 收起头部/底部
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mDragging = 0;
        mHeaderLayout.pulling(false);
        mFooterLayout.pulling(false);
        scrollTo(0, 0);
    }

    void showFooterFor(long millis) {
        if (mRefreshing || mDragging != 0) return;
        scrollTo(0, mLoadingHeight);
        // Removing the pending hide first makes repeated calls restart the timer instead of
        // stacking several hides.
        removeCallbacks(mHideFooter);
        postDelayed(mHideFooter, millis);
    }

    private void startRefreshing(boolean fromStart, boolean doScroll) {
        mRefreshing = true;
        removeCallbacks(mHideFooter);
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.refreshing();
        // With doScroll false the label changes and the listener runs, but the header stays out of
        // view.
        if (doScroll) scrollTo(0, fromStart ? -mLoadingHeight : mLoadingHeight);
        if (mOnRefreshListener != null) {
            if (fromStart) mOnRefreshListener.onPullDownToRefresh(this);
            else mOnRefreshListener.onPullUpToRefresh(this);
        }
    }

    private boolean isReadyForPullStart() {
        // canScrollVertically(-1) is false when the content is at its top, which is the only time
        // a pull down may start.
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh the touches are not taken, so the content scrolls normally and no
        // second refresh can start.
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // A positive dy means the finger moved down. For example, with a slop of 16px, a
                // 20px downward move on content already at its top sets mDragging to 1.
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mDragging = -1;
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // If the touch came here without being intercepted, the same direction test runs
                // now.
                if (mDragging == 0) onInterceptTouchEvent(event);
                if (mDragging == 0) return true;
                // For example, a dy of 240px gives a distance of 120; with mLoadingHeight at 100
                // the label switches to the release text.
                int distance = (int) (Math.abs(dy) / FRICTION);
                if (mDragging == 1 && dy > 0) {
                    scrollTo(0, -distance);
                    mHeaderLayout.pulling(distance >= mLoadingHeight);
                } else if (mDragging == -1 && dy < 0) {
                    scrollTo(0, distance);
                    mFooterLayout.pulling(distance >= mLoadingHeight);
                } else {
                    // The finger went back past its starting point, so the layout snaps back to
                    // scroll 0 instead of showing the other end.
                    scrollTo(0, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // getScrollY is negative while the header shows and positive while the footer
                // shows, hence the absolute value.
                if (mDragging != 0 && Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefreshing(mDragging == 1, true);
                } else {
                    onRefreshComplete();
                }
                // Cleared so that mHideFooter, showFooterFor and the next gesture do not see a
                // leftover drag.
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }
}
