/*
 * Bottom-anchored dialog fragment built in code: a header with cancel, title and confirm sits
 * above one numeric wheel per field the chosen Type needs. Builder writes settings into one
 * instance that onCreateView reads, so they must be set before the dialog is shown. Year and month
 * wheel changes rebuild the day wheel for that month's length. Confirm turns the wheel positions
 * into epoch milliseconds on top of the current time, with seconds and milliseconds zeroed.
 */
package com.garreto.smart.ui.custom.pickerview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.ui.custom.pickerview.adapters.AbstractWheelTextAdapter
import com.garreto.smart.ui.custom.pickerview.config.PickerConfig
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.garreto.smart.ui.custom.pickerview.wheel.OnWheelChangedListener
import com.garreto.smart.ui.custom.pickerview.wheel.WheelView
import java.util.Calendar

/**
 * 日期/时间选择对话框（从底部弹出）：按 [Type] 显示年、月、日、时、分中的几个滚轮，初始为当前时间；
 * 点“确定”把所选时间（毫秒）交给 [OnDateSetListener] 后关闭，点“取消”直接关闭。用 [Builder] 创建。
 */
class TimePickerDialog : DialogFragment() {
    private var type = Type.YEAR_MONTH_DAY
    private var callBack: OnDateSetListener? = null
    private var title = ""
    private val config = PickerConfig()
    private var yearText = "年"
    private var monthText = "月"
    private var dayText = "日"
    private var hourText = "时"
    private var minuteText = "分"

    /**
     * Captured when the instance is created, which fixes the year range and initial wheel
     * positions at that moment rather than at display time.
     */
    private val now: Calendar = Calendar.getInstance()
    /**
     * With current year Y the year wheel covers Y-10 through Y+10, 21 entries, and index i means
     * year minYear + i.
     */
    private val minYear = now.get(Calendar.YEAR) - YEAR_RANGE
    private var yearWheel: WheelView? = null
    private var monthWheel: WheelView? = null
    private var dayWheel: WheelView? = null
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * density).toInt()
        val cancel = TextView(context).apply {
            text = "取消"
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismiss() }
        }
        val titleView = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
        }
        val sure = TextView(context).apply {
            text = "确定"
            setTextColor(config.mThemeColor)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { sureClicked() }
        }
        header.addView(cancel)
        header.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(sure)
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

        val wheels = LinearLayout(context)
        wheels.orientation = LinearLayout.HORIZONTAL
        fun addWheel(adapter: NumericAdapter, value: Int): WheelView {
            val wheel = WheelView(context)
            wheel.setConfig(config)
            wheel.setViewAdapter(adapter)
            // Wheels are index-based from zero, so a value converts by subtracting the adapter's
            // minimum: month 3 on a 1..12 adapter sits at index 2.
            wheel.setCurrentItem(value - adapter.min)
            wheels.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return wheel
        }
        val year = now.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based; the wheels show months 1 to 12.
        val month = now.get(Calendar.MONTH) + 1
        val day = now.get(Calendar.DAY_OF_MONTH)
        if (type == Type.YEAR_MONTH_DAY) {
            yearWheel = addWheel(NumericAdapter(context, minYear, year + YEAR_RANGE, "%d", yearText), year)
        }
        if (type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY) {
            monthWheel = addWheel(NumericAdapter(context, 1, 12, "%02d", monthText), month)
        }
        if (type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY || type == Type.Day) {
            // A lone day wheel has no month to bound it, so it offers 1 to 31 and sureClicked
            // finds a month that fits.
            val maxDay = if (type == Type.Day) 31 else daysIn(year, month)
            dayWheel = addWheel(NumericAdapter(context, 1, maxDay, "%02d", dayText), day)
        }
        if (type == Type.HOURS_MINS) {
            hourWheel = addWheel(NumericAdapter(context, 0, 23, "%02d", hourText), now.get(Calendar.HOUR_OF_DAY))
            minuteWheel = addWheel(NumericAdapter(context, 0, 59, "%02d", minuteText), now.get(Calendar.MINUTE))
            hourWheel?.setCyclic(true)
            minuteWheel?.setCyclic(true)
        }
        // 年、月变化时更新当月天数
        val updateDays = object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
                val dw = dayWheel ?: return
                // Falls back to the current year or month for any absent wheel, so in MONTH_DAY a
                // February shows 28 or 29 days depending on this year.
                val max = daysIn(selectedYear(), selectedMonth())
                dw.setViewAdapter(NumericAdapter(context, 1, max, "%02d", dayText))
            }
        }
        // Only year and month wheels that exist register, so day and time wheels never trigger a
        // rebuild.
        yearWheel?.addChangingListener(updateDays)
        monthWheel?.addChangingListener(updateDays)
        root.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; full width plus bottom gravity
        // pins the sheet to the screen's lower edge.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    private fun selectedYear(): Int = yearWheel?.let { minYear + it.getCurrentItem() } ?: now.get(Calendar.YEAR)

    private fun selectedMonth(): Int = monthWheel?.let { it.getCurrentItem() + 1 } ?: (now.get(Calendar.MONTH) + 1)

    private fun daysIn(year: Int, month: Int): Int {
        val c = Calendar.getInstance()
        c.clear()
        // Clearing first keeps leftover time fields from affecting the result. Setting day 1 of
        // month-1 then lets getActualMaximum give that month's length, e.g. 29 for month 2 of a
        // leap year.
        c.set(year, month - 1, 1)
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun sureClicked() {
        // Starts from a fresh current time, not the now field, so fields without a wheel take the
        // confirm moment's values. For example, a date-only pick keeps the current hour and
        // minute.
        val c = Calendar.getInstance()
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        val dw = dayWheel
        if (yearWheel != null || monthWheel != null) {
            // Dropping to day 1 before changing year and month stops a current day such as 31 from
            // rolling into the next month when the target month is shorter.
            c.set(Calendar.DAY_OF_MONTH, 1)
            c.set(Calendar.YEAR, selectedYear())
            c.set(Calendar.MONTH, selectedMonth() - 1)
        }
        if (dw != null) {
            val day = dw.getCurrentItem() + 1
            if (type == Type.Day) {
                // 只选了“几号”：落在最近一个有这一天的月份里，保证这个日期不被挪走
                c.set(Calendar.DAY_OF_MONTH, 1)
                // Example: picking 31 while the current month has 30 days advances one month, then
                // sets day 31 there.
                while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < day) c.add(Calendar.MONTH, 1)
            }
            c.set(Calendar.DAY_OF_MONTH, day)
        }
        hourWheel?.let { c.set(Calendar.HOUR_OF_DAY, it.getCurrentItem()) }
        minuteWheel?.let { c.set(Calendar.MINUTE, it.getCurrentItem()) }
        callBack?.onDateSet(this, c.timeInMillis)
        dismiss()
    }

    /** 从 [min] 到 [max] 的整数，按 [format] 格式化并加上单位 [unit] */
    private class NumericAdapter(context: Context, val min: Int, val max: Int, private val format: String,
                                 private val unit: String) : AbstractWheelTextAdapter(context) {
        /**
         * Inclusive range: 1..12 yields 12 items.
         */
        override fun getItemsCount(): Int = max - min + 1

        /**
         * Index 2 on a 1..12 adapter with format %02d and unit 月 gives 03月.
         */
        override fun getItemText(index: Int): CharSequence = String.format(format, min + index) + unit
    }

    class Builder {
        /**
         * Every setter writes into this one instance and build returns it, so calling build twice
         * yields the same dialog.
         */
        private val dialog = TimePickerDialog()

        fun setCallBack(callBack: OnDateSetListener?): Builder {
            dialog.callBack = callBack
            return this
        }

        fun setType(type: Type): Builder {
            dialog.type = type
            return this
        }

        fun setTitleStringId(title: String?): Builder {
            dialog.title = title ?: ""
            return this
        }

        fun setThemeColor(color: Int): Builder {
            dialog.config.mThemeColor = color
            return this
        }

        fun setYearText(text: String?): Builder {
            // Null clears the unit suffix appended after each year number.
            dialog.yearText = text ?: ""
            return this
        }

        fun setMonthText(text: String?): Builder {
            dialog.monthText = text ?: ""
            return this
        }

        fun setDayText(text: String?): Builder {
            dialog.dayText = text ?: ""
            return this
        }

        fun setHourText(text: String?): Builder {
            dialog.hourText = text ?: ""
            return this
        }

        fun setMinuteText(text: String?): Builder {
            dialog.minuteText = text ?: ""
            return this
        }

        fun build(): TimePickerDialog = dialog
    }

    companion object {
        /**
         * Years offered on each side of the current year.
         */
        private const val YEAR_RANGE = 10
    }
}
