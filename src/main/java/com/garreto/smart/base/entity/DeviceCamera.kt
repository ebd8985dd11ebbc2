/*
 * Camera record that LiteOrm saves in table device_camera and Gson maps through the @Expose
 * fields. The dev_name getter marks shared cameras of the XM type by rewriting their names.
 * nvCamera turns the connection fields into an SDK DeviceInfo. playListener holds per-instance
 * play and stop callbacks and is kept out of the table.
 */
package com.garreto.smart.base.entity

import android.view.View

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.ralnoto.sdk.custom.DeviceInfo
import com.ralnoto.sdk.defines.Defines

@Table("device_camera")
class DeviceCamera {

    /**
     * The caller must assign dev_mac before saving, because the ORM does not generate it. Records
     * with the same mac share one row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var dev_mac = ""

    /**
     * 厂商：358
     * "login_pwd":"0",
     * "msg":"login success",
     * "rtmp_pwd":"0",
     * "rtmp_port":"33036",
     * "netype":"2",
     * "video_enc":"8",
     * - "dev_type":"358"
     * "ptz_mode":"0",
     * - "dev_name":"我的摄像机"
     * - "dev_id":"5960226"
     * - "video_quality_max":"9",
     * "audio_enc":"2",
     * "rtmp_addr":"rtmp.ralnoto.com",
     * - "dev_pwd":"0"
     * - "dev_user":"0"
     * - "dev_port":"6504"
     * "get_stream_protocol":"103",
     * "video_quality_min":"3"
     * <p>
     * <p/>
     * 厂商：49等
     * "login_pwd":"0",
     * "msg":"login success",
     * "rtmp_pwd":"0",
     * "rtmp_port":"33036",
     * - "dev_port":"37777"
     * "netype":"2",
     * "nwcamera_id":"10002496",
     * "camera_make_id":"0",
     * "video_enc":"8",
     * - "dev_type":"49"
     * "ptz_mode":"0",
     * - "dev_name":"test"
     * - "dev_id":"0"
     * "video_quality_max":"9",
     * "audio_enc":"2",
     * "rtmp_addr":"rtmp.ralnoto.com",
     * - "dev_user":"admin"
     * - "dev_pwd":"admin"
     * "get_stream_protocol":"103",
     * "video_quality_min":"3"
     * <p/>
     * 厂商：327
     * "login_pwd":"0",
     * "msg":"login success",
     * "rtmp_pwd":"0",
     * "rtmp_port":"33036",
     * "netype":"2",
     * "video_enc":"8",
     * "dev_type":"327",
     * - "ptz_mode":"2"
     * - "dev_id":"5527647"
     * "video_quality_max":"6",
     * "audio_enc":"2",
     * "rtmp_addr":"rtmp.ralnoto.com",
     * - "dev_user":"admin"
     * - "dev_port":"1026"
     * "get_stream_protocol":"103",
     * - "dev_type":"327"
     * "video_quality_min":"3"
     */

    @Expose
    var dev_name = "摄像机"
        get() {
            // The rewrite applies only when dev_type equals the XM_CAMERA code as text and lev is
            // not 0. In that case the name is cut at the first '@' and the shared tag is appended.
            // For example, dev_type "9970", lev 1 and name "cam@u@x" give "cam(分享)". A name with
            // no '@' splits into one part and is returned unchanged.
            if (dev_type == type.XM_CAMERA.toString() + "" && lev != 0) {
                val split = field.split("@")
                if (!split.isEmpty() && split.size >= 2) {
                    return split[0] + "(分享)"
                }
            }
            return field
        }

    @Expose
    var dev_type = ""

    @Expose
    var dev_id = ""

    @Expose
    var dev_ip = ""

    /**
     * dev_port starts at 8080 until JSON supplies another port.
     */
    @Expose
    var dev_port = 8080

    @Expose
    var dev_user = ""

    @Expose
    var dev_pwd = ""


    /**
     * 用户权限等级,有两个等级分别为1和0。1代表最高级权限，能修改密码的 ;0只能看不能修改密码的
     */
    @Expose
    var lev = 1

    /**
     * 用来区分摄像机的用户
     */
    @Expose
    var userid = ""

    /**
     * 用户类型: owner ; user;
     */
    @Expose
    var user_type: String = ""

    @Ignore
    var playListener: PlayListener? = null

    /**
     * A new DeviceInfo is built on each access. Integer.parseInt throws NumberFormatException
     * unless dev_id is a decimal int, and the empty default fails too. The host name is dev_id
     * plus a fixed domain suffix, so dev_id "5960226" yields "5960226" followed by that suffix.
     */
    val nvCamera: DeviceInfo
        get() = DeviceInfo(
                -1,
                Integer.parseInt(dev_id),
                dev_id,
                dev_ip,
                dev_port,
                dev_user,
                dev_pwd,
                "unkown mac addr",
                dev_id + ".nvdvr.net", Defines.SERVER_SAVE_TYPE_ADD)


    /**
     * Names the userid column so that queries can select cameras by user.
     */
    object column {
        val CAMERA_USER_ID = "userid"

    }

    /**
     * These are integer device-type codes. dev_type is text, so comparisons convert the code
     * first, as the dev_name getter does.
     */
    object type {
        val HEAD_CAMERA = 9973
        val XM_CAMERA = 9970
    }


    /**
     * 用户名称
     */
    @Expose
    var user_name: String = ""


    override fun toString(): String {
        return "DeviceCamera(dev_mac='$dev_mac', dev_name='$dev_name', dev_type='$dev_type', dev_id='$dev_id', dev_ip='$dev_ip', dev_port=$dev_port, dev_user='$dev_user', dev_pwd='$dev_pwd', lev=$lev, userid='$userid', user_type='$user_type', playListener=$playListener, user_name='$user_name')"
    }

    /**
     * Each callback receives the player's View, which may be null.
     */
    interface PlayListener {
        fun onPlay(camera: View?)
        fun onStop(camera: View?)
    }

}
