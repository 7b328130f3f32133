/*
 * A form for rating an order and writing a comment. Submit checks the rating first and then the
 * text. It then sends HttpMallOrderComment with the intent's "Key2" and "Key1" longs (0 if
 * missing), the text and the star count. On code 200 it returns RESULT_OK with the launching
 * intent and finishes; otherwise it shows the server message. A counter under the text box shows
 * the current length against MAX_LENGTH.
 */
package com.ralvomex.mall.view.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.TextWatcherCompat;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

/**
 * 描述: 商品评价
 */
public class MallOrderAppraise extends MallBaseActivity {
    EditText editText;
    TextView tip;
    RatingBar ratingBar;
    /**
     * Request code for opening this screen for a result.
     */
    public static final int REQUEST_APPRAISE = 0x350;
    /**
     * Used as the denominator of the counter text, for example "37/200".
     */
    public static final int MAX_LENGTH = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_mall_order_appraise);
        initUI();
    }

    private void initUI() {
        addActionBar("商品评价");
        $(R.id.appraise_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick(v)) {
                    // A rating of 0 means no stars were chosen; this check runs before the text
                    // check, so an empty form reports the missing rating.
                    if (ratingBar.getRating() == 0) {
                        showToast("亲，您还没有评分哦");
                    } else if (TextUtils.isEmpty(editText.getText().toString())) {
                        showToast("亲，请输入评价内容");
                    } else {
                        hiddenKeybord();
                        showProgressDialog("");
                        new HttpMall(mContext, new OnRequestCallback() {

                            @Override
                            public void onFailure(Call call, int errorTag, String msg) {
                                dismissProgressDialog();
                                showToast(msg);

                            }

                            @Override
                            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                                dismissProgressDialog();
                                if (code == 200) {
                                    showToast("评价成功~");
                                    // Finishing with RESULT_OK is the signal the caller can check
                                    // to reload its data.
                                    setResult(RESULT_OK, getIntent());
                                    finish();
                                } else {
                                    showToast(msg);
                                }
                            }
                        }).HttpMallOrderComment(getIntent().getLongExtra("Key2", 0), getIntent().getLongExtra("Key1", 0), editText.getText().toString(), (int) ratingBar.getRating());
                    }

                }
            }
        });
        // The views are looked up after the submit listener is set; this works because the
        // listener reads them only on a click, after initUI has finished.
        editText = (EditText) $(R.id.edit);
        tip = (TextView) $(R.id.tip);
        tip.setText("0/" + MAX_LENGTH);
        ratingBar = (RatingBar) $(R.id.ratingBar1);
        editText.addTextChangedListener(new TextWatcherCompat() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Counts characters after each edit; for example, a two-character comment shows
                // "2/200".
                tip.setText(editText.getText().toString().length() + "/" + MAX_LENGTH);
            }
        });
    }
}
