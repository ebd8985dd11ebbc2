/*
 * Handles the result of saving a device's cover snapshot for NordaRenPlay. Both callbacks move to
 * the Android main thread through a one-item Observable before touching views. Errors are logged
 * and then passed to NordaRenPlaySaveCoverOnErrClosure1x1; on success the saved cover file is
 * loaded into iv_cover and shown.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nordaren.core.model.XmErrInfo
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.app.G
import com.garreto.smart.base.utils.Logger
import com.lorrevio.c2.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NordaRenPlaySaveCoverListener(val owner: NordaRenPlay) : OnXmListener<String?> {

    override fun onErr(errInfo: XmErrInfo) {
        // Each error field gets its own log line under the same tag.
        Logger.e("xmDeviceThumbnail" + "errId:" + errInfo.errId)
        Logger.e("xmDeviceThumbnail" + "errCode:" + errInfo.errCode)
        Logger.e("xmDeviceThumbnail" + "discribe:" + errInfo.discribe)

        // Switch to the main thread before touching the UI
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread())
            .subscribe(NordaRenPlaySaveCoverOnErrClosure1x1(this))
    }

    override fun onSuc(result: String?) {
        // Switch to the main thread before touching the UI
        Observable.just("主线程").observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1<String> {
                // The emitted string is ignored; it only runs this block on the main thread.
                val iv_cover = owner.view!!.findViewById<ImageView>(R.id.iv_cover)
                if (iv_cover != null) {
                    // Both Glide caches are off because every save reuses the same per-MAC file
                    // path, so a cached copy would show the previous cover.
                    Glide.with(owner.baseActivity as FragmentActivity)
                        .load("${G.STORAGEPATH}nvCamera/cover/cover_${owner.deviceCamera!!.dev_mac}_origin.jpg")
                        .placeholder(com.ziwuxian.c2.R.color.black)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .error(com.ziwuxian.c2.R.drawable.device_nv_camera_bg)
                        .into(owner.view!!.findViewById<ImageView>(R.id.iv_cover))
                    // The view is made visible only when the layout contains iv_cover.
                    owner.view!!.findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
                }
            })
    }
}
