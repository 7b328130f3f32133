/*
 * Lets the user pick one of three states (preparing, pregnant, raising a child) with a radio group
 * and send that state's details to the server. initTime computes today, yesterday and tomorrow
 * once, as strings and as year/month/day ints, and initView, the radio listener and the date
 * pickers all read those fields, so initTime must run first. Date, number and option pickers write
 * the user's choices into TextViews, and the next button later reads those TextViews back, trims
 * unit suffixes and builds the request. The shared `position` field ties the visible section to
 * the request the next button sends; every request posts AddStateSuccessBean on EventBus when it
 * succeeds.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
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
import com.dallavan.huikangyunbao.utils.DayUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddStateAllFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rb_prepare)
    RadioButton rbPrepare;
    @BindView(R.id.rb_pregrancy)
    RadioButton rbPregrancy;
    @BindView(R.id.rb_childRearing)
    RadioButton rbChildRearing;
    @BindView(R.id.rg_setState)
    RadioGroup rgSetState;
    @BindView(R.id.lin_lastMenstruationStartTime1)
    LinearLayout linLastMenstruationStartTime1;
    @BindView(R.id.lin_menstruationDays)
    LinearLayout linMenstruationDays;
    @BindView(R.id.lin_menstruationCycle)
    LinearLayout linMenstruationCycle;
    @BindView(R.id.lin_progestation)
    LinearLayout linProgestation;
    @BindView(R.id.lin_expectedDateOfConfinement)
    LinearLayout linExpectedDateOfConfinement;
    @BindView(R.id.lin_lastMenstruationStartTime2)
    LinearLayout linLastMenstruationStartTime2;
    @BindView(R.id.lin_pregrancy)
    LinearLayout linPregrancy;
    @BindView(R.id.lin_babyBirthday)
    LinearLayout linBabyBirthday;
    @BindView(R.id.lin_babySex)
    LinearLayout linBabySex;
    @BindView(R.id.lin_babyName)
    LinearLayout linBabyName;
    @BindView(R.id.lin_child_rearing)
    LinearLayout linChildRearing;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.tv_lastMenstruationStartTime1)
    TextView tvLastMenstruationStartTime1;
    @BindView(R.id.tv_menstruationDays)
    TextView tvMenstruationDays;
    @BindView(R.id.tv_menstruationCycle)
    TextView tvMenstruationCycle;
    @BindView(R.id.tv_expectedDateOfConfinement)
    TextView tvExpectedDateOfConfinement;
    @BindView(R.id.tv_lastMenstruationStartTime2)
    TextView tvLastMenstruationStartTime2;
    @BindView(R.id.tv_countExpectedDateOfConfinement)
    TextView tvCountExpectedDateOfConfinement;
    @BindView(R.id.tv_babyBirthday)
    TextView tvBabyBirthday;
    @BindView(R.id.tv_babySex)
    TextView tvBabySex;
    /**
     * Bound to et_babyname but typed as TextView; it is filled only through the EditPopupWindow
     * confirm callback, and the next button compares its text with "请输入" before sending.
     */
    @BindView(R.id.et_babyname)
    TextView tvBabyname;
    /**
     * Dates formatted as yyyy-MM-dd by initTime, used as default texts when a section is shown.
     */
    private String today, tomorrow, yesterday;
    /**
     * Selected state: 1 preparing, 2 pregnant, 3 child-rearing. It starts at 1, chooses which
     * request the next button sends, and lets the radio listener skip resetting a section that is
     * already active.
     */
    private int position = 1;
    /**
     * These three groups of ints use 1-based months, unlike Calendar.MONTH, because they are
     * passed straight to DatePicker range and selection setters.
     */
    private int yearTomorrow, monthTomorrow, dayTomorrow;
    private int yearNow, monthNow, dayNow;
    private int yearYesterday, monthYesterday, dayYesterday;
    /**
     * Kept in a field so the anonymous callback can dismiss the same popup it belongs to; a new
     * popup is created on each baby-name click.
     */
    private EditPopupWindow editPopupWindow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_state_all, container, false);
        // ButterKnife fills every @BindView field and wires the @OnClick handler here, so no view
        // field may be used before onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTime must come before initView, since initView writes `today` into a TextView and
        // the string would still be null otherwise.
        initTime();
        initView();
    }


    private void initView() {
        // Gives the preparing section, which matches the initial position of 1, a default
        // last-period start date of today.
        tvLastMenstruationStartTime1.setText(today);
        rgSetState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_prepare:
                        // Switching into a section resets its date fields to the defaults, so
                        // earlier picks in that section are lost; the position check skips that
                        // reset when the state is already the current one.
                        if (position != 1) {
                            position = 1;
                            linProgestation.setVisibility(View.VISIBLE);
                            linPregrancy.setVisibility(View.GONE);
                            linChildRearing.setVisibility(View.GONE);
                            tvLastMenstruationStartTime1.setText(today);
                        }
                        break;
                    case R.id.rb_pregrancy:
                        if (position != 2) {
                            position = 2;
                            linProgestation.setVisibility(View.GONE);
                            linPregrancy.setVisibility(View.VISIBLE);
                            linChildRearing.setVisibility(View.GONE);
                            // Pregnancy defaults: expected date tomorrow and last-period start
                            // yesterday, both inside the ranges showTimePicker uses for types 2
                            // and 3.
                            tvExpectedDateOfConfinement.setText(tomorrow);
                            tvLastMenstruationStartTime2.setText(yesterday);
                        }
                        break;
                    case R.id.rb_childRearing:
                        if (position != 3) {
                            position = 3;
                            linProgestation.setVisibility(View.GONE);
                            linPregrancy.setVisibility(View.GONE);
                            linChildRearing.setVisibility(View.VISIBLE);
                            // The baby's birthday defaults to yesterday, the latest date the type
                            // 4 picker allows.
                            tvBabyBirthday.setText(yesterday);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Derives all three days from one Calendar: step back one day for yesterday, then forward two
     * for tomorrow. Calendar.add carries into month and year, so on the first of a month yesterday
     * gets the previous month (and on the first of January the previous year) in both its string
     * and its ints.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();   //当前时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        today = df.format(date);
        yearNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-based month the picker expects.
        monthNow = calendar.get(Calendar.MONTH) + 1;
        dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, -1);
        yesterday = df.format(calendar.getTime());
        yearYesterday = calendar.get(Calendar.YEAR);
        monthYesterday = calendar.get(Calendar.MONTH) + 1;
        dayYesterday = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DATE, +2);
        tomorrow = df.format(calendar.getTime());
        yearTomorrow = calendar.get(Calendar.YEAR);
        monthTomorrow = calendar.get(Calendar.MONTH) + 1;
        dayTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; a click or picker callback arriving after this would touch
        // unbound views.
        unbinder.unbind();
    }

    /**
     * One handler for all listed rows and buttons; the view id picks the action, and the integer
     * passed to showTimePicker or showDaysPicker picks both the picker range and the TextView that
     * receives the result.
     */
    @OnClick({R.id.lin_lastMenstruationStartTime1, R.id.lin_menstruationDays, R.id.lin_menstruationCycle,
            R.id.lin_lastMenstruationStartTime2, R.id.lin_expectedDateOfConfinement, R.id.lin_babyBirthday,
            R.id.lin_babySex, R.id.lin_babyName, R.id.tv_countExpectedDateOfConfinement, R.id.tv_next
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_babyBirthday:
                showTimePicker(4, "宝宝生日");
                break;
            case R.id.lin_babyName:
                // A new popup per click; cancel just dismisses it, while confirm only dismisses it
                // after writing a non-empty name.
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {
                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();
                    }

                    @Override
                    public void confirm(String text) {
                        // An empty string leaves the popup open and shows a toast, so the user has
                        // to enter a name or cancel.
                        if (!text.equals("") && text.length() != 0) {
                            tvBabyname.setText(text);
                            editPopupWindow.dismiss();
                        } else {
                            ToastUtil.to("请输入宝宝姓名");
                        }
                    }
                });
                editPopupWindow.showPopupWindow();
                break;
            case R.id.lin_babySex:
                showSexPicker("宝宝性别");
                break;
            case R.id.lin_expectedDateOfConfinement:
                showTimePicker(2, "预产期");
                break;
            case R.id.lin_lastMenstruationStartTime1:
                showTimePicker(1, "末次月经开始时间");
                break;
            case R.id.lin_lastMenstruationStartTime2:
                showTimePicker(3, "末次月经开始时间");
                break;
            case R.id.lin_menstruationCycle:
                // Cycle picker: 15 to 75 days, starting at 28. The menstruation-days picker below
                // offers 2 to 15, starting at 5.
                showDaysPicker(2, 15, 75, 28, "月经周期");
                break;
            case R.id.lin_menstruationDays:
                showDaysPicker(1, 2, 15, 5, "月经持续天数");
                break;
            case R.id.tv_countExpectedDateOfConfinement:
                // Only reveals the second last-period row; picking a date there (type 3) then
                // computes and fills the expected date.
                linLastMenstruationStartTime2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_next:
                switch (position) {
                    case 1:
                        // Every request body is a list holding a single map keyed by server field
                        // names, with the user id read from SharedPreferencesManager.
                        List<Object> bodyList = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        map.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
                        map.put("CALCULATE_DATE", String.valueOf(tvLastMenstruationStartTime1.getText()));
                        // Drops the last character, the unit suffix showDaysPicker appends: "5天"
                        // becomes "5". It assumes the text ends with exactly one such character,
                        // since substring with a negative end index throws.
                        map.put("DAY", String.valueOf(tvMenstruationDays.getText()).substring(0, String.valueOf(tvMenstruationDays.getText()).length() - 1));
                        map.put("ZQ", String.valueOf(tvMenstruationCycle.getText()).substring(0, String.valueOf(tvMenstruationCycle.getText()).length() - 1));
                        bodyList.add(map);
                        // The header names the service and method to call. The request runs on the
                        // io scheduler and its result is observed on the main thread, so the toast
                        // and EventBus post run on the UI thread.
                        RetrofitFactory.getInstance().bingMenstrualPeriod(HttpHeadUtils.getHead("cbs_mch.YunQiService", "savePrc004"), bodyList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<SuccessBean>() {
                                    @Override
                                    protected void onHandleSuccess(SuccessBean successBean) {
                                        // Success only posts an AddStateSuccessBean; any reaction
                                        // to it happens in EventBus subscribers, not in this
                                        // fragment.
                                        EventBus.getDefault().post(new AddStateSuccessBean());
                                    }

                                    @Override
                                    protected void onHandleError(Throwable e, int errorCode) {
                                        ToastUtil.to("保存失败，请稍后再试");
                                    }
                                });
                        break;
                    case 2:
                        List<Object> expectedDateOfConfinementList = new ArrayList<>();
                        Map<String, Object> expectedDateOfConfinementMap = new HashMap<>();
                        // The pregnancy request sends the user id under "ID" rather than "EMPIID"
                        // and only the expected delivery date; the last-period date is used only
                        // locally to compute that date.
                        expectedDateOfConfinementMap.put("ID", SharedPreferencesManager.instance().getHUIKANGUid());
                        expectedDateOfConfinementMap.put("CHILDBIRTH_DATE", String.valueOf(tvExpectedDateOfConfinement.getText()));
                        expectedDateOfConfinementList.add(expectedDateOfConfinementMap);
                        RetrofitFactory.getInstance().bingPregnancy(HttpHeadUtils.getHead("cbs_mch.YunQiService", "updateUserXin"), expectedDateOfConfinementList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<SuccessBean>() {
                                    @Override
                                    protected void onHandleSuccess(SuccessBean successBean) {
                                        EventBus.getDefault().post(new AddStateSuccessBean());

                                    }

                                    @Override
                                    protected void onHandleError(Throwable e, int errorCode) {
                                        ToastUtil.to("保存失败，请稍后再试");
                                    }
                                });
                        break;
                    case 3:
                        String babyName = String.valueOf(tvBabyname.getText());
                        // This break leaves only the inner switch on position, so no request is
                        // sent when the name text still equals this literal; control then reaches
                        // the outer break.
                        if (babyName.equals("请输入")) {
                            ToastUtil.to("请输入宝宝姓名");
                            break;
                        }
                        List<Object> babyList = new ArrayList<>();
                        Map<String, Object> babyMap = new HashMap<>();
                        babyMap.put("EMPIID", SharedPreferencesManager.instance().getHUIKANGUid());
                        babyMap.put("DATE_OF_BIRTH", String.valueOf(tvBabyBirthday.getText()));
                        // Sends only the first character of the picked option, so "女宝" becomes "女"
                        // and "男宝" becomes "男".
                        babyMap.put("BABY_SEX", String.valueOf(tvBabySex.getText()).substring(0, 1));
                        babyMap.put("BABY_NAME", babyName);
                        babyList.add(babyMap);
                        RetrofitFactory.getInstance().addBaby(HttpHeadUtils.getHead("cbs_mch.YunQiService", "saveBabyInfo"), babyList).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<SuccessBean>() {
                                    @Override
                                    protected void onHandleSuccess(SuccessBean successBean) {
                                        EventBus.getDefault().post(new AddStateSuccessBean());

                                    }

                                    @Override
                                    protected void onHandleError(Throwable e, int errorCode) {
                                        ToastUtil.to("保存失败，请稍后再试");
                                    }
                                });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a styled DatePicker. `type` sets the allowed range and default selection
     * and is captured by the listener to pick the target TextView: 1 and 3 write last-period
     * dates, 2 the expected date, 4 the baby's birthday.
     */
    public void showTimePicker(final int type, String title) {

        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        DatePicker picker = new DatePicker((Activity) mContext);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(mContext, 10));
        picker.setResetWhileWheel(false);
        // Colours are ARGB ints, and the 0xff prefix makes each one fully opaque.
        picker.setCancelTextColor(0xff999999);
        picker.setTitleText(title);
        picker.setTitleTextColor(0xff333333);
        // Empty strings for the year, month and day wheels, so no unit text is shown beside the
        // numbers.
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
        switch (type) {
            case 1:
                // Types 1 and 3 allow the past year up to today and start on today.
                picker.setRangeEnd(yearNow, monthNow, dayNow);
                picker.setRangeStart(yearNow - 1, monthNow, dayNow);
                picker.setSelectedItem(yearNow, monthNow, dayNow);
                break;
            case 2:
                // Type 2 allows tomorrow up to one year from today and starts on tomorrow, so a
                // past expected date cannot be picked.
                picker.setRangeEnd(yearNow + 1, monthNow, dayNow);
                picker.setRangeStart(yearTomorrow, monthTomorrow, dayTomorrow);
                picker.setSelectedItem(yearTomorrow, monthTomorrow, dayTomorrow);
                break;
            case 3:
                picker.setRangeEnd(yearNow, monthNow, dayNow);
                picker.setRangeStart(yearNow - 1, monthNow, dayNow);
                picker.setSelectedItem(yearNow, monthNow, dayNow);
                break;
            case 4:
                // Type 4 allows five years back from today up to yesterday and starts on
                // yesterday, so a birthday today or in the future cannot be picked.
                picker.setRangeEnd(yearYesterday, monthYesterday, dayYesterday);
                picker.setRangeStart(yearNow - 5, monthNow, dayNow);
                picker.setSelectedItem(yearYesterday, monthYesterday, dayYesterday);
                break;
            default:
                break;
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                switch (type) {
                    case 1:
                        tvLastMenstruationStartTime1.setText(year + "-" + month + "-" + day);
                        break;
                    case 2:
                        tvExpectedDateOfConfinement.setText(year + "-" + month + "-" + day);
                        break;
                    case 3:
                        tvLastMenstruationStartTime2.setText(year + "-" + month + "-" + day);
                        try {
                            // Computes the expected delivery date from the chosen last-period
                            // start and overwrites whatever expected date was picked directly; on
                            // a ParseException the trace is printed and the old expected date
                            // stays.
                            String s = DayUtils.countExpectedDateOfConfinement(year + "-" + month + "-" + day);
                            tvExpectedDateOfConfinement.setText(s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        tvBabyBirthday.setText(year + "-" + month + "-" + day);
                        break;
                    default:
                        break;
                }
            }
        });

        picker.show();
    }


    public void showSexPicker(String title) {
        // Option order is 女宝 then 男宝. The listener stores the item text rather than its index,
        // which is why the child-rearing request later reads the first character of tvBabySex.
        OptionPicker optionPicker = new OptionPicker((Activity) mContext, new String[]{
                "女宝", "男宝"
        });
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setUseWeight(true);
        optionPicker.setTopPadding(ConvertUtils.toPx(mContext, 10));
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
                tvBabySex.setText(item);
            }
        });
        optionPicker.show();
    }

    /**
     * Shows a NumberPicker from startDays to endDays with selectDays selected. `type` picks the
     * target: 1 writes the period length, 2 the cycle length.
     */
    public void showDaysPicker(final int type, int startDays, int endDays, int selectDays, String title) {
        NumberPicker numberPicker = new NumberPicker((Activity) mContext);
        numberPicker.setRange(startDays, endDays);
        numberPicker.setSelectedItem(selectDays);
        // The wheel label only decorates the picker; the "天" stored in the TextView comes from the
        // listener below.
        numberPicker.setLabel("天");
        numberPicker.setCanceledOnTouchOutside(true);
        numberPicker.setUseWeight(true);
        numberPicker.setTopPadding(ConvertUtils.toPx(mContext, 10));
        numberPicker.setCancelTextColor(0xff999999);
        numberPicker.setTitleText(title);
        numberPicker.setTitleTextColor(0xff333333);
        numberPicker.setTopLineColor(0xfff96e9b);
        numberPicker.setDividerColor(0xff999999);
        numberPicker.setSubmitTextColor(0xfff96e9b);
        numberPicker.setTopHeight(80);
        numberPicker.setTextColor(0xff333333);
        numberPicker.setTextSize(18);
        numberPicker.setTitleTextSize(18);
        numberPicker.setCancelTextSize(18);
        numberPicker.setSubmitTextSize(18);
        numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                switch (type) {
                    case 1:
                        // Appends "天" so the text reads like "5天"; the next button strips exactly
                        // this one trailing character before sending.
                        tvMenstruationDays.setText(item.toString() + "天");
                        break;
                    case 2:
                        tvMenstruationCycle.setText(item.toString() + "天");
                        break;
                    default:
                        break;
                }
            }
        });
        numberPicker.show();
    }
}
