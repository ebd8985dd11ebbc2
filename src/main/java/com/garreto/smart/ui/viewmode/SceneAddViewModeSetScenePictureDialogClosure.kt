/*
 * Adapter for the scene icon picker. Each cell shows an icon's name and image. A tap stores that
 * icon on the view model and refreshes the list. The cell whose icon_name equals the scene's sicon
 * shows the selection mark.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.SceneIcon
import com.ziwuxian.c2.R
import org.jetbrains.anko.onClick

class SceneAddViewModeSetScenePictureDialogClosure(private val viewMode: SceneAddViewMode<*>, private val icons: List<SceneIcon>, layoutResId: Int, data: List<SceneIcon>)
	: BaseQuickAdapter<SceneIcon, BaseViewHolder>(layoutResId, data) {

	override fun convert(helper: BaseViewHolder, item: SceneIcon) {
		helper.setText(R.id.tv_dialog_scene_icon, item.name)
		// The icon resource also serves as the placeholder, and dontAnimate stops a fade each time
		// a cell rebinds.
		Glide.with(viewMode.context).load(item.icon_id).placeholder(item.icon_id).dontAnimate().into(helper.getView<ImageView>(R.id.iv_dialog_scene_icon))

		helper.getView<View>(R.id.ll_item_click).onClick() {
			viewMode.setSceneIcon(item.icon_name)
			viewMode.sceneIcon.set(item.name)
			viewMode.sceneIcon.notifyChange()
			// Full refresh so the old cell hides its mark and the newly chosen one shows it.
			notifyDataSetChanged()
		}

		// Visibility is set in both branches because recycled views keep the previous cell's
		// state.
		if (viewMode.scene.sicon == item.icon_name) {
			helper.getView<ImageView>(R.id.iv_select).visibility = View.VISIBLE
		} else {
			helper.getView<ImageView>(R.id.iv_select).visibility = View.GONE
		}
	}
}
