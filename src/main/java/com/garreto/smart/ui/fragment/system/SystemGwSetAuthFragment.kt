/*
 * Lets the user pick an authorization expiry (calendar day plus hour and minute, or permanent) and
 * a level from four choices, then confirms it. The AuthApply JSON comes from the host activity's
 * intent. A ViewPager of MonthFragment pages shows the calendar, and each page reports day taps
 * back through onMonthViewListener. The fragment keeps the chosen day and its page index in shared
 * fields that the quick-duration icons, the calendar and the confirm button all read and
 * overwrite. On confirm, QR mode only posts the level and time on an RxManage action; apply mode
 * first sends a signed request through SystemMode.
 */
package com.garreto.smart.ui.fragment.system

import android.annotation.SuppressLint
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.tubb.calendarselector.library.FullDay
import com.tubb.calendarselector.library.MonthView
import com.tubb.calendarselector.library.SCDateUtils
import com.tubb.calendarselector.library.SCMonth
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.AuthApply
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.wheel.WheelView
import com.ziwuxian.c2.R
import com.lorrevio.c2.R as ViewR

import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar

import kotlin.jvm.JvmOverloads

import org.jetbrains.anko.onClick

/**
 * The intent extra "SystemActivityMode" selects the flow: in QR mode the initial day, time and
 * level come from the AuthApply's exp_time and lev; otherwise the default is one day from now at
 * hour 12.
 */
class SystemGwSetAuthFragment : TitleFragment<ViewDataBinding>() {

    /**
     * Today's year, month and day, parsed in initData from CommonUtils.parseDate as fields 0, 1
     * and 2 of a "-" split; every month index and day check is measured from them.
     */
    internal var year_now: Int = 0
    internal var month_now: Int = 0
    internal var day_now: Int = 0
    /**
     * The day that will be sent on confirm; changeDay, the calendar listener and initData all
     * overwrite it.
     */
    private var select_day: FullDay? = null
    /**
     * Index into fragments of the page that shows select_day's highlight, or 9999 when "permanent"
     * is chosen; -1 until a day is first placed.
     */
    private var select_position: Int = -1
    /**
     * Two-digit labels filled in initData: 24 entries "00".."23" for hours and 60 entries
     * "00".."59" for minutes, so a wheel position equals its numeric value.
     */
    val hours = ArrayList<String>()
    val minutes = ArrayList<String>()
    /**
     * Wheel positions, used directly as hour and minute on confirm; the listeners set them on
     * every wheel change.
     */
    internal var hour_select = 12
    internal var minute_select: Int = 0
    private var lev = 2 // 1-高档   2-中档  3-引流   4-体验
    private var type: Int = mode.GW_AUTH_MODE_QR// 模式  0-二维码  1-申请授权
    /**
     * One SCMonth per calendar page, with index 0 the current month; changeDay's index formula
     * depends on this.
     */
    internal var months: List<SCMonth> = ArrayList()
    /**
     * One MonthFragment per entry of months, in the same order, so an index into one list is valid
     * for the other.
     */
    var fragments = ArrayList<MonthFragment>()
    /**
     * Page the ViewPager shows; onPageSelected keeps it in step with swipes, and the arrow buttons
     * and out-of-month taps step it by one.
     */
    private var curPosition: Int = 0
    private var authApply: AuthApply? = null
    /**
     * Carries the confirm result on the "action_system_allow_auth" action to whatever listens
     * elsewhere in the app.
     */
    private val rxManage = RxManage()


    override fun layoutRes(): Int {
        return R.layout.fragment_gw_set_auth
    }

    /**
     * Reads the mode before initData, because initData uses type to decide whether to load the
     * initial values from authApply.
     */
    override fun initView() {
        setText("授权设置")
        setRegister(true)
        setRightText("确定")
        type = baseActivity!!.intent.getIntExtra("SystemActivityMode", mode.GW_AUTH_MODE_QR)
        initData()
        // initData has already shown a toast and closed the screen when the JSON gave no
        // AuthApply, so no view setup is done.
        if (authApply == null) return
        // QR mode highlights the expiry day taken from exp_time; apply mode starts one day from
        // now.
        if (type == mode.GW_AUTH_MODE_QR)
            changeDay(select_day!!)
        else
            changeDay(1)

        /**时间选择器滑动事件*/
        view!!.findViewById<WheelView>(ViewR.id.wv_hour)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // While a finger is down or moving on the wheel, the outer ScrollView is kept from
                // intercepting, so a vertical drag turns the wheel instead of scrolling the page;
                // ACTION_UP lets the ScrollView intercept again.
                view!!.findViewById<ScrollView>(ViewR.id.sv_main).requestDisallowInterceptTouchEvent(false)
            } else {
                view!!.findViewById<ScrollView>(ViewR.id.sv_main).requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event unconsumed, so the WheelView still gets it and
            // scrolls.
            return@setOnTouchListener false
        }
        /**时间选择器滑动事件*/
        view!!.findViewById<WheelView>(ViewR.id.wv_min)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                view!!.findViewById<ScrollView>(ViewR.id.sv_main).requestDisallowInterceptTouchEvent(false)
            } else {
                view!!.findViewById<ScrollView>(ViewR.id.sv_main).requestDisallowInterceptTouchEvent(true)
            }
            return@setOnTouchListener false
        }
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    /**
     * One calendar page. The listener is passed into the constructor rather than through
     * arguments, and only the SCMonth travels in the Bundle.
     */
    @SuppressLint("ValidFragment")
    class MonthFragment @JvmOverloads constructor(val listener: onMonthViewListener? = null) : Fragment() {

        var monthView: MonthView? = null
        /**
         * Holds a day requested through addSelect before the MonthView exists; onViewCreated
         * applies it once and then clears it.
         */
        var initSelect: FullDay? = null

        /**
         * Taps on grey days from the neighbouring months only switch pages. For a day in the shown
         * month, the Boolean result decides whether the page marks it as selected.
         */
        interface onMonthViewListener {
            fun clickPrevMonthDay(month: SCMonth)
            fun clickNowMonthDay(day: FullDay): Boolean
            fun clickNextMonthDay(month: SCMonth)
        }

        companion object {
            /**
             * Stores the month under the "month" key, which onViewCreated reads back to set up the
             * MonthView.
             */
            fun newInstance(month: SCMonth, listener: onMonthViewListener): MonthFragment {
                val fragment = MonthFragment(listener)
                val args = Bundle()
                args.putParcelable("month", month)
                fragment.arguments = args
                return fragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater?.inflate(R.layout.layout_calendar_item, container, false)
        }

        override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            monthView = view!!.findViewById<View>(R.id.scMv) as MonthView
            // The SCMonth stored by newInstance; with no arguments the !! throws.
            val month = arguments!!.getParcelable<SCMonth>("month")
            monthView?.setSCMonth(month)

            monthView?.setMonthDayClickListener(object : MonthView.OnMonthDayClickListener {
                override fun onMonthDayClick(day: FullDay) {
                    // 这里注意，点击上个月或者下个月时只做页面切换作用
                    if (SCDateUtils.isPrevMonthDay(monthView!!.year, monthView!!.month, day.year, day.month)) {
                        // The month passed is the page's own month; the host ignores it and just
                        // moves curPosition by one.
                        listener?.clickPrevMonthDay(month)
                    } else if (SCDateUtils.isNextMonthDay(monthView!!.year, monthView!!.month, day.year, day.month)) {
                        listener?.clickNextMonthDay(month)
                    } else {
                        // The day is marked only if the host accepts it. Clearing first keeps at
                        // most one marked day on this page.
                        if (listener != null && listener!!.clickNowMonthDay(day)) {
                            monthView!!.clearSelectedDays()
                            monthView!!.addSelectedDay(day)
                        }
                    }
                }
            })


            // The listener is called again here so the host's date label and duration icons
            // reflect the deferred day once the page is built.
            if (initSelect != null) {
                listener?.clickNowMonthDay(initSelect!!)
                monthView!!.clearSelectedDays()
                monthView!!.addSelectedDay(initSelect)
                initSelect = null
            }

        }

        fun clearSelect() {
            monthView?.clearSelectedDays()
        }

        /**
         * The listener runs before the MonthView marks the day. clickNowMonthDay may clear the
         * page at select_position, which can be this page, so adding afterwards keeps the new
         * mark.
         */
        fun addSelect(day: FullDay) {
            listener?.clickNowMonthDay(day)
            monthView?.addSelectedDay(day)
            if (monthView == null) initSelect = day
        }
    }

    /**
     * Builds the whole screen: it parses the request, fills both wheels, creates the month pages
     * and wires every click. The closing selectAuth(lev) shows the default level, or the level
     * read from authApply in QR mode.
     */
    fun initData() {
        val json = baseActivity!!.intent.getStringExtra("SystemActivityAuthApply")
        authApply = CommonUtils.getGson().fromJson<AuthApply>(json, AuthApply::class.java)
        // A null result ends setup here, and initView checks the same field to stop as well.
        if (authApply == null) {
            showToast("请求超时，请稍后再试")
            close()
            return
        }
        // Today is read as a "-" separated string and split; the code treats part 0 as year, 1 as
        // month and 2 as day.
        val date = CommonUtils.parseDate(CommonUtils.getTimestamp())
        val d = date.split("-")
        year_now = Integer.parseInt(d[0])
        month_now = Integer.parseInt(d[1])
        day_now = Integer.parseInt(d[2])


        if (type == mode.GW_AUTH_MODE_QR && authApply != null) {
            // Appending "000" to exp_time multiplies it by 1000, turning a seconds value into
            // milliseconds before it is converted to a date.
            val t = CommonUtils.parseDateTime((authApply!!.exp_time + "000").toLong())
            val date1 = CommonUtils.parseDateTime(t)
            val c = Calendar.getInstance()
            c.time = date1
            hour_select = c.get(Calendar.HOUR_OF_DAY)
            minute_select = c.get(Calendar.MINUTE)
            val year = c.get(Calendar.YEAR) // 获取年份
            val month = c.get(Calendar.MONTH) + 1 // 获取月份
            val day = c.get(Calendar.DAY_OF_MONTH)
            select_day = FullDay(year, month, day)
            lev = authApply!!.lev?.let { Integer.parseInt(it) }!!
        }

        /**
         * 获取当前月份
         */
        view?.findViewById<TextView>(ViewR.id.tv_date)!!.text = d[0] + "年" + d[1] + "月"
        /**
         * wheelview 设置
         */
        for (i in 0..59) {
            // Values below 10 get a leading zero, so 5 becomes "05"; only values 0 to 23 go into
            // hours.
            var str = i.toString() + ""
            if (i < 10)
                str = "0" + i.toString()
            if (i < 24)
                hours.add(str)
            minutes.add(str)
        }
        /**
         * WheelView 小时
         */
        view!!.findViewById<WheelView>(ViewR.id.wv_hour)
                .lists(hours)
                .fontColor(R.color.color_system_color)
                .fontSize(32)
                .showCount(1)
                .select(hour_select)
                .listener(object : WheelView.OnWheelViewItemSelectListener {
                    override fun onItemSelect(posi: Int) {
                        hour_select = posi
                    }
                })
                .mode(1)
                .build()


        /**
         * View 设置 分
         */
        view!!.findViewById<WheelView>(ViewR.id.wv_min)
                .lists(minutes)
                .fontColor(R.color.color_system_color)
                .fontSize(32)
                .showCount(1)
                .select(minute_select)
                .listener(object : WheelView.OnWheelViewItemSelectListener {
                    override fun onItemSelect(posi: Int) {
                        minute_select = posi
                    }
                })
                .mode(1)
                .build()



        // Starts at the current year and month and runs to month 12 of year_now + 2. If the
        // current month is 11, that is 2 + 12 + 12 = 26 pages.
        months = SCDateUtils.generateMonths(year_now, month_now, year_now + 2, 12, SCMonth.SUNDAY_OF_WEEK)

        fragments = ArrayList()
        for (month in months) {
            fragments.add(MonthFragment.newInstance(month, object : MonthFragment.onMonthViewListener {

                override fun clickPrevMonthDay(month: SCMonth) {
                    // Lower clamp so a grey-day tap on the first page keeps the pager at page 0.
                    curPosition--
                    if (curPosition < 0) curPosition = 0
                    view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setCurrentItem(curPosition)
                }

                // Decides whether a tapped day becomes the expiry. In the current month, days from
                // today onward pass. Days in other months pass when their year or month number is
                // greater than today's. On acceptance it clears the old page's highlight, stores
                // the day and page, updates the duration icons and shows the date as
                // year/month/day.
                override fun clickNowMonthDay(day: FullDay): Boolean {
                    var isSafeTime = false

                    // Example: today is day 14; tapping day 14 or later passes, while tapping day
                    // 13 shows the toast and returns false.
                    if (day.year == year_now && day.month == month_now) {
                        if (day_now <= day.day) {
                            // Checking the range keeps -1 and the 9999 sentinel from indexing
                            // fragments.
                            if (select_day != null && select_position in 0..(fragments.size - 1))
                                fragments[select_position].clearSelect()
                            select_day = day
                            select_position = curPosition
                            changeDayState(CommonUtils.daysBetween(CommonUtils.parseDate(CommonUtils.getTimestamp()), "" + day.year + "-" + day.month + "-" + day.day))

                            view!!.findViewById<TextView>(ViewR.id.tv_date_now).text = "" + day.year + "/" + day.month + "/" + day.day
                            isSafeTime = true
                        } else {
                            showToast("授权时间至少一天")
                        }
                    } else if (day.year > year_now || day.month > month_now) {

                        // Same acceptance steps as the current-month branch, without the
                        // day-of-month check.
                        if (select_day != null && select_position in 0..(fragments.size - 1))
                            fragments[select_position].clearSelect()
                        select_day = day
                        select_position = curPosition
                        changeDayState(CommonUtils.daysBetween(CommonUtils.parseDate(CommonUtils.getTimestamp()), "" + day.year + "-" + day.month + "-" + day.day))
                        view!!.findViewById<TextView>(ViewR.id.tv_date_now).text = "" + day.year + "/" + day.month + "/" + day.day
                        isSafeTime = true
                    } else {
                        showToast("授权时间至少一天")
                    }

                    // false tells MonthFragment not to mark the tapped day.
                    return isSafeTime
                }

                override fun clickNextMonthDay(month: SCMonth) {
                    // Upper clamp so the index never passes the last month page.
                    curPosition++
                    if (curPosition >= months.size - 1) curPosition = months.size - 1

                    view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setCurrentItem(curPosition)
                }
            }))
        }

        // Every MonthFragment instance is built up front and handed to the adapter, which returns
        // them by position.
        view!!.findViewById<ViewPager>(ViewR.id.vp_mv).adapter = MonthFragmentAdapter(
                childFragmentManager, fragments)

        view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the month header and curPosition in step with swipes as well as programmatic
            // page changes.
            override fun onPageSelected(position: Int) {
                Logger.i("Viewpager" + position)
                val month = months[position]
                view?.findViewById<TextView>(ViewR.id.tv_date)!!.text = "" + month.year + "" + "年" + month.month + "月"
                curPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Previous/next arrows use the same clamped stepping as the grey-day callbacks.
        view!!.findViewById<Button>(ViewR.id.btn_p).onClick {
            curPosition--
            if (curPosition < 0) curPosition = 0
            view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setCurrentItem(curPosition)
        }

        view!!.findViewById<Button>(ViewR.id.btn_n).onClick {
            curPosition++
            if (curPosition >= months.size - 1) curPosition = months.size - 1

            view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setCurrentItem(curPosition)
        }

        // Quick durations of 1, 7 and 30 days from now; changeDay places the day on its calendar
        // page, and the page's listener lights the matching icon.
        view!!.findViewById<ImageView>(ViewR.id.iv_one).onClick {
            changeDay(1)
        }
        view!!.findViewById<ImageView>(ViewR.id.iv_two).onClick {
            changeDay(7)
        }
        view!!.findViewById<ImageView>(ViewR.id.iv_three).onClick {
            changeDay(30)

        }

        view!!.findViewById<ImageView>(ViewR.id.iv_four).onClick {
            // 永久
            view!!.findViewById<TextView>(ViewR.id.tv_date_now).text = "永久"

            if (select_day != null && select_position in 0..(fragments.size - 1))
                fragments[select_position].clearSelect()
            // 9999 marks "permanent"; onRightClick then sends time "0", and changeDayState lights
            // the fourth icon. select_day is left as it was.
            select_position = 9999
            changeDayState(9999)
        }

        // Levels 1 to 3 are chosen by tapping a row, and level 4 by tapping its icon; selectAuth
        // redraws all four checkboxes.
        view!!.findViewById<LinearLayout>(ViewR.id.ll_senior).onClick {
            lev = 1
            selectAuth(lev)
        }

        view!!.findViewById<LinearLayout>(ViewR.id.ll_common).onClick {
            lev = 2
            selectAuth(lev)
        }
        view!!.findViewById<LinearLayout>(ViewR.id.ll_normal).onClick {
            lev = 3
            selectAuth(lev)
        }
        view!!.findViewById<ImageView>(ViewR.id.iv_exp).onClick {
            lev = 4
            selectAuth(lev)
        }
        /**
         * 默认是中档权限
         */

        selectAuth(lev)
    }

    /** --------------------------------------------------------  以下是功能块 ------------------------------------------------------------------------- **/

    fun changeDay(day: Int) {
        // Adds the given number of days to the current timestamp, stores the result as select_day
        // (Calendar months are 0-based, hence +1), and then places it on the calendar.
        val ca = GregorianCalendar()
        ca.setTimeInMillis(CommonUtils.getTimestamp())
        ca.add(Calendar.DATE, day)
        select_day = FullDay(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DAY_OF_MONTH))
        changeDay(select_day!!)
    }

    /**
     * Works from the select_day field, not from its argument; both callers set select_day first or
     * pass select_day itself.
     */
    @JvmOverloads
    fun changeDay(day: FullDay) {
        // Removes the highlight from the page that held the previous choice; -1 and 9999 fail the
        // range check and are skipped.
        if (select_position in 0..(fragments.size - 1))
            fragments[select_position].clearSelect()

        // Months between today and the chosen day give the page index. Example: today is month 11
        // and the day is month 1 of next year: (1)*12 + 1 - 11 = 2. A day outside the generated
        // range fails the next check and no page is changed.
        select_position = (select_day!!.year - year_now) * 12 + select_day!!.month - month_now
        if (select_position in 0..(fragments.size - 1)) {
            if (select_position != curPosition)
                view!!.findViewById<ViewPager>(ViewR.id.vp_mv).setCurrentItem(select_position)
            val fragment = fragments[select_position]
            fragment.addSelect(select_day!!)
        }
    }

    /**
     * 更改 时间选择状态 一天、七天、三十天、永久 状态
     */
    fun changeDayState(day: Int) {
        // All four duration icons are reset before one is pressed, so at most one shows as
        // selected.
        view!!.findViewById<ImageView>(ViewR.id.iv_one).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_day_noral))
        view!!.findViewById<ImageView>(ViewR.id.iv_two).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_week_normal))
        view!!.findViewById<ImageView>(ViewR.id.iv_three).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_month_normal))
        view!!.findViewById<ImageView>(ViewR.id.iv_four).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_forever_noral))
        // A day count from the calendar that is not exactly 1, 7 or 30 leaves every icon
        // unpressed. For example, a day 8 days ahead lights none.
        when (day) {
            1 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_one).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_day_press))
            }
            7 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_two).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_week_press))

            }
            30 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_three).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_month_press))
            }
            9999 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_four).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.gw_auth_set_forever_press))
            }
            else -> {

            }
        }
    }

    /**
     * Resets the four level checkboxes, then checks the one for lev 1 to 4; any other value leaves
     * all unchecked.
     */
    fun selectAuth(lev: Int) {
        view!!.findViewById<ImageView>(ViewR.id.iv_senior).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_normal))
        view!!.findViewById<ImageView>(ViewR.id.iv_common).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_normal))
        view!!.findViewById<ImageView>(ViewR.id.iv_normal).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_normal))
        view!!.findViewById<ImageView>(ViewR.id.iv_exp).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_normal))
        when (lev) {
            1 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_senior).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_select))

            }
            2 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_common).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_select))

            }
            3 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_normal).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_select))
            }
            4 -> {
                view!!.findViewById<ImageView>(ViewR.id.iv_exp).setImageDrawable(baseActivity?.resources?.getDrawable(R.drawable.iv_checkbox_select))
            }
            else -> {

            }
        }
    }

    /**
     * Serves the prebuilt month fragments by position; the count is the list size.
     */
    inner class MonthFragmentAdapter(fm: android.support.v4.app.FragmentManager,
                                             var fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /** --------------------------------------------------------  以下是一些系统方法 ------------------------------------------------------------------------- **/


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onLeftClick() {
        close()
    }

    /**
     * Builds the result on the host activity's intent: "Auth_lev" is the level and "Auth_time" the
     * expiry. In QR mode it is posted immediately. In apply mode a signed request is sent, and the
     * post happens only when retcode is 0.
     */
    override fun onRightClick() {

        val intent = baseActivity?.intent
        intent?.putExtra("Auth_lev", lev)

        var time = ""
        // The permanent choice skips the date and sends "0".
        if (select_position == 9999) {
            time = "0"
        } else {
            var hour = hour_select.toString() + ""
            var minute = minute_select.toString() + ""
            if (hour_select < 10)
                hour = "0" + hour_select.toString()
            if (minute_select < 10)
                minute = "0" + minute_select.toString()
            time = CommonUtils.dateToStamp(select_day!!.year.toString() + "-" + select_day!!.month + "-" + select_day!!.day + " " + hour + ":" + minute + ":00")
            // Drops the last three characters of the dateToStamp result, the reverse of the three
            // zeros appended to exp_time when it is read.
            time = time.substring(0, time.length - 3)
        }

        Logger.i("Auth:$time")
        intent?.putExtra("Auth_time", time)
        // Both branches post the same intent on the same action; apply mode waits for the server
        // result first.
        if (type == mode.GW_AUTH_MODE_QR) {
            rxManage.post("action_system_allow_auth", intent!!)
            close()
        } else if (type == mode.GW_AUTH_MODE_APPLY) {
            // 获取授权

            val systemMode = SystemMode(baseActivity!!.getContext())
            val deviceMode = DeviceMode(baseActivity!!.getContext())
            var gw_mac = ""

            // No current user or no gateway MAC shows a toast and closes without sending anything.
            val user = systemMode.queryUserNow()
            if (user == null) {
                showToast("请先登录")
                close()
                return
            }
            val gw = deviceMode.getGwNow()
            if (gw != null && gw.gw_mac != null) gw_mac = gw.gw_mac!!

            // The local gw_mac only gates the request; the signature and the call both use
            // authApply's gw_mac.
            if (gw_mac == "") {
                showToast("请先添加智能器")
                close()
                return
            }

            // The signature is CommonUtils.EncryptMD5ByKey over user id, user type, requester
            // gateway MAC, level and time, concatenated in that order, with no separators.
            val data = CommonUtils.EncryptMD5ByKey(user!!.userid!! + user.user_type!! + authApply!!.gw_mac + lev.toString() + time)
            Logger.i("AuthApplySiginData:" + user.userid!! + user.user_type!! + authApply!!.gw_mac + lev.toString() + time)
            Logger.i("AuthApplySigin:$data")

            val jpush_appid = CommonUtils.readMetaDataFromApplication("JPUSH_APPKEY")
            val jpush_secret = CommonUtils.readMetaDataFromApplication("JPUSH_SECRET")
            // Passes the requester's identity from authApply and the current user's identity, plus
            // two values read from application meta-data.
            val observable = systemMode.allowAuth(authApply!!.userid, authApply!!.user_type,
                    authApply!!.gw_name, authApply!!.gw_mac, user.userid!!, user.user_type!!, user.user_name!!,
                    "0", lev.toString(), time, data, jpush_appid, jpush_secret)
            // On a non-zero retcode the server's retmsg is shown in a dialog and the screen stays
            // open; on an error only a toast is shown.
            observable?.subscribe({ s ->
                if (s.retcode == 0) {
                    showToast("授权成功")
                    rxManage.post("action_system_allow_auth", intent!!)
                    close()
                } else {
                    showSuperDialog("提示", s.retmsg, SystemGwSetAuthFragmentOnRightClickClosure2x1)
                }
            }) { e ->
                showToast("授权失败，请稍后再试")
            }
        }
    }

    /**
     * Posts an empty string on the same action each time the fragment is destroyed, including
     * after a successful post.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxManage.post("action_system_allow_auth", "")
    }

    /**
     * Values of the "SystemActivityMode" intent extra: 0 is the QR flow, 1 is the apply flow.
     */
    object mode {
        val GW_AUTH_MODE_QR = 0x00
        val GW_AUTH_MODE_APPLY = 0x01
    }
}
