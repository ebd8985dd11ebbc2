/*
 * Click handler that flips the captured cb_open checkbox on every click and ignores the clicked
 * view.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import android.widget.CheckBox

internal class SceneAddViewModeEditSceneDeviceClosure(private val cb_open: CheckBox) : (View?) -> Unit {
    override fun invoke(it: View?) {
        cb_open.isChecked = !cb_open.isChecked
    }
}
