/*
 * A titled fragment that inflates fragment_system_info, sets its title text and hides the
 * right-hand title control. The view-model and update hooks are empty, and onStop and onDestroy
 * only call super.
 */
package com.garreto.smart.ui.fragment.system

import android.databinding.ViewDataBinding
import android.view.View

import com.garreto.smart.base.TitleFragment
import com.ziwuxian.c2.R

class SystemInfoFragment: TitleFragment<ViewDataBinding>() {

    override fun layoutRes(): Int = R.layout.fragment_system_info

    override fun initView() {
        setText("系统信息")
        setRightVisibility(View.GONE)
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
