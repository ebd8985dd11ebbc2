/*
 * Shared click listener whose onClick does nothing with the clicked view.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

internal object SceneAddViewModeInitSceneDeviceAdapterClosure2 : View.OnClickListener {
    override fun onClick(it: View?) {

    }
}
