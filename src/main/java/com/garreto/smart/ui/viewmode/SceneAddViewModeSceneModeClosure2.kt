/*
 * Supplies a SceneMode built from the captured fragment's current context, creating a new instance
 * each time it is invoked.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.mode.SceneMode

internal class SceneAddViewModeSceneModeClosure2(private val baseFragment: BaseFragment<*>) : () -> SceneMode {
    override fun invoke(): SceneMode {
        return SceneMode(baseFragment.context)
    }
}
