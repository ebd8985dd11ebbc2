/*
 * Handles the result of stopping a recording. Both callbacks post a UI update to the view that
 * hides the recording indicator and resets the play-video icon, then show a toast. On error, the
 * errId, errCode and description from XmErrInfo are logged first.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ImageView

import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 录像的回调状态
 */
class NordaRenPlayRecordResultListener internal constructor(private val listener: NordaRenPlayOnXmRecordEventListenerClosure) :OnXmListener<String?> {
    override fun onSuc(p0: String?) {
        // view.post queues the block on the thread that owns the views, whatever thread delivers
        // this callback.
        listener.owner.view.post {
            val ivnvcamerarec = listener.owner.view.findViewById<ImageView>(R.id.iv_nv_camera_rec)
            // The safe call skips the change when the layout has no recording indicator.
            ivnvcamerarec?.visibility = View.GONE
            val ivMonitorPlayVideo = listener.owner.view.findViewById<ImageView>(R.id.iv_monitor_play_video)
            if (ivMonitorPlayVideo != null) {
                listener.owner.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal,listener.owner.view.findViewById(R.id.iv_monitor_play_video))
            }
        }
        Observable.just("更新ui要在主线程执行").subscribeOn(AndroidSchedulers.mainThread()).subscribe(object :Action1<String>{
            override fun call(s: String?) {
                // A null result counts as a failed recording; any non-null value shows success.
                listener.owner.showToast(if (p0 == null) "录像失败" else "录像成功")
            }

        })
    }

    override fun onErr(xmErrInfo: XmErrInfo) {
        // Each log line is prefixed with the owner's name so the entries can be matched to this
        // player.
        Logger.e(listener.owner.name + "errId:" + xmErrInfo.errId)
        Logger.e(listener.owner.name + "errCode:" + xmErrInfo.errCode)
        Logger.e(listener.owner.name + "discribe:" + xmErrInfo.discribe)
        listener.owner.view.post {
            val ivnvcamerarec = listener.owner.view.findViewById<ImageView>(R.id.iv_nv_camera_rec)
            ivnvcamerarec?.visibility = View.GONE
            // The icon is reset the same way as on success, so the UI returns to its idle state.
            listener.owner.setImage(com.ziwuxian.c2.R.drawable.device_nv_camera_back_normal
                    , listener.owner.view.findViewById(R.id.iv_monitor_play_video))
        }
        Observable.just("更新ui要在主线程执行").subscribeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<String> {
            override fun call(s: String?) {
                // Every error shows the same too-short message, whatever errCode holds.
                listener.owner.showToast("录像失败,录像时间太短")
            }

        })
    }

}
