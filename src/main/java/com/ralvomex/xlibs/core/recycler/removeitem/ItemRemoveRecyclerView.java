/*
 * Intercepts horizontal drags on rows that contain an item_delete view and scrolls the row's own
 * content left by up to that view's width. On release the row snaps fully open or shut. openRow
 * records the row left open. A touch landing elsewhere first closes it and swallows the rest of
 * that gesture through the closing flag. Click listeners are attached to each row, and to its
 * delete view if present, as the row attaches; they resolve the adapter position only when
 * clicked.
 */
package com.ralvomex.xlibs.core.recycler.removeitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralvomex.mall.R;

/**
 * A list whose rows slide left to show their delete button (id item_delete, laid out past the
 * row's right edge). Only one row is open at a time; a touch elsewhere closes it. A tap on a row
 * goes to onItemClick, a tap on its delete button to onDeleteClick.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    private OnItemClickListener listener;
    private boolean deleteEnabled = true;
    /**
     * The row currently scrolled open, or null; cleared on detach so a recycled view is not later
     * taken as open.
     */
    private View openRow;
    private View touchRow;
    private float downX;
    private float downY;
    /**
     * The touched row's scroll at ACTION_DOWN, so a drag on an already open row continues from its
     * open offset.
     */
    private int startScroll;
    private boolean dragging;
    /**
     * Set when a touch outside the open row is consumed to close it; it stays set until that
     * gesture's up or cancel.
     */
    private boolean closing;
    private final int touchSlop;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View row) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at attach time, because a row's
                        // position can change while it stays attached.
                        int position = getChildAdapterPosition(row);
                        if (listener != null && position != NO_POSITION) {
                            listener.onItemClick(row, position);
                        }
                    }
                });
                View delete = row.findViewById(R.id.item_delete);
                if (delete != null) {
                    delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = getChildAdapterPosition(row);
                            if (listener != null && position != NO_POSITION) {
                                listener.onDeleteClick(position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
                // Rows are recycled, so their slide offset is cleared before the view can be
                // reused.
                row.scrollTo(0, 0);
                if (row == openRow) {
                    openRow = null;
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With false, rows no longer slide open (an open one closes).
     */
    public void setDeleteEnabled(boolean enabled) {
        deleteEnabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    /**
     * Closes the open row.
     */
    public void reset() {
        if (openRow != null) {
            openRow.scrollTo(0, 0);
            openRow = null;
        }
    }

    private int deleteWidth(View row) {
        View delete = row == null ? null : row.findViewById(R.id.item_delete);
        // Width is 0 without an item_delete view or before layout; either way
        // onInterceptTouchEvent will not start a drag.
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                touchRow = findChildViewUnder(downX, downY);
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                // A touch on another row or on empty space closes the open row and consumes the
                // whole gesture; a touch on the open row itself proceeds normally.
                if (openRow != null && openRow != touchRow) {
                    reset();
                    closing = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // Takes over only once the finger passes the touch slop and moves more sideways
                // than vertically, so vertical list scrolling still works.
                if (deleteEnabled && deleteWidth(touchRow) > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (closing) {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                closing = false;
            }
            return true;
        }
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        int width = deleteWidth(touchRow);
        // Moving left raises the scroll, clamped to 0..width. Example: startScroll 0 and width
        // 200, with the finger 150 px left of downX, gives scroll 150.
        int scroll = (int) Math.max(0, Math.min(width, startScroll + downX - e.getX()));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchRow.scrollTo(scroll, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With width 200, a release at scroll 150 opens the row fully, while a release at
                // 80 closes it.
                if (scroll > width / 2) {
                    touchRow.scrollTo(width, 0);
                    openRow = touchRow;
                } else {
                    touchRow.scrollTo(0, 0);
                    openRow = null;
                }
                break;
        }
        return true;
    }
}
