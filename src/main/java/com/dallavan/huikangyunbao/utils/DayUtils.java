/*
 * Does date arithmetic on yyyy-MM-dd strings for pregnancy and infant age display. countDays
 * counts whole days between two dates, and coutBabyAge turns that count into a years, months and
 * days label. The gestational methods and the due-date method work from a fixed 280-day span.
 */
package com.dallavan.huikangyunbao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DayUtils {
    /**
     * 计算两个时间之间的天数
     *
     * @param strDate1
     * @param strDate2
     * @return
     * @throws ParseException
     */
    public static int countDays(String strDate1, String strDate2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = sdf.parse(strDate1);
        Date date2 = sdf.parse(strDate2);
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date1);

        int count = 0;
        // Steps forward one calendar day at a time until it reaches date2. The result is 0
        // whenever date1 is on or after date2, and the loop runs once for each day in between.
        while (d1.getTime().before(date2)) {
            d1.add(Calendar.DATE, 1);
            count++;
        }
        return count;
    }

    /**
     * 孕周计算
     *
     * @param days
     * @return
     */
    public static String countGestationalWeeks(int days) {
        int weeks;
        // For days = 100, realDays is 180, which gives 25 weeks here and a remainder of 5 in
        // countGestationalDay. Days above 280 make realDays negative.
        int realDays = 280 - days;
        weeks = realDays / 7;
        return String.valueOf(weeks);
    }

    /**
     * 孕周天数计算
     *
     * @param days
     * @return
     */
    public static String countGestationalDay(int days) {
        int realDays = 280 - days;
        int weekDay;
        weekDay = realDays % 7;
        // An exact number of weeks yields an empty string rather than "0".
        return weekDay == 0 ? "" : String.valueOf(weekDay);
    }
    /**
     * 断层计算预产期
     *
     * @param lastMenstruationStartTime 月经起始时间
     */
    public static String countExpectedDateOfConfinement(String lastMenstruationStartTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(lastMenstruationStartTime);
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date);
        d1.add(Calendar.DATE, 280);
        return sdf.format(d1.getTime());
    }

    /**
     * 计算宝宝年龄
     * @param startTime
     * @param endTime
     * @return
     * @throws ParseException
     */
    public static String coutBabyAge(String startTime, String endTime) throws ParseException{
        int total_days = countDays(startTime, endTime);
        // Uses fixed 365-day years and 30-day months, so 400 days gives 1岁1个月5天.
        int baby_age_year = total_days/365;
        int baby_age_month = (total_days%365)/30;
        int baby_age_day = (total_days%365)%30;
        if(baby_age_year == 0) {
            if(baby_age_month == 0) {
                return baby_age_day + "天";
            }else {
                return baby_age_month + "个月" + baby_age_day + "天";
            }
        }else {
            return baby_age_year + "岁" + baby_age_month + "个月" + baby_age_day + "天";
        }
    }
}
