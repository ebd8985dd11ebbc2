/*
 * Returning true from invoke marks each event as handled, so the view's own click and gesture
 * handling never gets it.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.view.MotionEvent
import android.view.View

// Consumes every touch event
object NvCameraPlayInitBigClickClosure9 : (View, MotionEvent) -> Boolean {
    override fun invoke(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }
}
