/*
 * Lets a user reset the account password by phone. The phone, code and password fields each feed a
 * validity flag, and the submit button is enabled when the field just edited turns valid while the
 * other two flags are already true; a field turning invalid disables it. Requesting a code sends
 * the phone number, and a 200 reply locks the code link behind a 60-second TimeCount. Submitting
 * first validates the code and, only on a 200 reply, calls resetPasswords, whose success popup can
 * lead to LoginActivity. Each network call runs on the io scheduler and reports back on the main
 * thread.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 重置密码页面
 */
public class ResetPasswordsActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_passWord)
    EditText etPassWord;
    @BindView(R.id.iv_canSee)
    ImageView ivCanSee;
    /**
     * Submit button that starts verifyCode; its enabled state and text color are set by the three
     * text watchers.
     */
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Assigned anew on each successful reset so the popup's own callbacks can reach it through
     * this field to dismiss it.
     */
    private UniversalPopupWindow universalPopupWindow;
    /**
     * True while the password is shown as plain text; flipped on each tap of ivCanSee.
     */
    private boolean canSee = false;//控制密码明暗文
    /**
     * Cleared after a successful send and set again by TimeCount.onFinish; while false, taps on
     * tvGetCode do nothing.
     */
    boolean canSendCode = true;//控制发送验证码倒计时
    /**
     * Holds the running countdown so a later send can cancel it and onDestroy can stop it.
     */
    private TimeCount timeCount;
    /**
     * Each of the three flags is written only by its own field's watcher, and the watchers enable
     * the button only when all three are true.
     */
    boolean phoneIsOk = false;//控制手机号有效性
    boolean codeIsOk = false;//控制验证码有效性
    boolean passwordIsOk = false;//控制密码有效性

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_passwords);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it attaches watchers to the bound fields.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick calls, which would otherwise keep writing to tvGetCode after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        initTitle("重置密码");
        initBack();
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//判断手机号有效性
                // Runs on every edit. A valid phone enables the button only if the code and
                // password flags are already true, e.g. typing the last digit after a
                // six-character code and a six-character password are in place.
                if (RegularUtils.checkPhone(String.valueOf(s))) {
                    phoneIsOk = true;
                    if (codeIsOk && passwordIsOk) {
                        btnRegister.setEnabled(true);
                        btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // Any invalid state disables the button at once, whatever the other two flags
                    // hold.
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
            public void afterTextChanged(Editable s) {//判断验证码有效性
                // Exactly six characters counts as valid; five or seven both clear codeIsOk, and
                // the characters themselves are not checked here.
                if (s.length() == 6) {
                    codeIsOk = true;
                    if (phoneIsOk && passwordIsOk) {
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

        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//判断密码有效性
                // Six or more characters is valid, so "abc123" passes and "abc12" does not.
                if (s.length() >= 6) {
                    passwordIsOk = true;
                    if (phoneIsOk && codeIsOk) {
                        btnRegister.setEnabled(true);
                        btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    passwordIsOk = false;
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(getResources().getColor(R.color.themeColor));
                }
            }
        });


    }

    @OnClick({R.id.iv_canSee, R.id.tv_getCode, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_canSee:
                // The first tap shows the password in plain text, the next tap masks it again.
                canSee = !canSee;
                if (canSee) {
                    ivCanSee.setImageResource(R.mipmap.kanbujian);
                    etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the caret at the end of the text after the transformation changes.
                    etPassWord.setSelection(etPassWord.getText().toString().length());
                } else {
                    ivCanSee.setImageResource(R.mipmap.kanj);
                    etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassWord.setSelection(etPassWord.getText().toString().length());
                }
                break;
            case R.id.tv_getCode://获取验证码
                // Taps during the countdown fall through to break with no effect.
                if (canSendCode) {
                    // The number is checked again at tap time, separately from phoneIsOk; an
                    // invalid one shows a toast and returns without sending.
                    if (!RegularUtils.checkPhone(String.valueOf(etPhoneNumber.getText()))) {
                        ToastUtil.to("请输入正确格式的手机号");
                        return;
                    }
                    hideKeyboard();
                    sendCode();
                }
                break;
            case R.id.btn_register://校验验证码并重置密码
                hideKeyboard();
                // The reset itself is only sent from verifyCode's success callback, after the code
                // is confirmed.
                verifyCode();
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void verifyCode() {
        // The header names the service and method; the body is a list whose entries follow the
        // order of these adds: source account, phone, code.
        Map<String, String> headMap = HttpHeadUtils.getHead("cas.smsService", "validateCode");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");//*来源账号
        body.add(String.valueOf(etPhoneNumber.getText()));//*用户账号
        body.add(String.valueOf(etCode.getText()));//*验证码
        RetrofitFactory.getInstance().verifyCodeByFindPsw("http://api.dev.example/*.jsonRequest", headMap, body)
                .subscribeOn(Schedulers.io())                /*在io线程进行网络请求*/
                .observeOn(AndroidSchedulers.mainThread())        /*回调到主线程更新UI*/
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // A reply with a code other than 200 gets the same toast as a network
                        // error, and no reset request is sent.
                        if (sendCodeByRegister.getCode() == 200) {
                            resetPasswords();
                        } else {
                            ToastUtil.to("验证码错误");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("验证码错误");
                    }
                });
    }

    /**
     * 重置密码
     */
    private void resetPasswords() {
        // Reads the fields again at this moment and sends the same three entries as verifyCode
        // plus the new password as the fourth.
        Map<String, String> headMap = HttpHeadUtils.getHead("cas.registerService", "resetPassword");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");//*来源账号
        body.add(String.valueOf(etPhoneNumber.getText()));//*用户账号
        body.add(String.valueOf(etCode.getText()));//*验证码
        body.add(String.valueOf(etPassWord.getText()));//*新密码
        RetrofitFactory.getInstance().resetPasswords("http://api.dev.example/*.jsonRequest", headMap, body)
                .subscribeOn(Schedulers.io())                /*在io线程进行网络请求*/
                .observeOn(AndroidSchedulers.mainThread())        /*回调到主线程更新UI*/
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // The confirm button dismisses the popup, opens LoginActivity and finishes
                        // this screen; cancel only dismisses it and leaves the user here.
                        universalPopupWindow = new UniversalPopupWindow(mContext, "密码重置成功前往登录", new UniversalPopupWindow.UniversalPopCallBack() {
                            @Override
                            public void cancel() {
                                universalPopupWindow.dismiss();
                            }

                            @Override
                            public void confirm() {
                                universalPopupWindow.dismiss();
                                startActivity(new Intent(mContext, LoginActivity.class));
                                finish();
                            }
                        });
                        universalPopupWindow.showPopupWindow();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        ToastUtil.to("密码重置失败");
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Requests a code for the entered phone; the body carries the source account and the phone
        // number in that order.
        Map<String, String> headMap = HttpHeadUtils.getHead("cas.smsService", "getIdentifyingCodeNoValidate");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");//来源账号
        body.add(String.valueOf(etPhoneNumber.getText()));//用户账号
        RetrofitFactory.getInstance().sendCodeByFindPsw("http://api.dev.example/*.jsonRequest", headMap, body)
                .subscribeOn(Schedulers.io())                /*在io线程进行网络请求*/
                .observeOn(AndroidSchedulers.mainThread())        /*回调到主线程更新UI*/
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // Only a 200 reply starts the countdown; any other code leaves canSendCode
                        // true, so the user can tap again at once.
                        if (sendCodeByRegister.getCode() == 200) {
                            ToastUtil.to("验证码发送成功");
                            canSendCode = false;
                            // An earlier timer is cancelled before the field is replaced, so two
                            // countdowns do not update tvGetCode together.
                            if (timeCount != null) {
                                timeCount.cancel();
                            }
                            // 60000 ms total with a 1000 ms interval gives roughly one label
                            // update per second for a minute.
                            timeCount = new TimeCount(60000, 1000);//开始60秒倒计时
                            timeCount.start();
                        } else {
                            ToastUtil.to("验证码发送失败");
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Network failures show the throwable's own message instead of a fixed
                        // text.
                        ToastUtil.to(e.getMessage());
                    }
                });
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * An inner class, so onTick and onFinish can reach tvGetCode and canSendCode of the
         * activity; it is created in a main-thread callback, so its callbacks also run on the main
         * thread.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables code requests and restores the link's label.
            canSendCode = true;
            tvGetCode.setText("获取验证码");
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining milliseconds, e.g. 59850 ms shows as "59
            // 秒".
            tvGetCode.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
