/*
 * Shared click listener that performs no action when clicked.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

internal object SceneAddViewModeSetSceneDevicePortsClosure : View.OnClickListener {
    override fun onClick(it: View?) {

    }
}
