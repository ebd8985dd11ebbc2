/*
 * A fragment whose layout resource is 0 and whose view setup and update hooks are empty.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.databinding.ViewDataBinding
import com.garreto.smart.base.TitleFragment

class NordaRenHome : TitleFragment<ViewDataBinding>() {
    override fun layoutRes(): Int {
        return 0
    }

    override fun initViewMode() {
    }

    override fun initView() {
    }

    override fun updateView() {
    }

}
