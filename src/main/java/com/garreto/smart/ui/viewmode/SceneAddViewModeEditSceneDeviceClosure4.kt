/*
 * Checked-change listener that clears cb_open when its button becomes checked, and otherwise turns
 * cb_open on whenever cb_close is off.
 */
package com.garreto.smart.ui.viewmode

import android.widget.CheckBox
import android.widget.CompoundButton

internal class SceneAddViewModeEditSceneDeviceClosure4(private val cb_open: CheckBox, private val cb_close: CheckBox) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(compoundButton: CompoundButton?, b: Boolean) {
        if (b) {
            if (cb_open.isChecked) cb_open.isChecked = false
            else if (!cb_close.isChecked) cb_open.isChecked = true
        } else {
            if (!cb_close.isChecked) cb_open.isChecked = true
        }
    }
}
