/*
 * Binds each row of a settings choice dialog: it sets the row text, hides the check icon, then
 * shows the icon on the row whose position matches the saved language or time-zone choice. It also
 * attaches a click listener built from this adapter and the holder.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.ziwuxian.c2.R

/**
 * The mode comes from setting.data.size, not from this adapter's own data. Exactly 4 entries takes
 * the language branch and 5 or more the time-zone branch. Fewer than 4 leaves the row with its
 * text, a hidden icon and no click listener.
 */
class CommonAdapter(val setting: NordaRenSetting, layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, s: String) {
        holder.setText(R.id.tv_dialog_content, s)

        val imageViewIcon = holder.getView<ImageView>(R.id.iv_dialog_icon)
        // The icon is reset first so a holder that showed it for another row does not keep it;
        // when the saved choice is -1, this reset is all that happens.
        imageViewIcon.visibility = View.GONE

        if (setting.data.size == 4) {//语言
            if (setting.choice_lang != -1) {
                if (setting.choice_lang == holder.adapterPosition) {
                    val imageView = holder.getView<ImageView>(R.id.iv_dialog_icon)
                    imageView.visibility = View.VISIBLE
                } else {
                    val imageView = holder.getView<ImageView>(R.id.iv_dialog_icon)
                    imageView.visibility = View.GONE
                }
            }

            val view = holder.getView<RelativeLayout>(R.id.ll_dialog_item)
            view.setOnClickListener(NordaRenSettingCommonAdapterConvertClosure1x1(this, holder))
        } else if (setting.data.size > 4) {//时区
            if (setting.choice_time != -1) {
                if (setting.choice_time == holder.adapterPosition) {
                    val imageView = holder.getView<ImageView>(R.id.iv_dialog_icon)
                    imageView.visibility = View.VISIBLE
                } else {
                    val imageView = holder.getView<ImageView>(R.id.iv_dialog_icon)
                    imageView.visibility = View.GONE
                }
            }

            val view = holder.getView<RelativeLayout>(R.id.ll_dialog_item)
            view.setOnClickListener(NordaRenSettingCommonAdapterConvertClosure1x2(this, holder))
        }
    }
}
