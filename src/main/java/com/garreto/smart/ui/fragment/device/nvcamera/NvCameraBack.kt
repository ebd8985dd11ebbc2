/*
 * Title fragment whose hooks all do nothing and whose layoutRes returns 0.
 */
package com.garreto.smart.ui.fragment.device.nvcamera

import android.databinding.ViewDataBinding
import com.garreto.smart.base.TitleFragment

class NvCameraBack : TitleFragment<ViewDataBinding>() {
    override fun initViewMode() {

    }

    override fun layoutRes(): Int {
        return 0
    }

    override fun initView() {

    }

    override fun updateView() {

    }
}
