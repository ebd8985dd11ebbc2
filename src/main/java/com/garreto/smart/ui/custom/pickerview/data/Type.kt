package com.garreto.smart.ui.custom.pickerview.data

/**
 * TimePickerDialog 可选的字段组合。
 */
enum class Type {
    /** 年、月、日 */
    YEAR_MONTH_DAY,

    /** 月、日 */
    MONTH_DAY,

    /** 时、分 */
    HOURS_MINS,

    /** 仅日（每月的第几天） */
    Day
}
