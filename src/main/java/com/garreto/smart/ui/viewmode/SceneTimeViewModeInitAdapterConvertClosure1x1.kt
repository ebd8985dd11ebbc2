/*
 * Switch listener that stores one Scron's checked state as cexe, 1 when checked and 0 otherwise.
 */
package com.garreto.smart.ui.viewmode

import android.widget.CompoundButton
import com.garreto.smart.base.entity.Scene

internal class SceneTimeViewModeInitAdapterConvertClosure1x1(private val item: Scene.Scron) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(compoundButton: CompoundButton?, isChecked: Boolean) {
        item.cexe = if (isChecked) 1 else 0
    }
}
