/*
 * Builds a horizontal search bar in code: a single-line EditText that takes all the spare width,
 * with a padded cancel TextView beside it. Tapping cancel removes the edit text's focus, hides the
 * soft keyboard for its window and then calls the registered OnCancelSearchLayout, if one is set.
 * Callers reach both children through the getters to add their own listeners, hints or text.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @类作用 搜索栏: 输入框 + 取消按钮; 取消时收起输入框(清除焦点、隐藏键盘)后回调OnCancel
 */
public class SearchBarLayout extends LinearLayout {

    private EditText mEditText;
    private TextView mCancelText;
    private OnCancelSearchLayout mOnCancel;

    public interface OnCancelSearchLayout {
        void OnCancel();
    }

    public SearchBarLayout(Context context) {
        this(context, null);
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setHint("搜索");
        mEditText.setSingleLine(true);
        // The keyboard shows a search action key. Handling it is left to an editor action listener
        // attached through getEditText.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A width of 0 with weight 1 makes the edit text fill whatever width the cancel button
        // leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCancelText = new TextView(context);
        mCancelText.setText("取消");
        mCancelText.setGravity(Gravity.CENTER);
        // This is 10dp converted to pixels and truncated; at density 3 it gives 30px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mCancelText.setPadding(pad, pad, pad, pad);
        addView(mCancelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null. In that case the keyboard step is skipped, but
                // the cancel callback still runs.
                if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                if (mOnCancel != null) mOnCancel.OnCancel();
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getCancelTextView() {
        return mCancelText;
    }

    public void setCancelVisible(int visibility) {
        mCancelText.setVisibility(visibility);
    }

    public void setCancelSearchLayout(OnCancelSearchLayout onCancel) {
        mOnCancel = onCancel;
    }
}
