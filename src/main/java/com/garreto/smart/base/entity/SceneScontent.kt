/*
 * Represents one action step of a scene, stored in scene_scontent under a caller-assigned id and
 * ordered by ord. Its getters work out display values on demand. getPname builds a fallback name
 * from the device type and pid. getIcon_url and getOn wrap pstate and dtype in a temporary Device
 * and read its results. getSleep_name turns the delay in seconds into text.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.garreto.smart.base.utils.Logger

@Table("scene_scontent")
class SceneScontent {

    @PrimaryKey(AssignType.BY_MYSELF)
    var id=""

    //执行顺序 从0开始
    @Expose
    var ord: Int = 0

    //设备id
    @Expose
    var did: String? = null

    //延时
    @Expose
    var sleep: Int = 0

    @Expose
    var pid:Int=1

    //开关状态
    @Expose
    var pstate: String? = null

    // 设备名
    @Expose
    private var pname: String? = null

    fun setPname(pname: String?) {
        this.pname = pname
    }

    /**
     * When pname is "default" and dname is set, this overwrites dname with the name
     * Device.type.type_maps gives for dtype, which must be non-null, and builds a label from it;
     * otherwise pname is returned unchanged. Infrared devices with pid 1 to 5 get a bracketed kind
     * prefix. Switches read pnum as a gang count, e.g. pnum "3" with pid 2 gives 三路开关2, and a
     * non-numeric pnum throws NumberFormatException. Every other case falls through to the type
     * name, with pid appended for scene-type devices.
     */
    fun getPname(): String? {

        Logger.i("aaaaaaaaaaaa:"+pname)
        if (pname == "default" && dname != null) {
            if (dname == "default" || pname == "default") {
                dname = Device.type.type_maps.get(dtype!!)
                if (dtype == Device.type.DEVICE_TYPE_INFRARED) {
                    when (pid) {
                        1 -> return "(空调)$dname"
                        2 -> return "(电视)$dname"
                        3 -> return "(机顶盒)$dname"
                        4 -> return "(投影仪)$dname"
                        5 -> return "(万能遥控)$dname"
                    }
                }
                if (dtype == Device.type.DEVICE_TYPE_SWITCH) {
                    var number: Int? = pnum?.toInt()
                    if (number == 1) return "一路开关"
                    if (number == 2) return "二路开关" + pid
                    if (number == 3) return "三路开关" + pid
                    if (number == 4) return "四路开关" + pid
                }
                return if (dtype == Device.type.DEVICE_TYPE_SCENE) {
                    Device.type.type_maps.get(dtype!!)+pid
                } else Device.type.type_maps.get(dtype!!)
            }
        }
        return pname
    }

    //设备名
    @Expose
    var dname: String? = null

    //设备类型
    @Expose
    var dtype: String? = null

    @Expose
    var pnum: String? = null

    //根据信息推出icon图标
    private var icon_url = 0

    fun setIcon_url(icon_url: Int) {
        this.icon_url = icon_url
    }

    /**
     * Builds a temporary Device holding one PinfoBean with this step's pstate and pid plus dtype,
     * and returns the icon that Device works out.
     */
    fun getIcon_url(): Int {
        val device=Device()
        val pinfo=Device.PinfoBean()
        pinfo.pstate=this.pstate
        pinfo.pid=this.pid
        device.pinfo= arrayListOf(pinfo)
        device.dtype=this.dtype
        return device.icon_url
    }

    //是否开启
    @Ignore
    private var on = false

    fun setOn(on: Boolean) {
        this.on = on
    }

    /**
     * Works like getIcon_url but does not copy pid. Returns true only when the Device reports
     * device_on as 1.
     */
    fun getOn(): Boolean {
        val device=Device()
        val pinfo=Device.PinfoBean()
        pinfo.pstate=this.pstate
        device.pinfo= arrayListOf(pinfo)
        device.dtype=this.dtype
        return  device.device_on==1
    }

    @Ignore
    private var sleep_name = ""

    fun setSleep_name(sleep_name: String) {
        this.sleep_name = sleep_name
    }

    /**
     * Splits sleep into whole minutes and leftover seconds: 125 gives 延时2分5秒, 120 gives 延时2分, 45
     * gives 延时45秒, and 0 gives an empty string.
     */
    fun getSleep_name(): String {
        var minute = this.sleep / 60
        var sec = this.sleep % 60
        return if (minute == 0 && sec == 0) {
            ""
        } else if (minute == 0 && sec != 0) {
            "延时" + sec + "秒"
        } else if (sec == 0) {
            "延时$minute" + "分"
        } else {
            "延时$minute" + "分" + sec + "秒"
        }
    }

    /**
     * Calls getPname, so printing can overwrite dname and logs just like a direct call.
     */
    override fun toString(): String {
        return "SceneScontent(id=$id, ord=$ord, did=$did, sleep=$sleep, pid=$pid, pstate=$pstate, pname=${getPname()}, dtype=$dtype)"
    }



}
