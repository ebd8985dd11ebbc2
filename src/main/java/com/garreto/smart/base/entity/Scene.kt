/*
 * Models a scene for Gson and LiteOrm: a row in table scene whose sid key is set by the caller,
 * with three one-to-many child lists for actions (SceneScontent), triggers (Tri) and timers
 * (Scron), each kept in its own table. When Gson is built to require @Expose, only annotated
 * fields are written or read. The getters turn stored codes into display values: the sicon key
 * becomes a drawable id, and a timer's hour, minute and rule fields become text. Scron is an inner
 * class, so each timer is created through a Scene instance and keeps a reference to it.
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
import com.ziwuxian.c2.R

@Table("scene")
class Scene {

    @Expose
    var gw_mac: String? = null
    @Expose
    var time: String? = null
    @Expose
    var pwd: String? = null

    //情景内容 1 to many结构
    @Expose
    @Mapping(Relation.OneToMany)
    var scontent: ArrayList<SceneScontent>? = null
    //情景id
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var sid: Int? = null
    //情景名
    @Expose
    var sname: String = "默认情景"
    //情景图标
    @Expose
    var sicon: String = "back_home"

    //触发内容 1 to many结构
    @Expose
    @Mapping(Relation.OneToMany)
    var tri: ArrayList<Tri>? = null

    //是否推送消息
    @Expose
    var is_push_msg: Int = 1


    //定时内容 1 to many结构
    @Expose
    @Mapping(Relation.OneToMany)
    var scron: ArrayList<Scron>? = null

    @Expose
    var hours: Int? = 0
    @Expose
    var mins: Int? = 0
    @Expose
    var houre: Int? = 0
    @Expose
    var mine: Int? = 0

    /**
     * Maps sicon to a drawable resource id. Any key that is not listed keeps the back_home
     * drawable assigned first, so the result is always one of these resource ids.
     */
    fun getIcon_url():Int{
        var icon=R.drawable.iv_scene_back_home
        when (sicon) {
            "dinner" -> icon=R.drawable.iv_scene_dinner
            "go_to_work" -> icon=R.drawable.iv_scene_go_to_work
            "tv" -> icon=R.drawable.iv_scene_tv
            "date" -> icon=R.drawable.iv_scene_date
            "game" -> icon=R.drawable.iv_scene_game
            "rest" -> icon=R.drawable.iv_scene_rest
            "work" -> icon=R.drawable.iv_scene_work
            "learn" -> icon=R.drawable.iv_scene_learn
            "music" -> icon=R.drawable.iv_scene_music
            "party" -> icon=R.drawable.iv_scene_rest
            "sleep" -> icon=R.drawable.iv_scene_sleep
            "back_home" -> icon=R.drawable.iv_scene_back_home
        }
        return  icon
    }

    @Ignore
    private var icon_url = 0

    fun setIcon_url(icon_url: Int) {
        this.icon_url = icon_url
    }

    override fun toString(): String {
        return "Scene(gw_mac=$gw_mac, time=$time, pwd=$pwd, scontent=$scontent, sid=$sid, sname=$sname, sicon=$sicon, tri=$tri, is_push_msg=$is_push_msg, scron=$scron)"
    }


    @Table("scene_tri")
    class Tri {
        @PrimaryKey(AssignType.BY_MYSELF)
        var id = ""
        //触发条件名字
        @Expose
        var tname: String? = null
        //设备id
        @Expose
        var tdid: String? = null
        //属性id
        @Expose
        var tpid = 0
        //属性值
        @Expose
        var tstate: String? = null

        override fun toString(): String {
            return "Tri(id=$id, tname=$tname, tdid=$tdid, tpid=$tpid, tstate=$tstate)"
        }


    }

    @Table("scene_scron")
    inner class Scron {
        //闹钟数据id指定为唯一id
        @PrimaryKey(AssignType.BY_MYSELF)
        var id = ""

        @Expose
        var cexe = 0
        @Expose
        var cid = 0
        @Expose
        var year = 0
        //后台月份规则为0~11 前台界面显示的则是要1~12。
        @Expose
        var month = 12
        /**
         * With ctype "date", day is the day of the month that getDistance_date prints.
         */
        @Expose
        var day = 0
        //小时 hour 24小时制
        @Expose
        var hour = 12
        //分钟 min 0~59
        @Expose
        var min = 0
        @Expose
        var sec = 0
        /**
         * Holds seven flags, with index 0 for Monday through index 6 for Sunday; a 1 marks a
         * selected day. The default selects all seven days.
         */
        @Expose
        var week: List<Int>? = listOf(1, 1, 1, 1, 1, 1, 1)
        //1代表是循环，0代表是一次性
        @Expose
        var loop = 1
        //date 日期 week 星期
        @Expose
        var ctype = "week"
        //定时器的描述
        var sname = ""

        /**
         * Backing field for setStart_time. getStart_time builds its result from hour and min
         * instead.
         */
        private var start_time: String=""

        fun setStart_time( start_time: String) {
            this.start_time=start_time
        }
        //23:59
        fun getStart_time(): String {
            // Zero-pads both parts to two digits, e.g. hour 9 and min 5 give "09:05".
            val res=StringBuffer()
            if(hour<10){
               res.append("0$hour")
            }else{
                res.append("$hour")
            }
            res.append(":")
            if(min<10){
               res.append("0$min")
            }else{
                res.append("$min")
            }
            return res.toString()
        }
        private var distance_date: String =""

        fun setDistance_date(distance_date: String) {
            this.distance_date=distance_date
        }


        //把定时规则转为显示文字
        fun getDistance_date(): String {
            // Date rules print a calendar date or a monthly day, and any other ctype is read as a
            // weekday rule. Month is stored as 0 to 11 and shown plus one, e.g. month 0 and day 5
            // give 1月5日. Month 12 with loop 1 means every month, e.g. day 5 gives 每月5号.
            var time="";
            val format = CommonUtils.formatMonthDay

            if(this.ctype=="date"){
                if(this.loop==0){//代表是一次性
                    time+=this.year.toString()+"年"+(this.month+1).toString()+"月"+this.day.toString()+"日"
                 }else{//循环
                    if(this.month==12){//代表是每月
                        time+="每月"+this.day.toString()+"号"
                    }else{
                        time+=(this.month+1).toString()+"月"+this.day.toString()+"日"
                    }

                }
            }else{
                //取出选中的星期下标
                val week_array: ArrayList<Int> = arrayListOf()
                // week must be non-null on this path, or the !! throws NullPointerException.
                for (i in this.week!!.indices) {
                    if (this.week!![i] == 1) {
                        week_array.add(i)
                    }
                }
                // Monday to Saturday each add three characters plus a space, and Sunday adds three
                // with no space, so all seven days make 6×4+3 = 27 characters.
                val str = StringBuffer()
                for (i in week_array) {
                    when (i) {
                        0 -> str.append("星期一 ")
                        1 -> str.append("星期二 ")
                        2 -> str.append("星期三 ")
                        3 -> str.append("星期四 ")
                        4 -> str.append("星期五 ")
                        5 -> str.append("星期六 ")
                        6 -> str.append("星期日")
                    }

                }
                // Only all seven flags reach length 27, which becomes 每天 (every day). Because
                // Sunday has no trailing space, Monday to Friday ends with a space and Saturday
                // plus Sunday does not, so these texts match the exact strings below for 工作日
                // (workdays) and 周末 (weekend).
                time = str.toString()
                //长度足够显示为每天
                if (time.length >= 27) time = "每天"
                //“总结为工作日”
                if (time == "星期一 星期二 星期三 星期四 星期五 ")
                    time = "工作日"
                if (time == "星期六 星期日") time = "周末"
            }
            return  time;
        }

        override fun toString(): String {
            return "Scron(id=$id, cid=$cid, year=$year, month=$month, day=$day, hour=$hour, min=$min, sec=$sec, week=$week, loop=$loop, ctype='$ctype')"
        }

    }
}
