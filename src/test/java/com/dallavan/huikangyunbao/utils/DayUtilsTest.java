/*
 * Unit checks of DayUtils date arithmetic and the StringUtils phone rule. Every expected value is
 * a fixed input and output pair, so they need no device or clock.
 */
package com.dallavan.huikangyunbao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The date rules behind the home header, the state forms and the login phone check. */
public class DayUtilsTest {

    @Test
    public void countsDaysForwardOnlyAcrossMonthsAndLeapYears() throws Exception {
        // 2024 is a leap year, so the span is 366 days.
        assertEquals(366, DayUtils.countDays("2024-01-01", "2025-01-01"));
        assertEquals(1, DayUtils.countDays("2024-02-28", "2024-02-29"));
        // An end date before the start gives 0, not a negative count.
        assertEquals(0, DayUtils.countDays("2024-03-02", "2024-03-01"));
    }

    @Test
    public void gestationalWeekAndDayCountDownFromTheDueDate() {
        // 100 days before the due date: 180 days pregnant = 25 weeks + 5 days
        assertEquals("25", DayUtils.countGestationalWeeks(100));
        assertEquals("5", DayUtils.countGestationalDay(100));
        // a whole week shows no day part
        assertEquals("", DayUtils.countGestationalDay(280 - 14));
    }

    @Test
    public void dueDateIs280DaysAfterTheLastPeriod() throws Exception {
        // Day 280 after 2024-01-01: Oct 1 is day 274, plus 6 more days gives Oct 7.
        assertEquals("2024-10-07", DayUtils.countExpectedDateOfConfinement("2024-01-01"));
    }

    @Test
    public void babyAgeDropsLeadingZeroParts() throws Exception {
        // A same-day age is still written as 0天, not an empty string.
        assertEquals("0天", DayUtils.coutBabyAge("2024-01-01", "2024-01-01"));
        assertEquals("1个月5天", DayUtils.coutBabyAge("2024-01-01", "2024-02-05"));
        // Only the year and month parts are dropped when zero; here none are.
        assertEquals("1岁1个月5天", DayUtils.coutBabyAge("2023-01-01", "2024-02-05"));
    }

    @Test
    public void phoneNeedsElevenDigitsStartingWith13To19() {
        assertTrue(StringUtils.checkPhone("13812345678"));
        // The second digit 2 lies outside 3 to 9.
        assertFalse(StringUtils.checkPhone("12812345678"));
        // Ten digits are rejected.
        assertFalse(StringUtils.checkPhone("1381234567"));
        // Null gives false instead of throwing.
        assertFalse(StringUtils.checkPhone(null));
    }
}
