// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), which no registry here serves:
// year, month and day wheels kept within the set range; submit hands the listener zero-padded text.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Picks a date on three platform NumberPicker wheels kept inside the set range. The setters only
 * store the range, selection, labels and reset flag, which makeWheels reads when it builds the
 * wheels. The month and day wheels are refilled from the current year and month, so only dates in
 * range show. Turning the year wheel refills the months and days, and turning the month wheel
 * refills the days; with resetWhileWheel they go back to their first item. onSubmit clamps the day
 * and hands the listener the year, plus the month and day padded to two digits.
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR) + 10, endMonth = 12, endDay = 31;
    private int selectedYear = startYear, selectedMonth = startMonth, selectedDay = startDay;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;
    private android.widget.NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
    }

    /** Whether turning the year or month wheel moves the wheels after it to their first item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    /** Months are 1 to 12. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** The number on the wheel's current item. */
    private static int item(android.widget.NumberPicker wheel) {
        return Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue()]);
    }

    private int year() {
        return item(yearWheel);
    }

    private int month() {
        return clamp(item(monthWheel), firstMonth(year()), lastMonth(year()));
    }

    /** Refills the month wheel for the chosen year, keeping the month when it is still in range. */
    private void fillMonths(int month, boolean reset) {
        int year = year();
        int first = firstMonth(year);
        int last = lastMonth(year);
        fill(monthWheel, range(first, last), reset ? 0 : clamp(month, first, last) - first);
    }

    private void fillDays(int day, boolean reset) {
        int first = firstDay(year(), month());
        int last = lastDay(year(), month());
        fill(dayWheel, range(first, last), reset ? 0 : clamp(day, first, last) - first);
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        yearWheel = addWheel(row, yearLabel);
        monthWheel = addWheel(row, monthLabel);
        dayWheel = addWheel(row, dayLabel);
        fill(yearWheel, range(startYear, endYear), clamp(selectedYear, startYear, endYear) - startYear);
        fillMonths(selectedMonth, false);
        fillDays(selectedDay, false);
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                int day = item(dayWheel);
                fillMonths(item(monthWheel), resetWhileWheel);
                fillDays(day, resetWhileWheel);
            }
        });
        monthWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillDays(item(dayWheel), resetWhileWheel);
            }
        });
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            int year = year();
            int month = month();
            int day = clamp(item(dayWheel), firstDay(year, month), lastDay(year, month));
            onDatePickListener.onDatePicked(String.valueOf(year),
                    String.format(Locale.US, "%02d", month), String.format(Locale.US, "%02d", day));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
