/*
 * Collects the user's real name, sex and ID card number, sends them to the server and caches them
 * locally once they are saved. initView fills each field from SharedPreferencesManager when a
 * value is stored, and it makes the title's right text the submit action. Tapping a row opens an
 * EditPopupWindow for name or ID, or an OptionPicker for sex, and each writes its result straight
 * into the matching TextView. Submission reads those TextViews, so what is displayed is exactly
 * what gets saved. On success the values go to preferences and a RefreshUserInformationBean event
 * is posted.
 */
package com.dallavan.huikangyunbao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.RefreshUserInformationBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.EditPopupWindow;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompleteInformationActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_idCardNumber)
    TextView tvIdCardNumber;
    @BindView(R.id.lin_name)
    LinearLayout linName;
    @BindView(R.id.lin_sex)
    LinearLayout linSex;
    @BindView(R.id.lin_idCardNumber)
    LinearLayout linIdCardNumber;

    private EditPopupWindow editPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_information);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 基本信息
     */
    private void initView() {
        initTitle("完善信息");
        initBack();
        initTextRight("提交");
        // A stored value replaces the layout's placeholder text and switches the field to the
        // filled-in text colour; an empty stored value leaves the placeholder in place.
        if (!SharedPreferencesManager.instance().getUserName().equals("")) {
            tvName.setText(SharedPreferencesManager.instance().getUserName());
            tvName.setTextColor(Color.parseColor("#333333"));
        }
        if (!SharedPreferencesManager.instance().getUserSEX().equals("")) {
            tvSex.setText(SharedPreferencesManager.instance().getUserSEX());
            tvSex.setTextColor(Color.parseColor("#333333"));
        }
        if (!SharedPreferencesManager.instance().getIdNumber().equals("")) {
            tvIdCardNumber.setText(SharedPreferencesManager.instance().getIdNumber());
            tvIdCardNumber.setTextColor(Color.parseColor("#333333"));
        }
        setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<Object> bodyList = new ArrayList<>();
                Map<String, Object> bodyMap = new HashMap<>();
                // Blocks submission while name or ID still shows its prompt text or sex is blank.
                // Anything else is accepted as it stands, including unchanged values loaded from
                // preferences.
                if (String.valueOf(tvName.getText()).equals("请输入姓名") || String.valueOf(tvSex.getText()).equals("") || String.valueOf(tvIdCardNumber.getText()).equals("请输入身份证号码")) {
                    ToastUtil.to("请完善信息");
                    return;
                }
                // The server expects a list holding one map with the keys ID, NAME, SEX and
                // ID_NUMBER; ID is the user id stored in preferences.
                bodyMap.put("ID", SharedPreferencesManager.instance().getHUIKANGUid());
                bodyMap.put("NAME", String.valueOf(tvName.getText()));
                bodyMap.put("SEX", String.valueOf(tvSex.getText()));
                bodyMap.put("ID_NUMBER", String.valueOf(tvIdCardNumber.getText()));
                bodyList.add(bodyMap);

                // The request runs on the IO scheduler and its result is handled on the main
                // thread, which the success handler needs because it reads the TextViews and
                // finishes the activity.
                RetrofitFactory.getInstance()
                        .saveUserInformation(HttpHeadUtils.getHead("cbs_mch.UserService", "saveUserInfo"), bodyList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<SuccessBean>() {
                            @Override
                            protected void onHandleSuccess(SuccessBean successBean) {
                                // Preferences are updated only after the server accepts the data,
                                // and the real-name flag is set at the same time. The posted event
                                // lets other EventBus subscribers reload the user details.
                                SharedPreferencesManager.instance().setUserSEX(String.valueOf(tvSex.getText()));
                                SharedPreferencesManager.instance().setIdNumber(String.valueOf(tvIdCardNumber.getText()));
                                SharedPreferencesManager.instance().setUserName(String.valueOf(tvName.getText()));
                                SharedPreferencesManager.instance().setIsRealName(true);
                                ToastUtil.to("信息完善成功");
                                EventBus.getDefault().post(new RefreshUserInformationBean());
                                finish();
                            }

                            @Override
                            protected void onHandleError(Throwable e, int errorCode) {

                            }
                        });
            }
        });
    }

    /**
     * 身份证获取出生年月
     */
    private String getBirthDayByIdNumber(String certificateNo) {
        // Returns an empty string for any length other than 15 or 18; a null argument throws on
        // length().
        String birthdayAttr = "";
        // A 15-character number holds a two-digit year at positions 6..7, so 19 is put in front:
        // 123456850312789 gives 1985-03-12.
        if (certificateNo.length() == 15) {
            birthdayAttr = "19" + certificateNo.substring(6, 8) + "-" + certificateNo.substring(8, 10) + "-" + certificateNo.substring(10, 12);
        } else if (certificateNo.length() == 18) {
            birthdayAttr = certificateNo.substring(6, 10) + "-" + certificateNo.substring(10, 12) + "-" + certificateNo.substring(12, 14);
        }
        return birthdayAttr;
    }

    /**
     * 性别选择
     */
    public void showSexPicker(final String title) {
        // The chosen string becomes the displayed sex and is later sent as SEX, so these option
        // texts are the values the server receives.
        String[] options = new String[]{"女", "男"};
        OptionPicker optionPicker = new OptionPicker(this, options);
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setUseWeight(true);
        optionPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        optionPicker.setCancelTextColor(0xff999999);
        optionPicker.setTitleText(title);
        optionPicker.setTitleTextColor(0xff333333);
        optionPicker.setTopLineColor(0xfff96e9b);
        optionPicker.setDividerColor(0xff999999);
        optionPicker.setSubmitTextColor(0xfff96e9b);
        optionPicker.setTopHeight(80);
        optionPicker.setTextColor(0xff333333);
        optionPicker.setTextSize(18);
        optionPicker.setTitleTextSize(18);
        optionPicker.setCancelTextSize(18);
        optionPicker.setSubmitTextSize(18);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // index is ignored; only the item text is kept.
                tvSex.setText(item);
                tvSex.setTextColor(Color.parseColor("#333333"));
            }
        });
        optionPicker.show();
    }

    @OnClick({R.id.lin_name, R.id.lin_sex, R.id.lin_idCardNumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_name:
                // Each tap builds a fresh popup and stores it in the shared editPopupWindow field.
                // The callbacks read that field when they run, so they dismiss the popup created
                // most recently.
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {
                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();
                    }

                    @Override
                    public void confirm(String text) {
                        // An empty entry shows a toast and leaves the popup open so the user can
                        // type again; any non-empty text is accepted, even text made only of
                        // spaces.
                        if (text.length() == 0) {
                            ToastUtil.to("请输入内容");
                        } else {
                            tvName.setText(text);
                            tvName.setTextColor(Color.parseColor("#333333"));
                            editPopupWindow.dismiss();
                        }
                    }
                });
                editPopupWindow.showPopupWindow();
                break;
            case R.id.lin_sex:
                showSexPicker("选择性别");
                break;
            case R.id.lin_idCardNumber:
                // Same flow as the name popup, but the confirmed text goes to the ID card field;
                // no check on format or length happens here.
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {
                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();
                    }

                    @Override
                    public void confirm(String text) {
                        if (text.length() == 0) {
                            ToastUtil.to("请输入内容");
                        } else {
                            tvIdCardNumber.setText(text);
                            tvIdCardNumber.setTextColor(Color.parseColor("#333333"));
                            editPopupWindow.dismiss();
                        }
                    }
                });
                editPopupWindow.showPopupWindow();
                break;
            default:
                break;
        }
    }


}
