/**
 * Stand-in for com.tubb.calendarselector.library.SCMonth (calendar-selector library, not on Maven Central):
 * a month (year, month 1-12) and the weekday its weeks start on (a java.util.Calendar day, e.g.
 * SUNDAY_OF_WEEK); Parcelable so it can travel in fragment arguments. getWeekDays lays the month out in
 * whole weeks, with the days of the neighbouring months that fill the first and last week.
 */
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SCMonth implements Parcelable {
    public static final int SUNDAY_OF_WEEK = Calendar.SUNDAY;

    private final int year;
    private final int month;
    private final int firstDayOfWeek;

    public SCMonth(int year, int month, int firstDayOfWeek) {
        this.year = year;
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /** The days shown for this month, whole weeks of 7 from firstDayOfWeek. */
    List<FullDay> getWeekDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (lead + length + 6) / 7 * 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<FullDay> days = new ArrayList<FullDay>(cells);
        for (int i = 0; i < cells; i++) {
            days.add(new FullDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SCMonth && ((SCMonth) o).year == year && ((SCMonth) o).month == month
                && ((SCMonth) o).firstDayOfWeek == firstDayOfWeek;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 8 + firstDayOfWeek;
    }

    @Override
    public String toString() {
        return year + "-" + month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(firstDayOfWeek);
    }

    public static final Creator<SCMonth> CREATOR = new Creator<SCMonth>() {
        @Override
        public SCMonth createFromParcel(Parcel source) {
            return new SCMonth(source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public SCMonth[] newArray(int size) {
            return new SCMonth[size];
        }
    };
}
