/*
 * Holds the state behind a scene's timer screen: a list of Scron entries, an adapter over that
 * list, and a draft entry being edited. The constructor takes the given scene's scron list and
 * builds the adapter. When the list is empty, a button in the placeholder starts a draft through
 * createAdd and shows the add form. Dialogs and the switch fill in the draft's hour, minute and
 * cexe flag. addFinish then writes the draft into the list, replacing the entry at change_position
 * or appending it, and stores the list back on the scene.
 */
package com.garreto.smart.ui.viewmode

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.RecycleViewDivider
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.garreto.smart.ui.custom.pickerview.TimePickerDialog
import com.garreto.smart.ui.custom.pickerview.data.Type
import com.garreto.smart.ui.custom.pickerview.listener.OnDateSetListener
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick

class SceneTimeViewMode<T : ViewDataBinding>(baseFragment: TitleFragment<T>, scene: Scene?) : BaseViewModel<T>(baseFragment) {
    /**
     * When the scene has a list, init replaces this with that same list, so entries added here
     * also change the scene's scron.
     */
    var scrons: ArrayList<Scene.Scron> = ArrayList()
    var sceneTimeAdapter: ObservableField<BaseQuickAdapter<Scene.Scron, BaseViewHolder>> = ObservableField()
    /**
     * Draft entry that the dialogs and the switch edit; createAdd replaces it with a fresh entry.
     */
    var sceneAddTime: ObservableField<Scene.Scron> = ObservableField(Scene().Scron())
    var scene: Scene = Scene()
    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so the add form starts hidden and the list starts
     * shown.
     */
    var view_time_add_visible = ObservableField(8)
    var view_time_list_visible = ObservableField(0)
    var view_time_add_button_visible = ObservableField(8)
    var ll_main_back = ObservableField(Color.parseColor("#e5f2fb"))
    /**
     * Index of the entry being edited; a negative value makes addFinish append the draft instead
     * of replacing an entry.
     */
    var change_position = -1

    /**
     * Acts on whichever Scron sceneAddTime holds when the switch changes, storing 1 when checked
     * and 0 otherwise.
     */
    val switch = CompoundButton.OnCheckedChangeListener { _, isChecked -> sceneAddTime.get().cexe = (if (isChecked) 1 else 0) }

    val divider: RecycleViewDivider by lazy {
        RecycleViewDivider(context)
    }
    var titleFragment: TitleFragment<T>? = null
    var context: Context? = null

    object Mode {
        val SCENE_TIME_ADD = 0
        var SCENE_TIME_CHANGE = 1
            private set
    }

    /**
     * initAdapter runs last because it dereferences context, which is assigned just before it; a
     * null scene keeps the empty defaults.
     */
    init {
        if (scene != null && scene.scron != null) {
            scrons = scene.scron!!
        }
        if (scene != null) {
            this.scene = scene
        }
        titleFragment = baseFragment
        context = baseFragment.baseActivity
        initAdapter()
    }

    fun initAdapter() {
        sceneTimeAdapter.set(SceneTimeViewModeInitAdapterClosure(this, R.layout.layout_scene_time_item, scrons))
        // An empty list gets a placeholder view and hides the add button, and the list background
        // changes with it.
        if (scrons.size <= 0) {
            val noDataView = context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            val btn = noDataView.findViewById(R.id.btn_add) as Button
            btn.visibility = View.VISIBLE
            text.text = "请添加定时"
            noDataView.setOnClickListener(SceneTimeViewModeInitAdapterClosure2)
            btn.onClick {
                createAdd()
                view_time_add_visible.set(View.VISIBLE)
                view_time_list_visible.set(View.GONE)
                view_time_add_visible.notifyChange()
                view_time_list_visible.notifyChange()
                titleFragment?.setRightImage(R.drawable.set_ok2)
                titleFragment?.setRightVisibility(View.VISIBLE)
            }
            view_time_add_button_visible.set(View.GONE)
            view_time_add_button_visible.notifyChange()
            sceneTimeAdapter.get().emptyView = noDataView
            sceneTimeAdapter.get().notifyDataSetChanged()
            ll_main_back.set(Color.parseColor("#ffffff"))
            ll_main_back.notifyChange()
        } else {
            view_time_add_button_visible.set(View.VISIBLE)
            ll_main_back.set(Color.parseColor("#e5f2fb"))
            ll_main_back.notifyChange()
            view_time_add_button_visible.notifyChange()
        }
    }

    fun setTimeState(isOpen: Boolean) {
        sceneAddTime.get().cexe = (if (isOpen) 1 else 0)
    }

    fun setTimeMode() {
        val list = ArrayList<ItemDialogEntity>()
        list.add(ItemDialogEntity("每天执行", 0))
        list.add(ItemDialogEntity("自定义", 0))
        list.add(ItemDialogEntity("单次日期", 0))
        list.add(ItemDialogEntity("循环日期", 0))
        list.add(ItemDialogEntity("每月日期", 0))
        val dialog = ItemDialog(context, 0, list)
        dialog.setItemClickListener(SceneTimeViewModeSetTimeModeClosure(this))
        dialog.show()
    }

    fun setSpecificTime() {
        val mDialogHourMinute = TimePickerDialog.Builder()
                .setTitleStringId("启动时间")
                .setType(Type.HOURS_MINS)
                .setMinuteText("")
                .setHourText("")
                .setThemeColor(context!!.resources.getColor(R.color.colorPrimary))
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
                        val s = CommonUtils.parseDateTime(millseconds)
                        val time = s.split(" ")
                        // the time part "HH:mm:..." follows the date
                        val hour = time[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        // A time part such as 08:30:00 gives hour 8 and min 30.
                        sceneAddTime.get().hour = Integer.parseInt(hour[0])
                        sceneAddTime.get().min = Integer.parseInt(hour[1])
                        // The fields change inside the held object, so the field must be told to
                        // refresh its bindings.
                        sceneAddTime.notifyChange()
                    }
                }).build()
        mDialogHourMinute.show(baseFragment!!.baseActivity!!.supportFragmentManager, "hour_minute")
    }

    fun createAdd() {
        // Reset so that the next addFinish appends the draft rather than overwriting an existing
        // entry.
        change_position = -1
        val cron = Scene().Scron()
        // The id is the timestamp divided by 1000, truncated to Int.
        cron.cid = (CommonUtils.getTimestamp() / 1000).toInt()
        sceneAddTime.set(cron)
    }

    fun addFinish() {
        // A missing extra reads as 0, which equals SCENE_TIME_ADD, so the add branch is the
        // default.
        val mode = baseFragment?.baseActivity?.intent?.getIntExtra("SceneActivity_mode", 0)
        if (mode != null && mode == Mode.SCENE_TIME_ADD) {
            if (change_position >= 0) {
                scrons[change_position] = sceneAddTime.get()
            } else {
                scrons.add(sceneAddTime.get())
            }
            view_time_add_button_visible.set(View.VISIBLE)
            view_time_add_button_visible.notifyChange()
            // This notifies the observable field that holds the adapter, not the adapter's data
            // set.
            sceneTimeAdapter.notifyChange()
            // Assigning the list keeps scene.scron set even when the scene started without one.
            scene.scron = scrons
            ll_main_back.set(Color.parseColor("#e5f2fb"))
            ll_main_back.notifyChange()
        } else if (mode != null && mode == Mode.SCENE_TIME_CHANGE) {

        }
    }
}
