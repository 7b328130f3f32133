/*
 * Shows a message with cancel and confirm buttons from the universal_pop layout, and forwards each
 * button press to the UniversalPopCallBack given to the constructor. There is no show animation
 * and no click-to-dismiss view, so the window does nothing else on a press.
 */
package com.dallavan.huikangyunbao.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用提示弹窗：一段提示文字，取消和确定两个按钮。关闭由回调决定。
 */
public class UniversalPopupWindow extends BasePopupWindow {
    private UniversalPopCallBack universalPopCallBack;

    public UniversalPopupWindow(Context context, String message, UniversalPopCallBack universalPopCallBack) {
        super(context);
        // Stored before the listeners are attached; a null callback is accepted here, but then
        // either button throws when pressed.
        this.universalPopCallBack = universalPopCallBack;
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        // The views are found right after super(context), which relies on the base constructor
        // having already inflated onCreatePopupView's layout.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UniversalPopupWindow.this.universalPopCallBack.cancel();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UniversalPopupWindow.this.universalPopCallBack.confirm();
            }
        });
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
        return createPopupById(R.layout.universal_pop);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.lin_anim);
    }

    /**
     * Implemented by the caller; each press of a button calls its method once, and any dismissing
     * is up to the implementation.
     */
    public interface UniversalPopCallBack {
        void cancel();

        void confirm();
    }
}
