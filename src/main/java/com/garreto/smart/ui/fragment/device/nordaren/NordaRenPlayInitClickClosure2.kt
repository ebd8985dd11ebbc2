/*
 * Handles a tap on the capture control by asking the device view model to save a snapshot of the
 * live camera into the picture folder. The file is named by timestamp and device MAC. On success
 * it notifies the media scanner and shows a toast on the main thread. On failure it logs the error
 * fields and shows a failure toast there.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.content.Intent
import android.net.Uri
import android.view.View
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.app.G
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

internal class NordaRenPlayInitClickClosure2(private val fragment: NordaRenPlay) : ((View?) -> Unit) {
    override fun invoke(it: View?) {
        val path = G.STORAGEPATH + "nvCamera/picture/"
        // The name is the timestamp followed by the MAC in parentheses, with no extension. The
        // scan URI below appends ".jpg" to the same path and name, so both must change together.
        // deviceCamera!! throws if no camera is bound.
        val mFileName = "" + CommonUtils.getTimestamp() + "(" + fragment.deviceCamera!!.dev_mac + ")"
        val fileName = mFileName

        fragment.nordaRenViewMode?.xmDeviceCapture(path, fileName, object : OnXmListener<String?> {
            override fun onSuc(s: String?) {
                // observeOn moves the subscriber to the main thread before the activity and toast
                // are touched. The emitted string only triggers the emission and is never read.
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Let the media scanner pick up the new picture
                    fragment.baseActivity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + fileName + ".jpg")))
                    fragment.showToast("截图成功")
                }
            }

            override fun onErr(xmErrInfo: XmErrInfo) {
                // Each of the three error fields goes to its own log line, tagged with the call
                // name.
                Logger.e("xmDeviceCapture" + "errId:" + xmErrInfo.errId)
                Logger.e("xmDeviceCapture" + "errCode:" + xmErrInfo.errCode)
                Logger.e("xmDeviceCapture" + "discribe:" + xmErrInfo.discribe)
                Observable.just("主线程").observeOn(AndroidSchedulers.mainThread()).subscribe {
                    fragment.showToast("截图失败，请稍后再试")
                }
            }

        })
    }
}
