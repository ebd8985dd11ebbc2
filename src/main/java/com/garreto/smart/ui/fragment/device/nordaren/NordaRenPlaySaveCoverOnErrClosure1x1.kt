/*
 * Shows the saved cover image for the current device, but only when the layout has a cover view.
 * Glide loads a file under G.STORAGEPATH named after the device MAC. It skips both the memory and
 * disk caches, so the current file contents are always read. Black is the placeholder and a
 * default background is shown on error.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garreto.smart.app.G
import com.lorrevio.c2.R

import rx.functions.Action1

/**
 * 保存封面的回调
 */
internal class NordaRenPlaySaveCoverOnErrClosure1x1(private val listener: NordaRenPlaySaveCoverListener):Action1<String?> {

    override fun call(p0: String?) {
        if (listener.owner.view.findViewById<ImageView>(R.id.iv_cover) != null) {
            // deviceCamera!! throws if no camera is set.
            Glide.with(listener.owner.baseActivity as FragmentActivity)
                    .load("${G.STORAGEPATH}nvCamera/cover/" + "cover_" + listener.owner.deviceCamera!!.dev_mac + "_origin.jpg")
                    .placeholder(com.ziwuxian.c2.R.color.black)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .error(com.ziwuxian.c2.R.drawable.device_nv_camera_bg)
                    .into(listener.owner.view.findViewById<ImageView>(R.id.iv_cover))
            // The cover view is made visible even while the load is still in progress.
            listener.owner.view.findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        }
    }
}
