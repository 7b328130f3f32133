/*
 * Signs a user in with a phone number and a four-digit SMS code, then routes them to a main
 * screen. Two text watchers keep the login button enabled only while the phone number passes
 * RegularUtils.checkPhone and the code field holds at least four characters. Tapping the get-code
 * label calls sendCode, which makes the code on the device, remembers it with the target phone,
 * sends it through the SMS request and starts a 60-second TimeCount that blocks resending. Login
 * checks the typed code and phone against those remembered values before it calls the login
 * service. The response is saved through SharedPreferencesManager and, with the stored now-state,
 * picks the next activity or makes bindingState upload locally saved data first.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.MallParmsModel;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.HuiKangLoginBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.ParamsHelper;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.RegularUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The flags below are shared by the watchers, the click handler and the timer. They are only
 * touched on the main thread, where text watchers, clicks, Rx callbacks observed on
 * AndroidSchedulers.mainThread and CountDownTimer callbacks all run.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * True while the phone field passes checkPhone; the code watcher reads it to decide whether it
     * may enable the login button.
     */
    private boolean phoneIsOk = false;
    /**
     * True while the code field has four or more characters; the phone watcher reads it the same
     * way.
     */
    private boolean codeIsOk = false;
    /**
     * Gate for the get-code tap. It is set only when the phone is valid and no countdown runs, and
     * sendCode clears it. TimeCount.onFinish sets it again even if the phone field has since
     * become invalid, which is why the tap handler checks the number again.
     */
    private boolean canSendCode = false;
    /**
     * True from sendCode until the countdown finishes or the send fails; it lets the tap handler
     * tell a pending code apart from an invalid number.
     */
    private boolean isCountDown = false;
    //保存随机产生的号码
    private String numberCode;
    //保存接收验证码的手机号
    private String codePhone;
    /**
     * The current countdown, replaced on every send and cancelled in onDestroy so no tick writes
     * to the label after the activity is gone.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The watchers must be attached after ButterKnife.bind, because the bound fields are null
        // until then.
        initView();
    }

    private void initView() {
       //1.手机号监听
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid number allows sending again unless a countdown is running, and enables
                // login only if the code field is already long enough. Example: with '1234' typed
                // first, completing a valid phone number enables the button here.
                if (RegularUtils.checkPhone(String.valueOf(s))) {
                    phoneIsOk = true;
                    canSendCode = !isCountDown;
                    if (codeIsOk) {
                        btnLogin.setEnabled(true);
                        btnLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // Any invalid number disables login, whatever the code field holds, and blocks
                    // sending.
                    canSendCode = false;
                    phoneIsOk = false;
                    btnLogin.setEnabled(false);
                    btnLogin.setTextColor((getResources().getColor(R.color.themeColor)));
                }
            }
        });
        //2.验证码监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; whether the digits match is decided at login.
                // Example: '123' keeps the button disabled, while '1234' enables it if the phone
                // is also valid.
                if (String.valueOf(s).length() >= 4) {
                    codeIsOk = true;
                    if (phoneIsOk) {
                        btnLogin.setEnabled(true);
                        btnLogin.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // Shortening the code below four characters disables login even when the phone
                    // is valid.
                    codeIsOk = false;
                    btnLogin.setEnabled(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.themeColor));
                }
            }
        });
    }

    /**
     * One handler serves the back, register, forgot-password, get-code and login taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_getCode, R.id.btn_login, R.id.tv_register, R.id.tv_forgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_forgetPassword:
                startActivity(new Intent(mContext, ResetPasswordsActivity.class));
                break;
            case R.id.tv_getCode:
                // canSendCode can be stale after a countdown ends, so the number in the field is
                // checked again before anything is sent.
                if (canSendCode) {
                    //验证手机号是否为手机号（是否继续发送验证码）
                    if (!RegularUtils.checkPhone(String.valueOf(etPhoneNumber.getText()))) {
                        ToastUtil.to("请输入正确格式的手机号");
                    } else {
                        hideKeyboard();
                        sendCode();
                    }
                } else if (isCountDown) {
                    // Reached when a running countdown blocks sending; the last branch covers an
                    // invalid number with no countdown running.
                    showToast("验证码已发送请稍后");
                } else {
                    showToast("请输入正确格式的手机号");
                }

                break;
            case R.id.btn_login:
                String userPhone = String.valueOf(etPhoneNumber.getText());
                String code = String.valueOf(etCode.getText());
                // Both values must match what sendCode remembered: the typed code against
                // numberCode and the current field against codePhone. Changing the number after
                // requesting a code therefore rejects the login. Before any send, numberCode is
                // null and equals returns false.
                if (code.equals(numberCode) && userPhone.equals(codePhone)) {
                    //调用登录接口
                    showLoading();
                    // The login request body is a list holding only the phone number.
                    List<Object> loginList = new ArrayList<>();
                    loginList.add(userPhone);
                    RetrofitFactory.getInstance()
                            .loginHuiKang(HttpHeadUtils.getHead("cbs_mch.UserService", "getLogin"), loginList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<HuiKangLoginBean>() {
                                @Override
                                protected void onHandleSuccess(HuiKangLoginBean huiKangLoginBean) {
                                    // Only the first user entry is read; its fields are copied
                                    // into SharedPreferencesManager before routing.
                                    List<HuiKangLoginBean.BodyBean.UserBean> user = huiKangLoginBean.getBody().getUser();
                                    HuiKangLoginBean.BodyBean.UserBean userBean = user.get(0);
                                    SharedPreferencesManager.instance().setHUIKANGUid(userBean.getId());
                                    SharedPreferencesManager.instance().setNickName(userBean.getNname());
                                    SharedPreferencesManager.instance().setUserPhone(userBean.getPhone());
                                    SharedPreferencesManager.instance().setIsLogin(true);

                                    //是否为实名认证用户
                                    if (userBean.getImg() != null) {
                                        SharedPreferencesManager.instance().setUserAvatar(userBean.getImg());
                                    }
                                    // Each optional field is written only when it is non-null, so
                                    // an absent field leaves any value stored earlier in place.
                                    if (userBean.getSex() != null) {
                                        SharedPreferencesManager.instance().setUserSEX(userBean.getSex());
                                    }
                                    if (userBean.getId_NUMBER() != null) {
                                        SharedPreferencesManager.instance().setIdNumber(userBean.getId_NUMBER());
                                    }
                                    if (userBean.getName() != null) {
                                        SharedPreferencesManager.instance().setUserName(userBean.getName());
                                    }
                                    // Real-name status needs sex, ID number and name all present;
                                    // this code only ever sets it to true and never clears it.
                                    if (userBean.getSex() != null && userBean.getId_NUMBER() != null && userBean.getName() != null) {
                                        SharedPreferencesManager.instance().setIsRealName(true);
                                    }


                                    //商城注册
                                    AIJKMallconfig.getInstance().setOnRegisterListener(new AIJKMallconfig.OnRegisterListener() {
                                        // The listener reads the values back from preferences when
                                        // the mall asks, so it uses whatever is stored at that
                                        // time. Birthday, avatar and email are always sent empty,
                                        // and gender is fixed at 1.
                                        @Override
                                        public MallParmsModel onPrepareRegister(Context paramContext) {
                                            MallParmsModel model = new MallParmsModel();
                                            model.extUid = SharedPreferencesManager.instance().getHUIKANGUid();
                                            model.realname = SharedPreferencesManager.instance().getUserName();
                                            model.mobile = SharedPreferencesManager.instance().getUserPhone();
                                            model.birthday = "";
                                            model.gender = 1;
                                            model.avatar = "";
                                            model.email = "";
                                            return model;
                                        }
                                    });

                                    // Loading is hidden before routing, and bindingState's
                                    // requests show no loading of their own.
                                    hideLoading();
                                    //判断登录用户是孕妈(IDENTITY为2)还是宝妈或者爸爸(有baby)
                                    if (SharedPreferencesManager.instance().getNowState() == 4) {
                                        // State 4 comes from what this device stored before login,
                                        // not from the response, and it opens MainActivityFather.
                                        startActivity(new Intent(mContext, MainActivityFather.class));
                                    } else if (user.get(0).getUser_IDENTITY().equals("0")) {
                                        //宝妈，如果没有宝宝，去绑定宝宝
                                        if (huiKangLoginBean.getBody().getBaby().size() == 0) {
                                            // With no baby on the account, the locally stored
                                            // onboarding data is uploaded according to the stored
                                            // now-state, and bindingState opens the main screen
                                            // itself.
                                            bindingState();
                                        } else {
                                            // Otherwise the first baby's details are stored and
                                            // the now-state becomes 3 before MainActivityMom
                                            // opens.
                                            HuiKangLoginBean.BodyBean.BabyBean babyBean = huiKangLoginBean.getBody().getBaby().get(0);
                                            SharedPreferencesManager.instance().setBabyName(babyBean.getBaby_NAME());
                                            SharedPreferencesManager.instance().setNowState(3);
                                            SharedPreferencesManager.instance().setBabySex(babyBean.getBaby_SEX());
                                            SharedPreferencesManager.instance().setBabyBirth(babyBean.getDate_OF_BIRTH());
                                            SharedPreferencesManager.instance().setBabyID(babyBean.getId());

                                            Intent intent = new Intent(mContext, MainActivityMom.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // Any other identity string becomes the now-state
                                        // directly. For example, '2' stores state 2 and also
                                        // stores the childbirth date.
                                        SharedPreferencesManager.instance().setNowState(Integer.valueOf((user.get(0).getUser_IDENTITY())));

                                        // substring(0, 10) keeps the first ten characters and
                                        // needs at least ten; a shorter or null date throws here.
                                        if (user.get(0).getUser_IDENTITY().equals("2")) {
                                            //设置预产期，截取一下时间字符串
                                            SharedPreferencesManager.instance().setExpectedDateOfConfinement(user.get(0).getChildbirth_DATE().substring(0, 10));
                                        }
                                        Intent intent = new Intent(mContext, MainActivityMom.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                protected void onHandleError(Throwable e, int errorCode) {
                                    // A login failure only hides loading and shows a toast; the
                                    // remembered code stays valid for another try.
                                    hideLoading();
                                    showToast("登录失败请稍后再试");
                                }
                            });
                } else {
                    // A mismatched code or phone never reaches the server.
                    showToast("验证码输入错误，请重试");
                }
                break;
        }
    }

    //绑定宝宝，绑定月经等情况需要分数据情况。
    private void bindingState() {
        // Picks which locally saved data to upload from the stored now-state: 1 sends the
        // menstrual cycle, 2 the expected childbirth date and 3 the baby details. Any other value
        // sends nothing and leaves the user on this screen.
        switch (SharedPreferencesManager.instance().getNowState()) {
            case 1:
                //绑定月经周期
                List<Object> bodyList = new ArrayList<>();
                // Each request body is a one-element list wrapping a map keyed by the service's
                // field names.
                Map<String, Object> map = new HashMap<>();
                map.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
                map.put("CALCULATE_DATE", SharedPreferencesManager.instance().getLastMenstruationStartTime());
                map.put("DAY", SharedPreferencesManager.instance().getMenstruationDays());
                map.put("ZQ", SharedPreferencesManager.instance().getMenstruationCycle());
                bodyList.add(map);
                RetrofitFactory.getInstance()
                        .bingMenstrualPeriod(HttpHeadUtils.getHead("cbs_mch.YunQiService", "savePrc004"), bodyList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SuccessBean>() {
                            @Override
                            protected void onHandleSuccess(SuccessBean successBean) {
                                // The now-state is written only after the server accepts the data.
                                // On failure it stays as it was and only a toast appears; cases 2
                                // and 3 follow the same pattern.
                                SharedPreferencesManager.instance().setNowState(1);
                                //现在没关闭activity，没有进行页面刷新
                                Intent intent = new Intent(mContext, MainActivityMom.class);
                                startActivity(intent);
                            }

                            @Override
                            protected void onHandleError(Throwable e, int errorCode) {
                                showToast("信息绑定失败请稍后再试");
                            }
                        });
                break;
            case 2:
                //绑定孕周情况，目前是绑定预产期
                List<Object> expectedDateOfConfinementList = new ArrayList<>();
                Map<String, Object> expectedDateOfConfinementMap = new HashMap<>();
                expectedDateOfConfinementMap.put("ID", SharedPreferencesManager.instance().getHUIKANGUid());
                expectedDateOfConfinementMap.put("CHILDBIRTH_DATE", SharedPreferencesManager.instance().getExpectedDateOfConfinement());
                expectedDateOfConfinementList.add(expectedDateOfConfinementMap);
                RetrofitFactory.getInstance()
                        .bingPregnancy(HttpHeadUtils.getHead("cbs_mch.YunQiService", "updateUserXin"), expectedDateOfConfinementList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SuccessBean>() {
                            @Override
                            protected void onHandleSuccess(SuccessBean successBean) {
                                SharedPreferencesManager.instance().setNowState(2);
                                Intent intent = new Intent(mContext, MainActivityMom.class);
                                startActivity(intent);
                            }

                            @Override
                            protected void onHandleError(Throwable e, int errorCode) {
                                showToast("信息绑定失败请稍后再试");
                            }
                        });
                break;
            case 3:
                //绑定宝宝
                List<Object> babyList = new ArrayList<>();
                Map<String, Object> babyMap = new HashMap<>();
                babyMap.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
                babyMap.put("DATE_OF_BIRTH", SharedPreferencesManager.instance().getBabyBirth());
                babyMap.put("BABY_SEX", SharedPreferencesManager.instance().getBabySex());
                babyMap.put("BABY_NAME", SharedPreferencesManager.instance().getBabyName());
                babyList.add(babyMap);
                RetrofitFactory.getInstance()
                        .addBaby(HttpHeadUtils.getHead("cbs_mch.YunQiService", "saveBabyInfo"), babyList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SuccessBean>() {
                            @Override
                            protected void onHandleSuccess(SuccessBean successBean) {
                                SharedPreferencesManager.instance().setNowState(3);
                                Intent intent = new Intent(mContext, MainActivityMom.class);
                                startActivity(intent);
                            }

                            @Override
                            protected void onHandleError(Throwable e, int errorCode) {
                                showToast("信息绑定失败请稍后再试");
                            }
                        });
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendCode() {
        // Cleared first so this path cannot send twice; from here on, isCountDown makes later taps
        // show the wait message.
        canSendCode = false;

        // 60,000 ms in total with 1,000 ms ticks, so the label counts whole seconds down for about
        // a minute.
        timeCount = new TimeCount(60 * 1000, 1000);
        timeCount.start();
        isCountDown = true;
        // Remembered before the request so that login can require the same number.
        codePhone = String.valueOf(etPhoneNumber.getText());
        String phone = "+86" + etPhoneNumber.getText();//接收短信的手机号码
        Random r = new SecureRandom(); //生成随机的验证码
        // nextInt(9000) yields 0 to 8999, so the code is always between 1000 and 9999, exactly
        // four digits, which matches the four-character threshold in the code watcher.
        numberCode = String.valueOf(1000 + r.nextInt(9000));
        // The code is wrapped as a one-element JSON string array; for example, 1234 becomes
        // ["1234"].
        String content = "[\"" + numberCode + "\"]";
        Map<String, Object> map = ParamsHelper.getSendMessageParams(phone, content);
        // The countdown and stored code are set before the request completes, so a slow response
        // still blocks resending.
        RetrofitFactory.getInstance().sendMessageCode("http://sms.example/FSFY/disPatchJson?&clazz=SMSSENDHW&sUserID=1",map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String successBean) {
                        ToastUtil.to("验证码发送成功");
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Calling onFinish directly resets the flags and label and cancels the
                        // timer, so the user can request again at once; numberCode keeps the value
                        // that failed to send.
                        timeCount.onFinish();
                        ToastUtil.to("验证码发送失败请重试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // timeCount is null if no code was ever requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * 倒计时函数
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Sending is re-enabled without checking the phone again; the tap handler does that
            // check.
            canSendCode = true;
            isCountDown = false;
            tvGetCode.setText("获取验证码");

            // cancel also stops the pending ticks when onFinish is called directly from the
            // send-failure path; at the natural end nothing is left to stop.
            cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 45,800 ms left shows 45 followed by the
            // seconds suffix.
            tvGetCode.setText((millisUntilFinished / 1000) + " 秒");
        }
    }

}
