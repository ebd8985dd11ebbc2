/*
 * Lets the user mark a motion-detection region on a live camera view and saves it to the camera.
 * On start it reads a JSON camera record and a serialized motion parameter object from the host
 * activity's intent, and closes if either is missing. Region changes on the player view are
 * written into that parameter object. The finish button sends the object through the monitor
 * view-model singleton, then posts an event and closes on success. Playback is started in onResume
 * and stopped in onPause.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.content.pm.ActivityInfo
import android.databinding.ViewDataBinding
import android.view.View

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.model.XmMotionParam
import com.nordaren.core.sysInterface.OnXmSimpleListener
import com.nordaren.core.sysInterface.OnXmStartResultListener
import com.nordaren.core.view.decoderView.OnGlRegionChangeListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.ziwuxian.c2.R

import kotlinx.android.synthetic.main.fragment_xm_camera_alarm_play_setting.view.*

import org.jetbrains.anko.onClick

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class NordaRenAlarmPlaySetting : BaseFragment<ViewDataBinding>() {

    /**
     * Parsed from the intent in initView; its dev_id, converted to Int, names the camera in the
     * play and save calls.
     */
    private var deviceCamera: DeviceCamera? = null
    var xmMotionParam: XmMotionParam? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_xm_camera_alarm_play_setting
    }

    override fun initView() {
        // Checks run in a fixed order: raw string, parsed camera, then motion parameters. Each
        // failure shows a toast and returns before any view wiring.
        val camera = baseActivity?.intent?.getStringExtra("NordaRenActivityCamera")
        if (camera == null || "" == camera) {
            showToast("打开失败")
            close()
            return
        }
        deviceCamera = CommonUtils.getGson().fromJson(camera, DeviceCamera::class.java)
        if (deviceCamera == null) {
            showToast("打开失败")
            close()
            return
        }
        xmMotionParam = baseActivity?.intent?.getSerializableExtra("NordaRenActivityXmMotionParam") as XmMotionParam?
        if (xmMotionParam == null) {
            showToast("打开失败")
            close()
            return
        }
        baseActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        initOnClick()
        // Resets the view to its original region before the listener is attached.
        view.xg_play.onGlOriginRegion()
        view.xg_play.setOnGlRegionChangeListener(object : OnGlRegionChangeListener {
            override fun onGlOriginRegion() {
            }

            override fun onGlRegionChange(camPTZH: Int, camPTZL: Int, arrLength: Int, widarr: IntArray, heiarr: IntArray, xarr: FloatArray, yarr: FloatArray) {
                // Stores the two PTZ values as the panoramic position, with the last two slots set
                // to zero.
                xmMotionParam?.setPanoranic(camPTZH, camPTZL, 0, 0)
                // The region is [minX, minY, maxX, maxY, first width, first height], truncated by
                // toInt; for example, xarr [10.7, 3.2, 8.0] gives 3 and 10 for the x bounds.
                val arrays = intArrayOf(getMin(xarr).toInt(), getMin(yarr).toInt(), getMax(xarr).toInt(), getMax(yarr).toInt(), widarr[0], heiarr[0])
                xmMotionParam?.setRegion(arrays)
            }

            override fun onGlRegionSize(width: Int, height: Int) {
            }
        })

        Logger.i("xmMotionParam:panoranic:"+xmMotionParam!!.panoranic[0])
        Logger.i("xmMotionParam:panoranic1:"+xmMotionParam!!.panoranic[1])
        // Moves the view to the saved panoramic position, using the first two entries.
        view.xg_play.gotoGlRegion(xmMotionParam!!.panoranic[0], xmMotionParam!!.panoranic[1])
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    fun initOnClick() {
        view.iv_back.onClick {
            close()
        }
        view.btn_monitor_finish.onClick {
            xmMotionParam?.let {
                // The result callbacks re-post through Observable.just onto the main thread, so
                // toasts, dialogs and close run on the UI thread.
                XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmSetMotionParams(deviceCamera!!.dev_id.toInt(), it, object : OnXmSimpleListener {
                    override fun onSuc() {
                        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                            showToast("设置成功")
                            // Posts an empty payload under the NordaRenAlarmSetting key before
                            // closing.
                            RxManage().post("NordaRenAlarmSetting", "")
                            close()
                        }
                    }

                    override fun onErr(xmErrInfo: XmErrInfo) {
                        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                            showSuperDialog("提示", "设置失败，请稍后再试", View.OnClickListener {})
                        }
                    }
                })
            }
        }
        // Dismissing the landscape tip shows the background and the finish button.
        view.btn_monitor_land_tip.onClick {
            view.rl_bg.visibility = View.VISIBLE
            view.ll_monitor_land_tip.visibility = View.GONE
            view.btn_monitor_finish.visibility = View.VISIBLE
        }
    }

    /**
     * Expects at least one element, because arr[0] is read first. For [2, 5, 3], max starts at 2,
     * becomes 5, and 3 is skipped.
     */
    private fun getMax(arr: FloatArray): Float {
        var max = arr[0]
        // lazy sequence so each comparison sees the running maximum
        (1..arr.size - 1).asSequence().filter { arr[it] > max }.forEach { max = arr[it] }
        return max
    }

    /**
     * Mirrors getMax. For [4, 1, 6], min starts at 4 and becomes 1.
     */
    private fun getMin(arr: FloatArray): Float {
        var min = arr[0]
        // lazy sequence so each comparison sees the running minimum
        (1..arr.size - 1).asSequence().filter { arr[it] < min }.forEach { min = arr[it] }
        return min
    }

    override fun onPause() {
        // Stops the device stream before pausing the view, pairing with the play call in onResume.
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmDeviceStopPlay()
        view.xg_play?.onPause()
        super.onPause()
    }

    override fun onResume() {
        XmMonitorViewMode.getInstance(BaseApplication.getInstance()).xmDevicePlay(view.xg_play,deviceCamera!!.dev_id.toInt(),object : OnXmStartResultListener{
            override fun onStartSuc(p0: Boolean, p1: Int, p2: Int) {
            }

            override fun onStartErr(p0: XmErrInfo) {
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Error code 50001 gets the camera-offline message and any other code gets a
                    // generic one; both close the screen.
                    if (p0.errCode.toInt() == 50001){
                        showToast("摄像头不在线，请稍后再试")
                        close()
                    }else{
                        showToast("打开失败，请稍后再试")
                        close()
                    }
                }
            }
        },false)
        view.xg_play?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the player view before the fragment is destroyed.
        view.xg_play?.onDestory()
        super.onDestroy()
    }
}
