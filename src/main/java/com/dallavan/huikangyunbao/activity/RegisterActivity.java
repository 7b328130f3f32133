/*
 * Registration screen. It takes a phone number, a six-character SMS code and a password of at
 * least six characters, requests the code, then submits the registration. Three text watchers keep
 * phoneIsOk, codeIsOk and passwordIsOk, and they enable the register button only when all three
 * hold. After a code is sent, a TimeCount countdown blocks new requests for 60 seconds through
 * canSendCode. A successful registration shows a popup, and a delayed Handler message 1.5 seconds
 * later opens login and closes this screen.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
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
import com.dallavan.huikangyunbao.https.CommonalityException;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.SuccessfulPopupWindow;
import com.dallavan.huikangyunbao.popupwindow.UniversalPopupWindow;
import com.dallavan.huikangyunbao.utils.RegularUtils;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Describe 注册页面
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_passWord)
    EditText etPassWord;
    @BindView(R.id.iv_canSee)
    ImageView ivCanSee;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Whether the password is shown as plain text. The eye icon toggles it in onViewClicked.
     */
    private boolean canSee = false;
    private SuccessfulPopupWindow successfulPopupWindow;
    private UniversalPopupWindow universalPopupWindowLogin;
    private UniversalPopupWindow universalPopupWindowAuthorization;
    /**
     * Set to false when a code is sent and set back to true by TimeCount.onFinish. While false,
     * taps on the get-code label are ignored.
     */
    boolean canSendCode = true;
    /**
     * Validity flags, each kept up to date by its field's watcher. The button is enabled only when
     * all three are true.
     */
    boolean phoneIsOk = false;
    boolean codeIsOk = false;
    boolean passwordIsOk = false;
    /**
     * The current countdown. It is replaced on each successful send and cancelled in onDestroy so
     * its ticks stop writing to the label after the screen closes.
     */
    private TimeCount timeCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        initTitle("注册");
        initBack();
        SpannableString spannableString = new SpannableString("注册即表示同意《创业用户服务协议》");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor));
        // The colour starts at index 7, right after the seven-character lead-in, and runs to the
        // end, so only the bracketed agreement title is highlighted.
        spannableString.setSpan(foregroundColorSpan, 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already put in the TextView ahead of the coloured part.
        tvAgreement.append(spannableString);

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid phone enables the button only if the other two flags are already true.
                // An invalid phone always disables it, so editing any field back to invalid blocks
                // registration.
                if (RegularUtils.checkPhone(String.valueOf(s))) {
                    phoneIsOk = true;
                    if (codeIsOk) {
                        if (passwordIsOk) {
                            btnRegister.setEnabled(true);
                            btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                        }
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
                // Exactly six characters count as a complete code, so both five and seven disable
                // the button.
                if (s.length() == 6) {
                    codeIsOk = true;
                    if (phoneIsOk) {
                        if (passwordIsOk) {
                            btnRegister.setEnabled(true);
                            btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                        }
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
            public void afterTextChanged(Editable s) {
                // Six or more characters pass, and there is no upper limit here.
                if (s.length() >= 6) {
                    passwordIsOk = true;
                    if (phoneIsOk) {
                        if (codeIsOk) {
                            btnRegister.setEnabled(true);
                            btnRegister.setTextColor(getResources().getColor(R.color.colorWhite));
                        }
                    }
                } else {
                    passwordIsOk = false;
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(getResources().getColor(R.color.themeColor));
                }
            }
        });

    }

    @OnClick({R.id.tv_getCode, R.id.btn_register, R.id.iv_canSee, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // During the countdown a tap does nothing. Otherwise the phone is checked again,
                // because this label works even while phoneIsOk is false.
                if (canSendCode) {
                    if (RegularUtils.checkPhone(String.valueOf(etPhoneNumber.getText()))) {
                        hideKeyboard();
                        sendCode();
                    } else {
                        ToastUtil.to("请输入正确格式的手机号");
                    }
                }
                break;
            case R.id.btn_register:
                // register() does not re-check the flags. It relies on the button being disabled
                // while any field is invalid.
                register();
                hideKeyboard();
                break;
            case R.id.iv_canSee:
                // Each tap swaps the icon and the transformation method. The selection is then set
                // to the text length so the cursor stays after the last character.
                canSee = !canSee;
                if (canSee) {
                    ivCanSee.setImageResource(R.mipmap.kanbujian);
                    etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassWord.setSelection(etPassWord.getText().toString().length());
                } else {
                    ivCanSee.setImageResource(R.mipmap.kanj);
                    etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassWord.setSelection(etPassWord.getText().toString().length());
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext,AppAgreementActivity.class));
                break;
        }
    }


    //发送验证码
    private void sendCode() {
        // The header names the service and method. The body is the fixed client id followed by the
        // phone number, in that order.
        Map<String,String> headMap = HttpHeadUtils.getHead("cas.registerService","registerSmsCode");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");
        body.add(String.valueOf(etPhoneNumber.getText()));

        RetrofitFactory.getInstance().
                sendCodeByRegister("http://app.dev.api-host.example/*.jsonRequest",headMap,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // Only code 200 counts as sent. Any other code in a success response shows
                        // nothing and starts no countdown.
                        if (sendCodeByRegister.getCode() == 200) {
                            ToastUtil.to("验证码发送成功");
                            canSendCode = false;
                            // Any earlier timer is cancelled first, so two countdowns never write
                            // to the label at once.
                            if (timeCount != null) {
                                timeCount.cancel();
                            }
                            // 60000 ms in total with a tick every 1000 ms, so codes can be
                            // requested again after one minute.
                            timeCount = new TimeCount(60000, 1000);
                            timeCount.start();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Server errors arrive as CommonalityException carrying their own code.
                        // 603 offers the login screen, 670 offers account import, other server
                        // codes show nothing, and any other error shows a failure toast.
                        if (e instanceof CommonalityException) {
                            int errorCode1 = ((CommonalityException) e).getmErrorCode();
                            if (errorCode1 == 603) {
                                // The popup is rebuilt on each 603 error. Confirm opens
                                // LoginActivity while this screen stays open underneath.
                                universalPopupWindowLogin = new UniversalPopupWindow(mContext, "该账号已经存在，请直接登录", new UniversalPopupWindow.UniversalPopCallBack() {
                                    @Override
                                    public void cancel() {
                                        universalPopupWindowLogin.dismiss();
                                    }

                                    @Override
                                    public void confirm() {
                                        Intent intent = new Intent(mContext,LoginActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                universalPopupWindowLogin.showPopupWindow();
                            } else if (errorCode1 == 670) {
                                // Confirm on code 670 opens UserAuthorizationActivity to import an
                                // existing account.
                                universalPopupWindowAuthorization = new UniversalPopupWindow(mContext, "您已在健康APP上注册，点击确定前往导入账号", new UniversalPopupWindow.UniversalPopCallBack() {
                                    @Override
                                    public void cancel() {
                                        universalPopupWindowAuthorization.dismiss();
                                    }

                                    @Override
                                    public void confirm() {
                                        Intent intent = new Intent(mContext,UserAuthorizationActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                universalPopupWindowAuthorization.showPopupWindow();
                            }
                        } else {
                            ToastUtil.to("验证码发送失败");
                        }
                    }
                });
    }

    //注册
    private void register() {
        // Same header helper with the registerUser method. The body order is client id, phone,
        // code and password.
        Map<String,String> headMap = HttpHeadUtils.getHead("cas.registerService","registerUser");
        ArrayList<String> body = new ArrayList<>();
        body.add("hcn.wnc.patient_android");
        body.add(String.valueOf(etPhoneNumber.getText()));
        body.add(String.valueOf(etCode.getText()));
        body.add(String.valueOf(etPassWord.getText()));

        RetrofitFactory.getInstance().
                register("http://app.dev.api-host.example/*.jsonRequest",headMap,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SendCodeByRegister>() {
                    @Override
                    protected void onHandleSuccess(SendCodeByRegister sendCodeByRegister) {
                        // On code 200 the success popup is shown, and message 10 is queued for
                        // 1500 ms later to move on to login.
                        if (sendCodeByRegister.getCode() == 200) {
                            successfulPopupWindow = new SuccessfulPopupWindow(mContext, "注册成功");
                            successfulPopupWindow.showPopupWindow();
                            handler.sendEmptyMessageDelayed(10, 1500);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Every failure, including server-side error codes, gets this same toast.
                        ToastUtil.to("注册失败");
                    }
                });
    }

    /**
     * Countdown for the get-code label. It shows the remaining seconds and allows sending again
     * when it ends.
     */
    private class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时的时长
         * @param countDownInterval 回调 onTick 方法的时间间隔
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            canSendCode = true;
            tvGetCode.setText("获取验证码");
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so for example 45500 ms left shows "45 秒".
            tvGetCode.setText(millisUntilFinished / 1000 + " 秒");
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so its messages run
     * there. It only receives the delayed message queued by register().
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            switch (msg.what) {
                // Message 10 targets LoginActivity and dismisses the popup shown by register().
                // startActivity and finish below then leave the registration screen.
                case 10:
                    intent.setClass(mContext, LoginActivity.class);
                    successfulPopupWindow.dismiss();
                    break;
            }
            startActivity(intent);
            finish();
        }
    };
}
