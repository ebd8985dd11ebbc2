/*
 * Shared click listener with an empty onClick body.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

internal object SceneAddViewModeMakeCmdClosure3x1 : View.OnClickListener {
    override fun onClick(it: View?) {

    }
}
