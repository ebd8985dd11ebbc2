/*
 * View callback whose body is empty, so invoking it does nothing.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

internal object SceneTimeViewModeInitAdapterConvertClosure1x2 : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
