/*
 * Modal loading dialog whose whole content is an animated GIF view built in code. Both
 * constructors run init, and taps outside the dialog do not close it.
 */
package com.dallavan.huikangyunbao.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dallavan.huikangyunbao.R;

import pl.droidsonroids.gif.GifImageView;

public class Loading extends Dialog {
    private Context context;

    public Loading(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public Loading(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    void init() {
        GifImageView gifImageView = new GifImageView(context);
        gifImageView.setImageResource(R.mipmap.loading);
        setContentView(gifImageView);
        // Adds bottom padding equal to the px200 dimension, truncated to whole pixels, after the
        // view is set as content.
        gifImageView.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.px200));
        setCanceledOnTouchOutside(false);
    }
}
