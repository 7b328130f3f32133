package com.ralvomex.xlibs.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;

/**
 * The loading / empty overlay (layout mall_layout_empty_view, id empty_layout) shared by the
 * screen bases. A screen whose layout holds an empty_layout uses that one; else one overlay is
 * made per screen. That overlay goes where the caller puts it (a list's setEmptyView); if the
 * caller puts it nowhere, it is laid over the screen's content (below the title bar).
 */
class StateLayout {
    private View overlay;

    /**
     * The overlay of a screen whose views are under root; host is where a parentless overlay is
     * laid over.
     */
    View get(Context context, View root) {
        View inLayout = root == null ? null : root.findViewById(R.id.empty_layout);
        if (inLayout != null) {
            return inLayout;
        }
        if (overlay == null) {
            overlay = LayoutInflater.from(context).inflate(R.layout.mall_layout_empty_view, null);
        }
        return overlay;
    }

    View show(Context context, View root, final ViewGroup host, String msg, int icon, boolean loading,
              final Handler.Callback retry) {
        final View v = get(context, root);
        v.findViewById(R.id.empty_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ImageView iconView = (ImageView) v.findViewById(R.id.empty_icon);
        if (loading || icon == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) v.findViewById(R.id.empty_text)).setText(msg);
        if (retry != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retry.handleMessage(Message.obtain());
                }
            });
        } else {
            v.setOnClickListener(null);
            v.setClickable(true);
        }
        v.setVisibility(View.VISIBLE);
        if (v == overlay && v.getParent() == null && host != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (v.getParent() == null) {
                        lay(v, host);
                    }
                }
            });
        }
        return v;
    }

    void hide(View root) {
        View v = root == null ? null : root.findViewById(R.id.empty_layout);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    private static void lay(View v, ViewGroup host) {
        View title = host.findViewById(R.id.title_bar_layout);
        int top = title != null && title.getVisibility() == View.VISIBLE
                ? Math.max(title.getBottom(), title.getLayoutParams().height) : 0;
        if (host instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = top;
            host.addView(v, lp);
        } else if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.topMargin = top;
            host.addView(v, lp);
        }
    }
}
