/*
 * Fragment whose layoutRes returns 0 and whose initView, initViewMode and updateView hooks are all
 * empty.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseFragment

class GuideFragment: BaseFragment<ViewDataBinding>() {
    override fun layoutRes() = 0

    override fun initView() {

    }

    override fun initViewMode() {
    }

    override fun updateView() {

    }
}
