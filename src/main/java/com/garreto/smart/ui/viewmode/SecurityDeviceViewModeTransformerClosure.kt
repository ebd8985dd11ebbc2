/*
 * Shrinks gallery items as they move off centre, scaling both axes by 1 - |fraction| * 0.25 around
 * a horizontally centred pivot.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager

object SecurityDeviceViewModeTransformerClosure : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float) {
        val height = item.height
        item.pivotX = item.width / 2f
        val scalValue = 1 - Math.abs(fraction) * 0.25f
        item.scaleX = scalValue
        item.scaleY = scalValue
        // Example: height 200 at fraction 1 gives scale 0.75 and a 25 px downward shift.
        item.translationY = ((height * (1 - scalValue) / 2).toFloat())
    }
}
