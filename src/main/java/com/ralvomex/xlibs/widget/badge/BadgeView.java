/*
 * A TextView styled as a small red badge with rounded ends and white centred text. The visibility
 * rule sits in the setText overload that TextView's other setText variants pass through, so
 * callers only ever set the count text.
 */
package com.ralvomex.xlibs.widget.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @类作用 红色角标, 显示数量, 数量为0(或空)时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML is kept; the red pill is built only when there is none.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            // A radius far larger than any badge height makes both ends fully round.
            bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
        setTextColor(Color.WHITE);
        // The text size is set only for views made in code, so a size given in XML is not
        // overwritten.
        if (attrs == null) setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(TextUtils.isEmpty(text) || "0".contentEquals(text) ? GONE : VISIBLE);
    }
}
