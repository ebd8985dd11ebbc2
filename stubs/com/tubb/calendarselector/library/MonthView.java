/**
 * Stand-in for com.tubb.calendarselector.library.MonthView (calendar-selector library, not on Maven
 * Central): a month grid, one row a week, built from the library's own resources (R in this package): each
 * day is a layout_dayview_default view (tvDay) on drawable_dayview_text_bg, in color_dayview_text_selector,
 * days of the neighbouring months in c_999999. Cells are square (at least s_30). A tap on a day tells the
 * OnMonthDayClickListener; selected days (addSelectedDay) of this month show the selected state.
 * Shows the current month until setSCMonth.
 */
package com.tubb.calendarselector.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthView extends ViewGroup {

    public interface OnMonthDayClickListener {
        void onMonthDayClick(FullDay day);
    }

    private SCMonth month;
    private List<FullDay> days = new ArrayList<FullDay>();
    private final List<FullDay> selectedDays = new ArrayList<FullDay>();
    private OnMonthDayClickListener listener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        setSCMonth(new SCMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, SCMonth.SUNDAY_OF_WEEK));
    }

    public void setSCMonth(SCMonth month) {
        if (month == null) {
            return;
        }
        this.month = month;
        days = month.getWeekDays();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final FullDay day : days) {
            View cell = inflater.inflate(R.layout.layout_dayview_default, this, false);
            TextView text = (TextView) cell.findViewById(R.id.tvDay);
            text.setGravity(android.view.Gravity.CENTER);
            text.setText(String.valueOf(day.getDay()));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.t_16));
            if (inMonth(day)) {
                text.setTextColor(getResources().getColorStateList(R.color.color_dayview_text_selector));
            } else {
                text.setTextColor(getResources().getColor(R.color.c_999999));
            }
            cell.setBackgroundResource(R.drawable.drawable_dayview_text_bg);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMonthDayClick(day);
                    }
                }
            });
            addView(cell);
        }
        showSelection();
    }

    public int getYear() {
        return month.getYear();
    }

    public int getMonth() {
        return month.getMonth();
    }

    public void setMonthDayClickListener(OnMonthDayClickListener listener) {
        this.listener = listener;
    }

    public void addSelectedDay(FullDay day) {
        if (day != null && !selectedDays.contains(day)) {
            selectedDays.add(day);
            showSelection();
        }
    }

    public void clearSelectedDays() {
        selectedDays.clear();
        showSelection();
    }

    private boolean inMonth(FullDay day) {
        return day.getYear() == month.getYear() && day.getMonth() == month.getMonth();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount() && i < days.size(); i++) {
            FullDay day = days.get(i);
            getChildAt(i).setSelected(inMonth(day) && selectedDays.contains(day));
        }
    }

    private int cellSize(int width) {
        return Math.max(width / 7, getResources().getDimensionPixelSize(R.dimen.s_30));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 7 * getResources().getDimensionPixelSize(R.dimen.s_30)
                : MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, resolveSize(cell * (getChildCount() / 7), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cell = cellSize(width);
        int left = (width - cell * 7) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int x = left + (i % 7) * cell;
            int y = (i / 7) * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
