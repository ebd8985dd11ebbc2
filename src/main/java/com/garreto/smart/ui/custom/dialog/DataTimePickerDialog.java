/*
 * Dialog that stacks a date picker above a 24-hour time picker, both preset to the current moment.
 * On the confirm button it turns the chosen values into epoch milliseconds for an OnTimeListener.
 * The listener field is read at click time, so it may be set any time before confirming; with none
 * set the click reports nothing.
 */
package com.garreto.smart.ui.custom.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期 + 时间选择对话框，初始为当前时间；点确定时回调 OnTimeListener.onTime(毫秒时间戳)。
 */
public class DataTimePickerDialog extends CommonDialog {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnTimeListener timeListener;

    public DataTimePickerDialog(Context context) {
        super(context);
        setTitleText("选择时间");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Calendar now = Calendar.getInstance();
        datePicker = new DatePicker(context);
        // Calendar.MONTH is zero-based, as DatePicker expects, so it is passed through without
        // adjustment.
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        setView(layout);
        setOnSureButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListener != null) {
                    timeListener.onTime(getTime());
                }
            }
        });
    }

    public void setOnTimeListener(OnTimeListener listener) {
        timeListener = listener;
    }

    /** 选中的时间 (毫秒，秒数为 0) */
    private long getTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero instead of inheriting them from
        // the moment getTime runs, so the same picks always give the same value.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return calendar.getTimeInMillis();
    }

    public interface OnTimeListener {
        void onTime(long time);
    }
}
