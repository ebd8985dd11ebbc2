/*
 * Click listener whose body is empty, so a click has no effect.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

internal object SceneTimeViewModeInitAdapterConvertClosure1x3x1x1x1 : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
