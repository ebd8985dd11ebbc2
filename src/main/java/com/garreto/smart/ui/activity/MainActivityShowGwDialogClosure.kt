/*
 * Binds the rows of a gateway picker: each row shows a gateway name and a pressed or normal select
 * icon, depending on whether its MAC equals gwDid. Tapping a row writes that MAC into gwDid and
 * the row position into gwId. It then redraws every row, so only rows matching the new MAC keep
 * the pressed icon. Both AtomicReferences come from the constructor, so any holder of them sees
 * each tap's result.
 */
package com.garreto.smart.ui.activity

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.GwInfo
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

import java.util.concurrent.atomic.AtomicReference

import org.jetbrains.anko.onClick

class MainActivityShowGwDialogClosure(private val activity: MainActivity,
                      val gwDid: AtomicReference<String?>,
                      val gwId: AtomicReference<Int?>,
                      private val gwList: List<GwInfo>,
                      layoutResId: Int,
                      data: List<GwInfo>) : BaseQuickAdapter<GwInfo, BaseViewHolder>(layoutResId, data){


    override fun convert(helper: BaseViewHolder, item: GwInfo) {
        AutoUtils.autoSize(helper.itemView)
        helper.setText(R.id.tv_gw_name, item.gw_name)
        // Kotlin equality is null-safe, so a null gwDid marks any row whose gw_mac is also null.
        if (gwDid.get() == item.gw_mac){
            Glide.with(activity).load(R.drawable.device_gw_select_icon_press)
                    .placeholder(R.drawable.device_gw_select_icon_press)
                    .dontAnimate().into(helper.getView<View>(R.id.iv_to_open) as ImageView)
        }else{
            Glide.with(activity).load(R.drawable.device_gw_select_icon_normal)
                    .placeholder(R.drawable.device_gw_select_icon_normal)
                    .dontAnimate().into(helper.getView<View>(R.id.iv_to_open) as ImageView)
        }

        // Remember the tapped gateway and redraw the selection marks
        helper.getView<View>(R.id.ll_gw_select).onClick {
            val gwMac = item.gw_mac
            // A row without a MAC leaves both references unchanged but still triggers the redraw.
            if (gwMac != null){
                gwDid.set(gwMac)
                // This stores the row's adapter position, not a field taken from GwInfo.
                gwId.set(helper.adapterPosition)
            }
            notifyDataSetChanged()
        }

    }
}
