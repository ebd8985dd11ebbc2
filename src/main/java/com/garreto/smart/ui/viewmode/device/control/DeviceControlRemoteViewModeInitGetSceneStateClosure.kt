/*
 * Click listener that closes the fragment it was built with and ignores which view was clicked.
 */
package com.garreto.smart.ui.viewmode.device.control

import android.view.View
import com.garreto.smart.base.TitleFragment

internal class DeviceControlRemoteViewModeInitGetSceneStateClosure(private val baseFragment: TitleFragment<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        baseFragment.close()
    }
}
