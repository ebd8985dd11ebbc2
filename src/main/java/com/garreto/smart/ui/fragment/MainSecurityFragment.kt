/*
 * Supplies a fragment whose screen comes from the fragment_security layout resource returned by
 * layoutRes. Its other lifecycle hooks do nothing.
 */
package com.garreto.smart.ui.fragment

import android.databinding.ViewDataBinding
import com.garreto.smart.base.BaseFragment
import com.ziwuxian.c2.R

class MainSecurityFragment : BaseFragment<ViewDataBinding>(){
    override fun layoutRes(): Int {
        return R.layout.fragment_security
    }

    override fun initView() {
    }

    override fun initViewMode() {
    }

    override fun updateView() {
    }
}
