/*
 * Click handler that flips the captured cb_close checkbox on every click and ignores the clicked
 * view.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import android.widget.CheckBox

internal class SceneAddViewModeEditSceneDeviceClosure2(private val cb_close: CheckBox) : (View?) -> Unit {
    override fun invoke(it: View?) {
        cb_close.isChecked = !cb_close.isChecked
    }
}
