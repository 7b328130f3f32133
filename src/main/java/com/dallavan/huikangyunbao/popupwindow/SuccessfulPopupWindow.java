/*
 * Inflates successful_pop and writes the constructor's message into its text view; it returns null
 * for the show animation and the click-to-dismiss view, and uses lin_anim as the animated view.
 */
package com.dallavan.huikangyunbao.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 成功提示弹窗：只有一段文字，由调用方 dismiss。
 */
public class SuccessfulPopupWindow extends BasePopupWindow {

    public SuccessfulPopupWindow(Context context, String message) {
        // The text view is looked up right after super(context), which relies on the base
        // constructor having already built onCreatePopupView's layout.
        super(context);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.successful_pop);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.lin_anim);
    }
}
