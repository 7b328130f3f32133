/*
 * Shows a popup built from the edit_pop layout with a text field and two buttons, and reports the
 * user's choice through the EditPopCallBack given at construction. The sure button passes the
 * typed text to confirm unless it is empty, in which case a toast is shown instead. The cancel
 * button calls cancel. Neither handler dismisses the popup, so closing it is left to the callback.
 */
package com.dallavan.huikangyunbao.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 编辑弹窗
 */
public class EditPopupWindow extends BasePopupWindow {
    private EditPopCallBack editPopCallBack;
    private TextView btn_cancel, btn_sure;
    private EditText editText;

    public EditPopupWindow(Context context, EditPopCallBack editPopCallBack) {
        super(context);
        this.editPopCallBack = editPopCallBack;
        // Views are looked up only after super(context), because they live inside the popup's
        // inflated layout.
        initView();
    }

    private void initView() {
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_sure = (TextView) findViewById(R.id.btn_sure);
        editText = (EditText) findViewById(R.id.editText);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = String.valueOf(editText.getText());
                // Only a completely empty string is rejected, so text made only of spaces still
                // reaches confirm.
                if (content.equals("")) {
                    ToastUtil.to("输入内容为空，请重新输入");
                } else {
                    editPopCallBack.confirm(content);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPopCallBack.cancel();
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
        return createPopupById(R.layout.edit_pop);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.lin_anim);
    }

    public interface EditPopCallBack {
        void confirm(String content);

        void cancel();
    }
}
