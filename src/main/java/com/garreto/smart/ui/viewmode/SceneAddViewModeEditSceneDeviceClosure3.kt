/*
 * Checked-change listener that clears cb_close when its button becomes checked, and sets cb_close
 * when its button is unchecked while cb_open is off.
 */
package com.garreto.smart.ui.viewmode

import android.widget.CheckBox
import android.widget.CompoundButton

internal class SceneAddViewModeEditSceneDeviceClosure3(private val cb_close: CheckBox, private val cb_open: CheckBox) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(compoundButton: CompoundButton?, b: Boolean) {
        if (b) {
            if (cb_close.isChecked) cb_close.isChecked = false
        } else {
            // Reads cb_open's current state rather than b, so cb_close is forced on only when
            // cb_open is off.
            if (!cb_open.isChecked) cb_close.isChecked = true
        }
    }
}
