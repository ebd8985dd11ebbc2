/*
 * List adapter for a selection dialog of GwInfo rows. Each row shows its gw_name and a selected or
 * normal icon, depending on whether its gw_mac equals the value in gwDid. Tapping a row writes
 * that mac into gwDid and the row's position into gwId, then rebinds every row so the old
 * selection's icon reverts. The choice lives in AtomicReference holders, so any holder of the same
 * references sees it.
 */
package com.ixbedor.ui.activity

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
                    private var gwDid: AtomicReference<String?>,
                    private var gwId: AtomicReference<Int?>,
                    private var gwList: List<GwInfo>,
                    layoutResId: Int, data: List<GwInfo>?):BaseQuickAdapter<GwInfo, BaseViewHolder>(layoutResId,data){

    override fun convert(helper: BaseViewHolder, item: GwInfo) {
        AutoUtils.autoSize(helper.itemView)
        helper.setText(R.id.tv_gw_name,item.gw_name)
        // Uses string equality, so a null gwDid matches a row whose gw_mac is also null, and that
        // row gets the selected icon.
        if(gwDid.get() == item.gw_mac){
            // The same drawable serves as placeholder, and dontAnimate skips the crossfade, so
            // icons do not flicker when notifyDataSetChanged rebinds the rows.
            Glide.with(activity)
                    .load(R.drawable.device_gw_select_icon_press)
                    .placeholder(R.drawable.device_gw_select_icon_press)
                    .dontAnimate()
                    .into(helper.getView<ImageView>(R.id.iv_to_open))
        }else{
            Glide.with(activity)
                    .load(R.drawable.device_gw_select_icon_normal)
                    .placeholder(R.drawable.device_gw_select_icon_normal)
                    .dontAnimate()
                    .into(helper.getView<ImageView>(R.id.iv_to_open))
        }
        val llGwSelect = helper.getView<View>(R.id.ll_gw_select)
        // The listener is replaced on every bind, so it always captures the current item and
        // holder.
        llGwSelect.onClick {
            // A row with a null gw_mac changes neither reference but still triggers the redraw.
            item.gw_mac?.let { it1 ->
                gwDid.set(it1)
                // adapterPosition is read at click time, so it reflects the row's current place in
                // the list.
                gwId.set(helper.adapterPosition)
            }
            notifyDataSetChanged()
        }
    }

}
