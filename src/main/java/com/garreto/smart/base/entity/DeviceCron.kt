/*
 * Holds a device's scheduled tasks for LiteOrm storage and Gson serialization: DeviceCron is keyed
 * by did and owns a one-to-many list of CronBean rows. Each CronBean stores raw schedule fields
 * and builds display text on read through state_name, start_time and distance_date, which are
 * @Ignore and so not mapped to columns. Set dtype before reading state_name, since it picks the
 * label branch.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation
import com.garreto.smart.base.utils.CommonUtils

/**
 * 定时任务的实体
 */
@Table("device_cron")
class DeviceCron {

    @Expose
    var gw_mac: String? = null
    @Expose
    var time: String? = null
    @Expose
    var pwd: String? = null
    /**
     * did is assigned by the caller, not generated, so it must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var did: String? = null
    @Mapping(Relation.OneToMany)
    @Expose
    var cron: MutableList<CronBean>? = null

    @Table("cron_bean")
    class CronBean {

        @PrimaryKey(AssignType.AUTO_INCREMENT)
        var id: Int = 0           //主键
        @Expose
        var cexe: Int = 0
        @Expose
        var pid: Int = 1           //参数id
        @Expose
        var pstate: String? = null //状态
        @Expose
        var cid: Int = 0           //定时任务ID
        @Expose
        var year: Int = 0          //年
        /**
         * month is 0-based (shown as month + 1); the default 12 is what distance_date treats as
         * every month for looping date tasks.
         */
        @Expose
        var month: Int = 12          //月
        @Expose
        var day: Int = 0           //天
        @Expose
        var hour: Int = 0          //时
        @Expose
        var min: Int = 0           //分
        @Expose
        var sec: Int = 0           //秒
        @Expose
        var ctype: String? = "week"     //"week","date"
        @Expose
        var loop: Int = 1          //是否可循环
        /**
         * Seven flags, Monday first, where 1 marks an active day; distance_date reads it only for
         * non-date tasks and needs it non-null.
         */
        @Expose
        var week: List<Int>? = listOf(1,1,1,1,1,1,1)

        //设置starttime 和 distanceDate 作为辅助功能展示

        //获取状态名字
        @Ignore
        var state_name = ""
            get(){
                // Builds a temporary Device carrying only this task's pstate and dtype, so the
                // label is read through Device's own fields.
                val device = Device()
                val pinfo = Device.PinfoBean()
                pinfo.pstate = pstate
                device.pinfo = arrayListOf(pinfo)
                device.dtype = dtype
                // Infrared devices compare pstate to one fixed code; other types use device_on,
                // where 0 gives the off label.
                return if (device.dtype == Device.type.DEVICE_TYPE_INFRARED){
                    if (device.pinfo!![0].pstate == "10000100") "关闭 " else "打开 "
                }else{
                    if (device.device_on == 0) "关闭" else "打开"
                }
            }

        //设置起始时间
        @Ignore
        var start_time: String = ""
            get(){
                // Zero-pads hour and minute below 10, so hour 9, min 5 gives 09:05.
                return (if (hour<10) "0$hour" else "$hour")+ ":" + (if (min<10) "0$min" else "$min")
            }
        //设置距离时间
        @Ignore
            var distance_date = ""
            get(){
                var str = ""
                val sdfM = CommonUtils.formatMonthDay
                if (ctype == "date") {
                    // A one-off date (loop 0) shows year, month and day; a looping one shows every
                    // month when month is 12, else month and day, e.g. month 2, day 8 gives 3月8日.
                    if (loop == 0) {
                        str += (year.toString() + "年" + (month + 1) + "月" + day + "日")
                    }else {
                        if (month == 12) {
                            str += "每月" + day + "号"
                        }else {
                            str += ((month + 1).toString() + "月" + day + "日")
                        }

                    }

                }else {
                    // Appends a name for each flagged day in Monday-to-Sunday order; indices
                    // beyond 6 match no branch.
                    for (i in week!!.indices) {
                        if (week!![i] == 1) {
                            when(i){
                                0-> {
                                    str += "星期一 "
                                }
                                1-> {
                                    str += "星期二 "
                                }
                                2-> {
                                    str += "星期三 "
                                }
                                3-> {
                                    str += "星期四 "
                                }
                                4-> {
                                    str += "星期五 "
                                }
                                5-> {
                                    str += "星期六 "
                                }
                                6-> {
                                    str += "星期日"
                                }
                            }
                        }
                    }

                    // Only all seven days reach 6 × 4 + 3 = 27 characters, so a full week becomes
                    // every day.
                    if (str.length >= 27) str = "每天"
                    // Exact matches only: Monday to Friday alone becomes workdays, Saturday plus
                    // Sunday alone becomes weekend.
                    if ("星期一 星期二 星期三 星期四 星期五 " == str) str = "工作日"
                    if ("星期六 星期日" == str) str = "周末"
                }

                return str
            }

        //设备种类
        @Ignore
        var dtype: String = "0100"

        override fun toString(): String {
            return "CronBean(pid=$pid, pstate=$pstate, cid=$cid, year=$year, month=$month, day=$day" +
                    ", hour=$hour, min=$min, sec=$sec, ctype=$ctype, loop=$loop, week=$week)"
        }
    }

    override fun toString(): String {
        return "DeviceCron(gw_mac=$gw_mac, time=$time, pwd=$pwd, did=$did, cron=$cron)"
    }
}
