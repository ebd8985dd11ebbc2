/*
 * Renders one gateway row per GwInfo in the gateway list. Each row shows the gateway name, shows a
 * selection mark when the row's MAC equals the fragment's current gw_mac, and gets click and
 * long-click handlers built from the fragment's closure classes.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.GwInfo
import com.ziwuxian.c2.R

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

class SystemGwListFragmentAdapterClosure(val fragment: SystemGwListFragment, layoutResId: Int, data: MutableList<GwInfo>?): BaseQuickAdapter<GwInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper       : BaseViewHolder?,
                         item         : GwInfo? ) {
        helper?.setText(R.id.text, item!!.gw_name)
        // Visibility is set in both branches because recycled row views keep the state of their
        // last binding. A null item throws at the non-null assertion.
        if(fragment.gw_mac==item!!.gw_mac)
            helper?.getView<ImageView>(R.id.iv_select)!!.visibility= View.VISIBLE
        else
            helper?.getView<ImageView>(R.id.iv_select)!!.visibility= View.GONE
        helper.getView<LinearLayout>(R.id.ll_common_layout).onClick(SystemGwListFragmentAdapterConvertClosure1x1(this, item))
        helper?.getView<LinearLayout>(R.id.ll_common_layout)?.onLongClick(SystemGwListFragmentAdapterConvertClosure1x2(this, item, helper))
    }
}
