/*
 * Fragment on BaseFragment with an untyped ViewDataBinding that overrides the layout resource,
 * view setup, view-mode setup and view refresh hooks.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseFragment

class ManualLoginFragment : BaseFragment<ViewDataBinding>() {
    override fun layoutRes(): Int = TODO("not implemented")

    override fun initView() {
        TODO("not implemented")
    }

    override fun initViewMode() {
        TODO("not implemented")
    }

    override fun updateView() {
        TODO("not implemented")
    }

}
