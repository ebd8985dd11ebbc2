/**
 * Stand-in for com.tubb.calendarselector.library.SCDateUtils (calendar-selector library, not on Maven
 * Central): the run of months from a start month to an end month (both included), and whether a day's
 * month lies before or after a given month.
 */
package com.tubb.calendarselector.library;

import java.util.ArrayList;
import java.util.List;

public class SCDateUtils {

    public static List<SCMonth> generateMonths(int startYear, int startMonth, int endYear, int endMonth,
                                               int firstDayOfWeek) {
        List<SCMonth> months = new ArrayList<SCMonth>();
        int year = startYear;
        int month = startMonth;
        while (year * 12 + month <= endYear * 12 + endMonth) {
            months.add(new SCMonth(year, month, firstDayOfWeek));
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
        }
        return months;
    }

    /** True when dayYear/dayMonth is a month before year/month. */
    public static boolean isPrevMonthDay(int year, int month, int dayYear, int dayMonth) {
        return dayYear * 12 + dayMonth < year * 12 + month;
    }

    /** True when dayYear/dayMonth is a month after year/month. */
    public static boolean isNextMonthDay(int year, int month, int dayYear, int dayMonth) {
        return dayYear * 12 + dayMonth > year * 12 + month;
    }
}
