/*
 * Fragment screen for registering a baby: the user picks a birth date and a sex from wheel
 * pickers, types a name in a popup, and the next button sends these as one record to a remote
 * service. When the view is created, initTime computes today, yesterday and tomorrow, and initView
 * pre-fills the birthday with yesterday. The date picker then limits choices to the five years up
 * to yesterday. Views are bound in onCreateView and unbound in onDestroyView, so the click
 * handlers only run between those two calls. A successful save is announced by posting an
 * AddStateSuccessBean on the default EventBus.
 */
package com.dallavan.huikangyunbao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseFragment;
import com.dallavan.huikangyunbao.bean.AddStateSuccessBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.EditPopupWindow;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddStateOnlyBabyFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a second
     * unbind would throw.
     */
    Unbinder unbinder;
    @BindView(R.id.rb_childRearing)
    TextView rbChildRearing;
    @BindView(R.id.tv_babyBirthday)
    TextView tvBabyBirthday;
    @BindView(R.id.lin_babyBirthday)
    LinearLayout linBabyBirthday;
    @BindView(R.id.tv_babySex)
    TextView tvBabySex;
    @BindView(R.id.lin_babySex)
    LinearLayout linBabySex;
    @BindView(R.id.et_babyname)
    TextView tvBabyname;
    @BindView(R.id.lin_babyName)
    LinearLayout linBabyName;
    @BindView(R.id.lin_child_rearing)
    LinearLayout linChildRearing;
    @BindView(R.id.tv_next)
    Button tvNext;

    /**
     * Date parts are filled by initTime, with months taken as Calendar.MONTH plus one so January
     * is 1.
     */
    private int yearNow;
    private int monthNow;
    private int dayNow;
    private String today;
    private int yearYesterday;
    private int monthYesterday;
    private int dayYesterday;
    private String yesterday;
    private int yearTomorrow;
    private int monthTomorrow;
    private int dayTomorrow;
    private String tomorrow;
    /**
     * A new popup is created on each click of the name row. Its callback reads this field, which
     * is assigned before the popup is shown, in order to dismiss it.
     */
    private EditPopupWindow editPopupWindow;
    private int position = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_state_only_baby, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTime must run before initView, which reads the yesterday string that initTime sets.
        initTime();

        initView();
    }


    /**
     * Works on a single Calendar. After today is read, adding -1 day gives yesterday, and then
     * adding 2 to that shifted date gives tomorrow. Calendar carries each change across month and
     * year ends, so on the first of a month yesterday is the last day of the previous month.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        today = df.format(date);//当前
        yearNow = calendar.get(Calendar.YEAR);
        monthNow = calendar.get(Calendar.MONTH) + 1;
        dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, -1);
        yesterday = df.format(calendar.getTime());
        yearYesterday = calendar.get(Calendar.YEAR);
        monthYesterday = calendar.get(Calendar.MONTH) + 1;
        dayYesterday = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, 2);
        tomorrow = df.format(calendar.getTime());
        yearTomorrow = calendar.get(Calendar.YEAR);
        monthTomorrow = calendar.get(Calendar.MONTH) + 1;
        dayTomorrow = calendar.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The birthday starts as yesterday in yyyy-MM-dd form, the newest date the picker allows.
     */
    private void initView() {
        tvBabyBirthday.setText(yesterday);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves the four clickable ids; the binding routes each click here, and the
     * switch chooses by view id.
     */
    @OnClick({R.id.lin_babyBirthday, R.id.lin_babySex, R.id.lin_babyName, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_babyBirthday:
                showTimePicker(4, "宝宝生日");
                break;
            case R.id.lin_babySex:
                showSexPicker("宝宝性别");
                break;
            case R.id.lin_babyName:
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {
                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();

                    }

                    @Override
                    public void confirm(String s) {
                        // An empty entry keeps the popup open and shows a toast; only a non-empty
                        // name is copied into the label, and only then does the popup close.
                        if (s.equals("")||s.length()==0){
                            ToastUtil.to("请输入宝宝姓名");
                        }else {
                            tvBabyname.setText(s);
                            editPopupWindow.dismiss();
                        }
                    }
                });
                editPopupWindow.showPopupWindow();
                break;
            case R.id.tv_next:
                // The label text "请输入" is treated as no name entered yet, so the request is sent
                // only after the popup has set a name.
                String babyName=String.valueOf(tvBabyname.getText());
                if (babyName.equals("请输入")){
                    ToastUtil.to("请输入宝宝姓名");
                }else {
                    // The service takes a list of baby records. This sends a list holding one map,
                    // keyed by the request's field names, with EMPIID taken from the stored user
                    // id.
                    List<Object> babyList=new ArrayList<>();
                    Map<String, Object> babyMap = new HashMap<>();
                    babyMap.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
                    babyMap.put("DATE_OF_BIRTH", String.valueOf(tvBabyBirthday.getText()));
                    // first character of the picked sex label
                    babyMap.put("BABY_SEX", String.valueOf(tvBabySex.getText()).substring(0,1));
                    babyMap.put("BABY_NAME", babyName);
                    babyList.add(babyMap);
                    // The request runs on the IO scheduler and results come back on the main
                    // thread, so the callbacks can show toasts and post events from the UI thread.
                    RetrofitFactory.getInstance().addBaby(HttpHeadUtils.getHead("cbs_mch.YunQiService", "saveBabyInfo"),babyList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<SuccessBean>() {
                                @Override
                                protected void onHandleSuccess(SuccessBean s) {
                                    // Other screens learn of the save through this event; the
                                    // fragment changes none of its own views here.
                                    EventBus.getDefault().post(new AddStateSuccessBean());
                                }

                                @Override
                                protected void onHandleError(Throwable e, int i) {
                                    ToastUtil.to("保存失败，请稍后再试");
                                }
                            });
                }

                break;
        }
    }

    /**
     * Shows a date wheel bounded from the same day five years ago up to yesterday, starting on
     * yesterday. For example, on day D of month M in year Y, the earliest choice is day D of month
     * M in year Y-5 and the latest is the day before. A picked date replaces the birthday label as
     * year, month and day joined by dashes.
     */
    public void showTimePicker(int type, String typeSring) {
        DatePicker picker = new DatePicker((Activity) mContext);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(0xff999999);
        picker.setTitleText(typeSring);
        picker.setTitleTextColor(0xff333333);
        picker.setLabel("", "", "");
        picker.setTopLineColor(0xfff96e9b);
        picker.setDividerColor(0xff999999);
        picker.setSubmitTextColor(0xfff96e9b);
        picker.setTopHeight(80);
        picker.setTextColor(0xff333333);
        picker.setTextSize(18);
        picker.setTitleTextSize(18);
        picker.setCancelTextSize(18);
        picker.setSubmitTextSize(18);
        picker.setRangeEnd(yearYesterday, monthYesterday, dayYesterday);
        picker.setRangeStart(yearNow - 5, monthNow, dayNow);
        picker.setSelectedItem(yearYesterday, monthYesterday, dayYesterday);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvBabyBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    public void showSexPicker(String typeSring) {
        // The picked label replaces the sex text. The save step keeps only its first character,
        // and the two options differ there, 女 or 男.
        OptionPicker optionPicker = new OptionPicker((Activity) mContext, new String[]{"女宝", "男宝"});
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setUseWeight(true);
        optionPicker.setTopPadding(ConvertUtils.toPx(mContext, 10));
        optionPicker.setCancelTextColor(0xff999999);
        optionPicker.setTitleText(typeSring);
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
                tvBabySex.setText(item);
            }
        });
        optionPicker.show();
    }

}
