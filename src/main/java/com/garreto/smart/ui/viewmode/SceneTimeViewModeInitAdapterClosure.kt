/*
 * Binds each scene timer row and wires its switch, click and long press. Each row is bound through
 * data binding to its Scron item, and the switch reflects cexe. The long-press menu either opens
 * the shared add/edit form on this very Scron object or, after confirmation, removes the object
 * from viewMode.scrons. Both branches change state owned by viewMode, so the form, the list
 * visibility and scene.scron stay in step only through the notifyChange calls made here.
 */
package com.garreto.smart.ui.viewmode

import android.view.View
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.kyleduo.switchbutton.SwitchButton
import com.lorrevio.c2.databinding.LayoutSceneTimeItemBinding
import com.ziwuxian.c2.R
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

/**
 * 场景定时列表的适配器：显示每个定时，开关切换是否执行，长按编辑或删除（定时随场景一起保存）。
 */
class SceneTimeViewModeInitAdapterClosure internal constructor(private val viewMode: SceneTimeViewMode<*>, layoutResId: Int, data: List<Scene.Scron>) : BaseQuickAdapter<Scene.Scron, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Scene.Scron?) {
        val bind: LayoutSceneTimeItemBinding = helper!!.viewDataBinding as LayoutSceneTimeItemBinding
        bind.apply {
            sceneCron = item
            executePendingBindings()
        }
        val sw = helper.getView<SwitchButton>(R.id.sw_scene_time)
        // Set without firing a change event, so binding a recycled row does not run the listener
        // left from its previous item before the new one is attached below. cexe 0 means unchecked
        // and any other value means checked.
        sw.setCheckedImmediatelyNoEvent(item!!.cexe != 0)
        sw.onCheckedChange(SceneTimeViewModeInitAdapterConvertClosure1x1(item))

        helper.itemView.onClick(SceneTimeViewModeInitAdapterConvertClosure1x2)
        helper.itemView.onLongClick {
            viewMode.baseFragment!!.showItemSuperDialog(
                    arrayListOf(ItemDialogEntity("编辑", 0), ItemDialogEntity("删除", 0)),
                    "", true,
                    object : ItemDialog.ItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            when (position) {
                                0 -> {
                                    viewMode.view_time_add_visible.set(View.VISIBLE)
                                    viewMode.view_time_list_visible.set(View.GONE)
                                    viewMode.view_time_add_visible.notifyChange()
                                    viewMode.view_time_list_visible.notifyChange()
                                    viewMode.titleFragment?.setRightImage(R.drawable.set_ok2)
                                    viewMode.titleFragment?.setRightVisibility(View.VISIBLE)
                                    // Puts the same Scron object into the form, so edits change
                                    // the list entry in place. change_position records which row
                                    // is being edited.
                                    viewMode.sceneAddTime.set(item)
                                    viewMode.sceneAddTime.notifyChange()
                                    viewMode.change_position = helper.adapterPosition
                                }
                                1 -> {
                                    viewMode.baseFragment?.showSuperDialog("提示", "确定删除这个定时?", object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // scene.scron is reassigned after the removal so the
                                            // scene carries the shortened list. Both the adapter
                                            // and the observable that holds it are then notified.
                                            viewMode.scrons.remove(item)
                                            viewMode.scene.scron = viewMode.scrons
                                            notifyDataSetChanged()
                                            viewMode.sceneTimeAdapter.notifyChange()
                                        }
                                    })
                                }
                            }
                        }
                    },
                    SceneTimeViewModeInitAdapterConvertClosure1x3x1x1x1
            )
            true
        }
    }
}
