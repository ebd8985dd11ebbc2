package com.garreto.smart.ui.custom.pickerview.listener;

import com.garreto.smart.ui.custom.pickerview.TimePickerDialog;

/**
 * TimePickerDialog 点“确定”时的回调：millseconds 为所选时间（未选的字段取当前时间，秒和毫秒为 0）。
 * （Java 接口：实现方在 Kotlin 里把 timePickerView 声明为可空或非空都可以。）
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
