/*
 * Function object that creates a new RecycleViewDivider from the fragment's activity on every
 * invocation, for use as a list divider.
 */
package com.garreto.smart.ui.viewmode

import com.garreto.smart.base.BaseFragment
import com.garreto.smart.ui.custom.RecycleViewDivider

class SecurityDeviceViewModeDividerClosure2(private val baseFragment: BaseFragment<*>) : () -> RecycleViewDivider {
    override fun invoke(): RecycleViewDivider = RecycleViewDivider(baseFragment.baseActivity)
}
