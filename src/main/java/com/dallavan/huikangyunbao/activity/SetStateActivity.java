/*
 * Lets the user choose one of three states (preparing, pregnant or raising a child) with a radio
 * group, fill in that state's dates, numbers and fields through pickers and a popup, and save them
 * when "next" is tapped. initTime computes today, yesterday and tomorrow once, and these become
 * both the default texts and the picker range bounds, so it must run before initView. The field
 * position records which state panel is showing: the radio listener sets it, and the tv_next
 * handler reads it to decide which values go to SharedPreferencesManager before MainActivityMom is
 * started.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.popupwindow.EditPopupWindow;
import com.dallavan.huikangyunbao.utils.DayUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 状态设置界面
 *
 */
public class SetStateActivity extends BaseActivity {
    /**
     * Current state: 1 is preparing, 2 is pregnant, 3 is child rearing. It starts at 1, so the
     * preparing panel is treated as the one already shown, and the tv_next branch that runs
     * depends on this value.
     */
    private int position = 1;
    @BindView(R.id.tv_menstruationDays)
    TextView tvMenstruationDays;
    @BindView(R.id.lin_menstruationDays)
    LinearLayout linMenstruationDays;
    @BindView(R.id.tv_lastMenstruationStartTime1)
    TextView tvLastMenstruationStartTime1;
    @BindView(R.id.lin_lastMenstruationStartTime1)
    LinearLayout linLastMenstruationStartTime1;
    @BindView(R.id.tv_menstruationCycle)
    TextView tvMenstruationCycle;
    @BindView(R.id.lin_menstruationCycle)
    LinearLayout linMenstruationCycle;
    @BindView(R.id.lin_progestation)
    LinearLayout linProgestation;
    @BindView(R.id.lin_lastMenstruationStartTime2)
    LinearLayout linLastMenstruationStartTime2;
    @BindView(R.id.tv_expectedDateOfConfinement)
    TextView tvExpectedDateOfConfinement;
    @BindView(R.id.lin_expectedDateOfConfinement)
    LinearLayout linExpectedDateOfConfinement;
    @BindView(R.id.tv_countExpectedDateOfConfinement)
    TextView tvCountExpectedDateOfConfinement;
    @BindView(R.id.tv_lastMenstruationStartTime2)
    TextView tvLastMenstruationStartTime2;
    @BindView(R.id.lin_pregrancy)
    LinearLayout linPregrancy;
    @BindView(R.id.et_babyname)
    TextView tvBabyname;
    @BindView(R.id.lin_babyName)
    LinearLayout linBabyName;
    @BindView(R.id.tv_babySex)
    TextView tvBabySex;
    @BindView(R.id.lin_babySex)
    LinearLayout linBabySex;
    @BindView(R.id.tv_babyBirthday)
    TextView tvBabyBirthday;
    @BindView(R.id.lin_babyBirthday)
    LinearLayout linBabyBirthday;
    @BindView(R.id.lin_child_rearing)
    LinearLayout linChildRearing;
    @BindView(R.id.tv_next)
    Button tvNext;    @BindView(R.id.rb_prepare)
    RadioButton rbPrepare;
    @BindView(R.id.rb_pregrancy)
    RadioButton rbPregrancy;
    @BindView(R.id.rb_childRearing)
    RadioButton rbChildRearing;
    @BindView(R.id.rg_setState)
    RadioGroup rgSetState;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Held in a field so the popup's own callbacks can dismiss it; each tap on the baby name row
     * replaces it with a new instance.
     */
    private EditPopupWindow editPopupWindow;
    /**
     * Dates formatted as yyyy-MM-dd, used as the default texts that the state panels reset to.
     */
    private String today, yesterday, tomorrow;
    /**
     * The year, month and day parts of the same three dates, with months 1-based, passed to
     * DatePicker as range bounds and initial selections.
     */
    private int yearNow, yearYesterday, yearTomorrow;
    private int monthNow, monthYesterday, monthTomorrow;
    private int dayNow, dayYesterday, dayTomorrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_state);
        ButterKnife.bind(this);
        // initTime has to come first because initView immediately writes today into
        // tvLastMenstruationStartTime1.
        initTime();
        initView();
    }
    private void initTime() {
        // One Calendar is moved from today to yesterday to tomorrow, so each group of fields is
        // read right after its own add call.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        today = df.format(date);
        yearNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based months the picker
        // uses.
        monthNow = calendar.get(Calendar.MONTH) + 1;
        dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        // A negative day offset rolls across month and year boundaries, so on the first of a month
        // yesterday is the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = df.format(calendar.getTime());
        yearYesterday = calendar.get(Calendar.YEAR);
        monthYesterday = calendar.get(Calendar.MONTH) + 1;
        dayYesterday = calendar.get(Calendar.DAY_OF_MONTH);
        // The step is +2 because the calendar now sits on yesterday, and two days forward lands on
        // tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        tomorrow = df.format(calendar.getTime());
        yearTomorrow = calendar.get(Calendar.YEAR);
        monthTomorrow = calendar.get(Calendar.MONTH) + 1;
        dayTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
    }
    private void initView() {
        initTitle("设置状态");
        initBack();
        tvLastMenstruationStartTime1.setText(today);
        // Each case checks position so it rebuilds a panel only when the state actually changes.
        // Switching into a state always resets its dates to the defaults and discards any dates
        // picked there earlier.
        rgSetState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_childRearing:
                        if (position != 3) {
                            position = 3;
                            linProgestation.setVisibility(View.GONE);
                            linPregrancy.setVisibility(View.GONE);
                            linChildRearing.setVisibility(View.VISIBLE);
                            // A baby's birthday defaults to yesterday, the latest date the type-4
                            // picker allows.
                            tvBabyBirthday.setText(yesterday);
                        }
                        break;
                    case R.id.rb_pregrancy:
                        if (position != 2) {
                            position = 2;
                            linProgestation.setVisibility(View.GONE);
                            linPregrancy.setVisibility(View.VISIBLE);
                            linChildRearing.setVisibility(View.GONE);
                            // Pregnancy defaults to a due date of tomorrow and a last period of
                            // yesterday, both inside the ranges of the type-2 and type-3 pickers.
                            tvExpectedDateOfConfinement.setText(tomorrow);
                            tvLastMenstruationStartTime2.setText(yesterday);
                        }
                        break;
                    case R.id.rb_prepare:
                        if (position != 1) {
                            position = 1;
                            linProgestation.setVisibility(View.VISIBLE);
                            linPregrancy.setVisibility(View.GONE);
                            linChildRearing.setVisibility(View.GONE);
                            tvLastMenstruationStartTime1.setText(today);
                        }
                        break;
                }
            }

        });
    }
    @OnClick({R.id.lin_babyBirthday, R.id.lin_menstruationDays, R.id.tv_countExpectedDateOfConfinement,
            R.id.lin_babyName, R.id.lin_menstruationCycle, R.id.lin_expectedDateOfConfinement, R.id.lin_babySex,
            R.id.lin_lastMenstruationStartTime1, R.id.lin_lastMenstruationStartTime2, R.id.tv_next})
    public void onViewClicked(View view) {
        // Each row opens a picker or popup, and the chosen value is written back into that row's
        // TextView. Nothing is saved until tv_next is tapped.
        switch (view.getId()) {
            case R.id.lin_menstruationDays:
                // Arguments are target type, minimum, maximum and initial value: type 1 fills
                // tvMenstruationDays with a value from 2 to 15, starting at 5.
                showDaysPicker(1, 2, 15, 5, "月经持续天数");
                break;
            case R.id.lin_lastMenstruationStartTime1:
                showTimePicker(1, "末次月经开始时间");
                break;
            case R.id.lin_menstruationCycle:
                // Type 2 fills tvMenstruationCycle with a value from 15 to 75, starting at 28.
                showDaysPicker(2, 15, 75, 28, "月经周期");
                break;
            case R.id.tv_countExpectedDateOfConfinement:
                // Only shows the last-period row. The due date is computed later, when a date is
                // picked there through showTimePicker type 3.
                linLastMenstruationStartTime2.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_lastMenstruationStartTime2:
                showTimePicker(3, "末次月经开始时间");
                break;
            case R.id.lin_expectedDateOfConfinement:
                showTimePicker(2, "预产期");
                break;
            case R.id.lin_babyName:
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {

                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();
                    }

                    @Override
                    public void confirm(String name) {
                        // An empty entry shows a toast and leaves the popup open. A non-empty name
                        // is copied into tvBabyname, and the popup then closes.
                        if (name.equals("")||name.length()==0) {
                            ToastUtil.to("请输入宝宝姓名");
                        } else {
                            tvBabyname.setText(name);
                            editPopupWindow.dismiss();
                        }
                    }


                });
                editPopupWindow.showPopupWindow();

                break;
            case R.id.lin_babySex:
                showSexPicker("宝宝性别");
                break;
            case R.id.lin_babyBirthday:
                showTimePicker(4, "宝宝生日");
                break;
            case R.id.tv_next:
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivityMom.class);
                // Only the fields of the current state are stored, and setNowState records which
                // state that is.
                switch (position) {
                    case 1://备孕
                        SharedPreferencesManager.instance().setNowState(1);
                        SharedPreferencesManager.instance().setLastMenstruationStartTime(String.valueOf(tvLastMenstruationStartTime1.getText()));
                        // Both lengths drop the last character, the "天" suffix that showDaysPicker
                        // appends; for example, "28天" is stored as "28". The texts must therefore
                        // end in a single unit character.
                        SharedPreferencesManager.instance().setMenstruationCycle(String.valueOf(tvMenstruationCycle.getText()).substring(0, String.valueOf(tvMenstruationCycle.getText()).length() - 1));
                        SharedPreferencesManager.instance().setMenstruationDays(String.valueOf(tvMenstruationDays.getText()).substring(0, String.valueOf(tvMenstruationDays.getText()).length() - 1));
                        break;
                    case 2://孕期
                        SharedPreferencesManager.instance().setNowState(2);
                        String expectedDateOfConfinement = String.valueOf(tvExpectedDateOfConfinement.getText());
                        SharedPreferencesManager.instance().setExpectedDateOfConfinement(expectedDateOfConfinement);
                        break;
                    case 3://育儿
                        String babyName = String.valueOf(tvBabyname.getText());
                        // The literal "请输入" is treated as the unset baby name. Returning here
                        // skips both setNowState and navigation, so nothing is saved until a name
                        // is entered.
                        if (babyName.equals("请输入")) {
                            ToastUtil.to("请输入宝宝姓名");
                            return;
                        }
                        SharedPreferencesManager.instance().setNowState(3);
                        // Only the first character of the option text is kept, so "女宝" is stored
                        // as "女" and "男宝" as "男".
                        SharedPreferencesManager.instance().setBabySex(String.valueOf(tvBabySex.getText()).substring(0, 1));
                        SharedPreferencesManager.instance().setBabyBirth(String.valueOf(tvBabyBirthday.getText()));
                        SharedPreferencesManager.instance().setBabyName(babyName);
                        break;
                }
                // Reached for every state except the early return above, after the preferences
                // have been written.
                startActivity(intent);
                break;
        }
    }

    /**
     * The type selects both the date range and the TextView that receives the pick: 1 is the
     * preparing last period, 2 the due date, 3 the pregnancy last period (which also recomputes
     * the due date), and 4 the baby's birthday.
     */
    public void showTimePicker(final int type, String title) {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setTitleText(title);

        picker.setTitleTextColor(Color.parseColor("#333333"));
        picker.setLabel("", "", "");
        picker.setTopLineColor(Color.parseColor("#F96E9B"));
        picker.setDividerColor(Color.parseColor("#999999"));
        picker.setSubmitTextColor(Color.parseColor("#F96E9B"));
        picker.setTopHeight(80);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setTextSize(18);
        picker.setTitleTextSize(18);
        picker.setCancelTextSize(18);
        picker.setSubmitTextSize(18);

        switch (type) {
            case 1:
                // From the same day one year back up to today, with today preselected, so a future
                // last-period date cannot be chosen.
                picker.setRangeEnd(yearNow, monthNow, dayNow);
                picker.setRangeStart(yearNow - 1, monthNow, dayNow);
                picker.setSelectedItem(yearNow, monthNow, dayNow);
                break;
            case 2:
                // From tomorrow up to the same day next year, so the due date is always in the
                // future; the range starts from the tomorrow fields rather than today plus one.
                picker.setRangeEnd(yearNow + 1, monthNow, dayNow);
                picker.setRangeStart(yearTomorrow, monthTomorrow, dayTomorrow);
                picker.setSelectedItem(yearTomorrow, monthTomorrow, dayTomorrow);
                break;
            case 3:
                // Same range as type 1, for the last-period row in the pregnancy panel.
                picker.setRangeEnd(yearNow, monthNow, dayNow);
                picker.setRangeStart(yearNow - 1, monthNow, dayNow);
                picker.setSelectedItem(yearNow, monthNow, dayNow);
                break;
            case 4:
                // From the same day five years back up to yesterday, so today cannot be chosen as
                // a birthday.
                picker.setRangeEnd(yearYesterday, monthYesterday, dayYesterday);
                picker.setRangeStart(yearNow - 5, monthNow, dayNow);
                picker.setSelectedItem(yearYesterday, monthYesterday, dayYesterday);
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
                            // DayUtils derives the due date from the last-period string. If it
                            // throws ParseException, the trace is printed and
                            // tvExpectedDateOfConfinement keeps its old value, even though the
                            // last-period text has already changed.
                            String s = DayUtils.countExpectedDateOfConfinement(year + "-" + month + "-" + day);
                            tvExpectedDateOfConfinement.setText(s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        tvBabyBirthday.setText(year + "-" + month + "-" + day);

                        break;
                }

            }
        });
        picker.show();
    }

    /**
     * The picked item text goes into tvBabySex unchanged, and tv_next later cuts it down to its
     * first character.
     */
    public void showSexPicker(String title) {
        OptionPicker optionPicker = new OptionPicker(this, new String[]{
                "女宝", "男宝"
        });
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setUseWeight(true);
        optionPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        optionPicker.setCancelTextColor(Color.parseColor("#999999"));
        optionPicker.setTitleText(title);

        optionPicker.setTitleTextColor(Color.parseColor("#333333"));
        optionPicker.setTopLineColor(Color.parseColor("#F96E9B"));
        optionPicker.setDividerColor(Color.parseColor("#999999"));
        optionPicker.setSubmitTextColor(Color.parseColor("#F96E9B"));
        optionPicker.setTopHeight(80);
        optionPicker.setTextColor(Color.parseColor("#333333"));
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
     * The type only selects the target TextView: 1 is menstruation days and 2 is the cycle length.
     * The start, end and initial values set the wheel range.
     */
    public void showDaysPicker(final int type, int startDays, int endDays, int selectDays, String title) {
        NumberPicker numberPicker = new NumberPicker(this);
        numberPicker.setRange(startDays, endDays);
        numberPicker.setSelectedItem(selectDays);
        // This label only affects what the wheel shows. The TextView gets its own "天" suffix in
        // the listener below.
        numberPicker.setLabel("天");
        numberPicker.setCanceledOnTouchOutside(true);
        numberPicker.setUseWeight(true);
        numberPicker.setTopPadding(ConvertUtils.toPx(this, 10));
        numberPicker.setCancelTextColor(Color.parseColor("#999999"));
        numberPicker.setTitleText(title);
        numberPicker.setTitleTextColor(Color.parseColor("#333333"));
        numberPicker.setTopLineColor(Color.parseColor("#F96E9B"));
        numberPicker.setDividerColor(Color.parseColor("#999999"));
        numberPicker.setSubmitTextColor(Color.parseColor("#F96E9B"));
        numberPicker.setTopHeight(80);
        numberPicker.setTextColor(Color.parseColor("#333333"));
        numberPicker.setTextSize(18);
        numberPicker.setTitleTextSize(18);
        numberPicker.setCancelTextSize(18);
        numberPicker.setSubmitTextSize(18);
        numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                switch (type) {
                    case 1:
                        // The suffix is appended so tv_next can strip exactly one trailing
                        // character; for example, picking 6 shows "6天" and saves "6".
                        tvMenstruationDays.setText(item.toString() + "天");
                        break;
                    case 2:
                        tvMenstruationCycle.setText(item.toString() + "天");
                        break;
                }

            }
        });
        numberPicker.show();
    }
}
