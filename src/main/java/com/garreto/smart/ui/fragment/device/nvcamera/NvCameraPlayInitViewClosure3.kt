/*
 * Click handler that stops the inline player and then checks the network. Without a network, it
 * only shows an error dialog. With a network, it asks for RECORD_AUDIO permission. If permission
 * is granted, it opens NvCameraActivity's play screen with the current camera and _deviceParam. If
 * permission is refused, it shows a toast.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.Manifest
import android.app.Activity
import android.view.View
import com.tbruyelle.rxpermissions.RxPermissions
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.ui.activity.NvCameraActivity
import rx.functions.Action1

class NvCameraPlayInitViewClosure3(val play: NvCameraPlay) : (View?) -> Unit {
    override fun invoke(view: View?) {
        play.stop()
        if (!NetUtils.isNetworkConnected(play.baseActivity)) {
            play.showSuperDialog("提示", "网络错误，请稍后再试", View.OnClickListener { })
        } else {
            RxPermissions(play.baseActivity!! as Activity).request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(Action1<Boolean> { b ->
                        if (b) {
                            // Nothing opens unless both baseActivity and _deviceParam are non-null
                            // when the permission result arrives.
                            play.baseActivity?.let { activity ->
                                play._deviceParam?.let { loginHandle ->
                                    NvCameraActivity.skip.play(activity, play.deviceCamera!!, loginHandle)
                                }
                            }
                        } else {
                            play.showToast("缺少录音权限")
                        }
                    })
        }
    }
}
