/*
 * Draggable adapter for a scene's device list. Each row binds its SceneScontent item. A click
 * opens a configuration screen on the view model, picked by device type. A long press offers a
 * one-entry dialog that deletes the item from the scene's content and redraws the list.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import com.garreto.smart.base.adapter.BaseItemDraggableAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.lorrevio.c2.databinding.LayoutSceneDeviceItemBinding
import com.zhy.autolayout.utils.AutoUtils
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

/** 场景设备列表Adapter */
class SceneAddViewModeInitSceneDeviceAdapterClosure(private val viewMode: SceneAddViewMode<*>, layoutResId: Int, data: List<SceneScontent>?)
	: BaseItemDraggableAdapter<SceneScontent, BaseViewHolder>(layoutResId, data) {

	override fun convert(helper: BaseViewHolder?, item: SceneScontent?) {
		// Scales the row's view for the screen before binding.
		AutoUtils.autoSize(helper?.convertView)
		val bind = helper?.viewDataBinding as LayoutSceneDeviceItemBinding
		bind.device = item
		// Flushes the binding right away, so a recycled row does not briefly show the previous
		// item's values.
		bind.executePendingBindings()

		bind.llDeviceItemClick.onClick() {
			// util.check receives the clicked view's id, and dispatch happens only when it returns
			// false.
			if (!viewMode.util.check(it?.id)) {
				when (item!!.dtype) {
					Device.type.DEVICE_TYPE_PERCENT_CURTAIN -> {
						//场景配置窗帘百分比
						viewMode.skipSceneDevice(helper, item)
					}
					Device.type.DEVICE_TYPE_MONORAIL_CURTAIN -> {
						//场景配置单轨窗帘
						viewMode.skipSceneDevice(helper, item)
					}
					Device.type.DEVICE_TYPE_RGB -> {
						//场景配置RGB
						viewMode.skipSceneDevice(helper, item)
					}
					Device.type.DEVICE_TYPE_RGB_BELT -> {
						//场景配置RGB灯带
						viewMode.skipSceneDevice(helper, item)
					}
					// Infrared items with pid 1 use the same screen as curtains and RGB; any other
					// pid falls back to the generic editor.
					Device.type.DEVICE_TYPE_INFRARED -> {
						if (item.pid == 1) {
							viewMode.skipSceneDevice(helper, item)
						} else {
							//场景配置通用设备
							viewMode.editSceneDevice(item, helper)
						}
					}
					else -> {
						//场景配置通用设备
						viewMode.editSceneDevice(item, helper)
					}
				}
			}
		}
		bind.llDeviceItemClick.onLongClick() {
			val entities = arrayListOf<ItemDialogEntity>()
			entities.add(ItemDialogEntity("删除", 0))
			// The dialog has a single option, and index 0 is the delete entry.
			viewMode.baseFragment!!.showItemSuperDialog(entities, "", true, object : ItemDialog.ItemClickListener {
				override fun onItemClick(view: View?, i: Int) {
					when (i) {
						0 -> {
							// Uses adapterPosition at click time rather than the position at
							// binding, so earlier removals do not shift the target;
							// notifyDataSetChanged then redraws every row.
							viewMode.scene.scontent?.removeAt(helper.adapterPosition)
							notifyDataSetChanged()
						}
					}
				}
			}, View.OnClickListener { })
			// Returning true consumes the long press, so no click fires after it.
			true
		}
	}
}
