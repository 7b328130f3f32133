/*
 * Lets a user confirm authorization with a phone number and a six-digit SMS code. Two text
 * watchers keep phoneIsOk and codeIsOk in step with the fields, and the submit button is enabled
 * only when both flags hold. A tap on the code link checks the phone format and calls sendCode. On
 * a 200 reply, sendCode starts a 60-second TimeCount, and canSendCode stays false until it
 * finishes. A tap on the button sends the app identifier, phone and code through
 * affirmAuthorization; a 200 reply opens a popup that offers to go to login. onDestroy cancels any
 * running timer.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.SendCodeByRegister;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.UniversalPopupWindow;
import com.dallavan.huikangyunbao.utils.RegularUtils;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class UserAuthorizationActivity extends BaseActivity {

    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * False from a successful send until TimeCount.onFinish. While it is false, taps on the code
     * link do nothing at all, not even the format toast.
     */
    boolean canSendCode = true;
    /**
     * Written only by the phone watcher; read by the code watcher to decide whether its own valid
     * result may enable the button.
     */
    boolean phoneIsOk = false;
    /**
     * Mirror of phoneIsOk for the code field; the button is enabled only by the watcher that runs
     * when the other flag is already true.
     */
    boolean codeIsOk = false;

    private UniversalPopupWindow universalPopupWindow;

    /**
     * Held so that a later successful send, or onDestroy, can cancel the countdown before it
     * touches tvGetCode again.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authorization);
        ButterKnife.bind(this);
        initTitle("授权");
        initBack();
        // A valid number enables the button only if the code is already valid. Any invalid text
        // disables it at once, whatever the code state.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (RegularUtils.checkPhone(String.valueOf(s))) {
                    phoneIsOk = true;
                    if (codeIsOk) {
                        btnRegister.setEnabled(true);
                        btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    phoneIsOk = false;
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(getResources().getColor(R.color.themeColor));
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: exactly six characters of any kind count as valid.
                // Five or seven characters both disable the button.
                if (s.length() == 6) {
                    codeIsOk = true;
                    if (phoneIsOk) {
                        btnRegister.setEnabled(true);
                        btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    codeIsOk = false;
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(getResources().getColor(R.color.themeColor));
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from relabelling tvGetCode after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_getCode, R.id.btn_register})
    public void onViewClicked(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.tv_getCode:
                // During the countdown the tap is ignored silently, so the button cannot trigger a
                // second send.
                if (canSendCode) {
                    if (RegularUtils.checkPhone(String.valueOf(etPhoneNumber.getText()))) {
                        sendCode();
                    } else {
                        ToastUtil.to("请输入正确格式的手机号");
                    }
                }
                break;
            case R.id.btn_register:
                // No field check here, because the button only becomes clickable once both
                // watchers have enabled it.
                affirmAuthorization();
                break;

            default:
                break;
        }
    }

    /**
     * 确认授权
     */
    private void affirmAuthorization() {
        // The body is a positional list (app identifier, phone, code) read from the fields at the
        // moment of the tap, under a header naming the register service and method.
        Map<String, String> headMap = HttpHeadUtils.getHead("cas.registerService", "exportProduceRole");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");
        body.add(String.valueOf(etPhoneNumber.getText()));
        body.add(String.valueOf(etCode.getText()));
        RetrofitFactory.getInstance()
                .affirmAuthorization("http://api.example/*.jsonRequest", headMap, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // Only code 200 counts as success. Any other code in a parsed reply shows
                        // the same failure toast as a transport error.
                        if (sendCodeByRegister.getCode() == 200) {
                            // A new popup is built on each success. Cancel only dismisses it;
                            // confirm dismisses it and starts LoginActivity, leaving this screen
                            // on the back stack.
                            universalPopupWindow = new UniversalPopupWindow(mContext, "授权成功前往登录", new UniversalPopupWindow.UniversalPopCallBack() {
                                @Override
                                public void cancel() {
                                    universalPopupWindow.dismiss();
                                }

                                @Override
                                public void confirm() {
                                    universalPopupWindow.dismiss();
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                            universalPopupWindow.showPopupWindow();
                        } else {
                            ToastUtil.to("授权失败");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("授权失败");
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The body holds the app identifier, then the phone number, in that order.
        Map<String, String> headMap = HttpHeadUtils.getHead("cas.smsService", "getIdentifyingCodeByRegister");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");
        body.add(String.valueOf(etPhoneNumber.getText()));
        RetrofitFactory.getInstance()
                .sendCodeByRegister("http://api.example/*.jsonRequest", headMap, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // A non-200 reply shows nothing and leaves canSendCode true, so the user
                        // can tap again at once.
                        if (sendCodeByRegister.getCode() == 200) {
                            ToastUtil.to("验证码发送成功");
                            canSendCode = false;
                            // Cancelling the old timer first keeps two timers from writing the
                            // label at the same time.
                            if (timeCount != null) {
                                timeCount.cancel();
                            }
                            // 60 * 1000 ms in total with 1000 ms ticks, so the label counts down
                            // about once a second until onFinish restores it.
                            timeCount = new TimeCount(60 * 1000, 1000);
                            timeCount.start();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("验证码发送失败");
                    }
                });
    }

    /**
     * 定制计时功能
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Inner class, so its callbacks can reset canSendCode and relabel tvGetCode directly. It
         * is created inside the observer that runs on the main thread, so the callbacks arrive
         * there too.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔 
        }

        @Override
        public void onFinish() {// 计时完毕时触发 
            // Reopens sending before the label is restored. The following cancel() has no further
            // effect once the timer has finished.
            canSendCode = true;
            tvGetCode.setText("获取验证码");
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示 
            // Integer division truncates: 59500 ms left shows as 59.
            tvGetCode.setText((millisUntilFinished / 1000) + " 秒");
        }
    }


}
