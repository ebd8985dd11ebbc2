/*
 * Placeholder tab for the smart community section. It reuses the shared system-info layout, sets
 * the title, and hides the right title-bar control. It also fills the no-data text with a "no
 * community info yet" message, and the remaining lifecycle hooks add nothing.
 */
package com.garreto.smart.ui.fragment.home

import android.databinding.ViewDataBinding
import android.view.View
import android.widget.TextView

import com.garreto.smart.base.TitleFragment
import com.ziwuxian.c2.R

class HomeCommunityFragment : TitleFragment<ViewDataBinding>() {


    override fun layoutRes(): Int {
        return R.layout.fragment_system_info
    }


    override fun initView() {
        setText("智慧社区")
        setRightVisibility(View.GONE)
        view!!.findViewById<TextView>(com.lorrevio.c2.R.id.tv_no_data_text).text="暂时没有智慧社区信息"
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
