/*
 * Backs a screen that creates or edits a Scene. It holds the scene and copies its name, icon
 * label, trigger count and schedule count into observable fields for data binding. It also drives
 * a draggable list adapter of the scene's device entries. Dialogs edit the name, the icon and each
 * entry's state and delay, while setSceneDevicePorts, setSceneTime and setSceneTri take results
 * from other screens. makeCmd numbers the entries and sends the scene to the gateway through
 * SceneMode, and getSceneDetail loads a scene, using a cached copy on error; both keep their
 * Subscription so a repeat call or onDestroy can cancel it.
 */
package com.garreto.smart.ui.viewmode

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.garreto.smart.app.Setting
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseItemDraggableAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.Scene
import com.garreto.smart.base.entity.SceneIcon
import com.garreto.smart.base.entity.SceneScontent
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SceneMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.custom.click.AntiShake
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.custom.dialog.GridItemDialog
import com.garreto.smart.ui.custom.wheel.WheelView
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode
import com.ziwuxian.c2.R
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.atomic.AtomicReference

class SceneAddViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>, scene: Scene?) : BaseViewModel<T>(baseFragment) {

    /**
     * Pending save request from makeCmd, kept so that a second save or onDestroy can unsubscribe
     * it first.
     */
    var setScene: Subscription? = null

    /**
     * Pending detail request from getSceneDetail, cancelled the same way as setScene.
     */
    var getSceneDetail: Subscription? = null

    /**
     * Holds the per-device result listeners registered in skipSceneDevice; onDestroy clears all of
     * them.
     */
    var rxManage = RxManage()

    val util = AntiShake()

    /**
     * Assigning a scene refreshes every bound field from it. The setter stores field first, so the
     * later reads of scene see the new value.
     */
    var scene: Scene = Scene()
    set(value) {
        field = value
        // A null content list is replaced by an empty one and the adapter is rebuilt over it; a
        // non-empty list is pushed into the adapter with setNewData.
        if (scene.scontent == null) {
            scene.scontent = ArrayList<SceneScontent>()
            initSceneDeviceAdapter()
        }

        if (scene.scontent?.isNotEmpty()!!) {
            sceneDeviceAdapter.get().setNewData(scene.scontent)
        }
        sceneName.set(scene.sname)
        // Maps the stored icon id to its display label, using the same id and label pairs offered
        // by setScenePicture; any unknown id gets the back_home label.
        when(scene.sicon) {
            "dinner" -> sceneIcon.set("用餐")
            "go_to_work" -> sceneIcon.set("上班")
            "tv" -> sceneIcon.set("看电视")
            "date" -> sceneIcon.set("约会")
            "game" -> sceneIcon.set("游戏")
            "rest" -> sceneIcon.set("休息")
            "work" -> sceneIcon.set("工作")
            "learn" -> sceneIcon.set("学习")
            "music" -> sceneIcon.set("听音乐")
            "party" -> sceneIcon.set("聚会")
            "sleep" -> sceneIcon.set("睡觉")
            "back_home" -> sceneIcon.set("回家")
            else -> {
                sceneIcon.set("回家")
            }
        }

        if (scene.tri == null || scene.tri?.isEmpty()!!) {
            sceneTri.set("暂无")
        } else {
            // A trigger whose tstate is "ff" counts as two and any other trigger counts as one.
            // For example, three triggers with one "ff" give 4. setSceneTri uses the same rule.
            var length = 0
            scene.tri?.forEach {
                if (it.tstate == "ff") {
                    length += 2
                } else {
                    ++length
                }
            }
            sceneTri.set("${length}个")
        }

        if (scene.scron == null || scene.scron?.isEmpty()!!) {
            sceneCron.set("暂无")
        } else {
            // The schedule count is simply the list size.
            sceneCron.set("""${scene.scron?.size}个""")
        }

        // Explicit notifyChange asks bound views to reread the name and icon, whether or not set
        // itself reported a change.
        sceneIcon.notifyChange()
        sceneName.notifyChange()
    }


    var sceneName = ObservableField<String>()

    var sceneIcon = ObservableField<String>()

    var sceneTri = ObservableField<String>()

    var sceneCron = ObservableField<String>()

    /**
     * Wrapped in an ObservableField so the layout can bind the adapter. It is created in
     * initSceneDeviceAdapter over scene.scontent.
     */
    var sceneDeviceAdapter: ObservableField<BaseItemDraggableAdapter<SceneScontent, BaseViewHolder>> = ObservableField()

    /**
     * Built lazily from the fragment the first time a request or query needs it; deviceMode below
     * works the same way.
     */
    val sceneMode: SceneMode by lazy(SceneAddViewModeSceneModeClosure2(baseFragment))

    val deviceMode: DeviceMode by lazy(SceneAddViewModeDeviceModeClosure2(baseFragment))

    /**
     * Gateway MAC read from settings in init; it is sent with every save and detail request.
     */
    var gw_mac = ""

    var context: Context? = baseFragment.context

    init {

        gw_mac = Setting(baseFragment.context, "ZiWuXianSmart2").loadString("app_gw_mac")

        // An empty MAC means no controller has been added, so the user is told and the fragment is
        // closed.
        if (gw_mac == "") {
            baseFragment.showToast("请先添加智能控制器")
            baseFragment.close()
        }

        // A new scene gets its sid from the current timestamp in seconds, e.g. 1234567 ms gives
        // 1234. Assigning through this.scene runs the setter, so the bound fields are filled
        // either way.
        if (scene == null) {
            this.scene = Scene()
            this.scene.sid = (CommonUtils.getTimestamp()/1000).toInt()
        } else {
            this.scene = scene
        }
    }

    /**
     * Creates a new adapter for the item layout, passing scene.scontent as its data. When that
     * list is empty, an inflated placeholder with a hint text becomes the adapter's empty view.
     */
    fun initSceneDeviceAdapter() {
        sceneDeviceAdapter.set(SceneAddViewModeInitSceneDeviceAdapterClosure(this@SceneAddViewMode, R.layout.layout_scene_device_item, scene.scontent))

        if (scene.scontent?.isEmpty()!!) {
            var noDataView = context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            var text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            text.text = "您还没有添加设备"
            noDataView.setOnClickListener(SceneAddViewModeInitSceneDeviceAdapterClosure2)

            sceneDeviceAdapter.get().setEmptyView(noDataView)
            sceneDeviceAdapter.get().notifyDataSetChanged()
        }


    }

    /**
     * Opens the device control screen for one scene entry and waits for its result. Nothing
     * happens when no stored device has the entry's did. The entry's port state, delay and name go
     * into a single new pinfo element, so the control screen starts from the entry's values.
     */
    fun skipSceneDevice(helper: BaseViewHolder?, item: SceneScontent?) {
        val device = deviceMode.queryDeviceById(item!!.did!!)

        if (device != null) {
            device.dname = item.getPname()

            val p = Device.PinfoBean()
            p.did = item.did
            p.last_pstate = item.pstate!!
            p.sleep = item.sleep
            p.pid = item.pid
            p.pname = item.getPname()
            p.pstate = item.pstate

            device.pinfo = arrayListOf<Device.PinfoBean>(p)
            device.dtype = item.dtype
            device.did = item.did
            DeviceActivity.skip.deviceState(baseFragment?.baseActivity!!, 1001, device, DeviceControlViewMode.Mode.DEVICE_SCENE_STATE)
            // Any earlier listener for this device is cleared first, so only one handler reacts.
            // The key is the port-state mode joined to the did with ':'.
            rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE+":"+device.did)
            rxManage.on(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE+":"+device.did) {
                // A String result only removes the listener. A Device result copies the first
                // port's state and delay back into the entry, redraws its row and then removes the
                // listener.
                if (it is String) {
                    rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE+":"+device.did)
                }

                if (it is Device) {
                    item.pstate = it.pinfo!!.get(0).pstate
                    item.sleep = it.pinfo!!.get(0).sleep
                    sceneDeviceAdapter.get().notifyItemChanged(helper!!.adapterPosition)
                    rxManage.clear(DeviceHomeViewMode.Mode.DEVICE_SELECT_PORT_STATE+":"+device.did)
                }

            }
        }
    }

    /**
     * Shows a dialog that sets one entry's on/off state and delay. The two check boxes are linked
     * through their change listeners, and the wheels pick minutes 00–05 and seconds 00–59.
     */
    fun editSceneDevice(scontent: SceneScontent, helper: BaseViewHolder?) {
        var mDialog =  CommonDialog(baseFragment?.context, R.layout.layout_dialog_scene_device)
        var input = mDialog.getContent()
        val cb_open = input.findViewById(R.id.cb_open) as CheckBox
        val cb_close = input.findViewById(R.id.cb_close) as CheckBox
        val wv_minute = input.findViewById(R.id.wv_min) as WheelView
        val wv_sec = input.findViewById(R.id.wv_sec) as WheelView
        val ll_open = input.findViewById<View>(R.id.ll_open)
        val ll_close = input.findViewById<View>(R.id.ll_close)
        val ll_select_state = input.findViewById<View>(R.id.ll_select_state)

        // Infrared entries hide the state choice, and on confirm their pstate is set to a fixed
        // value whatever the boxes show.
        if (scontent.dtype ==  Device.type.DEVICE_TYPE_INFRARED) {
            ll_select_state.visibility = View.GONE
        }

        ll_open.onClick(SceneAddViewModeEditSceneDeviceClosure(cb_open))
        ll_close.onClick(SceneAddViewModeEditSceneDeviceClosure2(cb_close))

        // Wheel positions equal the values they show, so a position can be used directly as
        // minutes or seconds.
        val minutes = listOf("00","01","02","03","04","05")

        val secs = ArrayList<String>()
        for (i in 0 until 60) {
            var s = ""
            if (i < 10) {
                s = "0"+i
            } else {
                s = ""+i
            }
            secs.add(s)
        }

        val time = scontent.sleep
        // getOn decides which box starts checked; exactly one is checked when the dialog opens.
        if (scontent.getOn()) {
            cb_open.isChecked = true
            cb_close.isChecked = false
        } else {
            cb_open.isChecked = false
            cb_close.isChecked = true
        }
        // updated by the wheel listeners, read when the dialog is confirmed
        val minute = AtomicReference<Int?>(time/60)
        // The stored delay in seconds is split into wheel positions, e.g. sleep 125 gives minute 2
        // and sec 5.
        val sec = AtomicReference<Int?>(time % 60)

        cb_open.onCheckedChange(SceneAddViewModeEditSceneDeviceClosure3(cb_close, cb_open))
        cb_close.onCheckedChange(SceneAddViewModeEditSceneDeviceClosure4(cb_open, cb_close))

        // select places each wheel on the saved value before build.
        wv_minute.lists(minutes).fontSize(35).showCount(1).listener(SceneAddViewModeEditSceneDeviceClosure5(minute)).select(minute.get()!!).build()

        wv_sec.lists(secs).fontSize(35).showCount(1).listener(SceneAddViewModeEditSceneDeviceClosure6(sec)).select(sec.get()!!).build()

        mDialog.setView(input)
        mDialog.setCenterImage(R.drawable.iv_scene_device)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑设备状态")
        mDialog.setOnSureButton(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Open is checked after close, so open wins if both are set, and pstate is left
                // unchanged if neither is set.
                if (cb_close.isChecked) {
                    scontent.pstate = "00"
                }

                if (cb_open.isChecked) {
                    scontent.pstate = "01"
                }

                if (scontent.dtype ==  Device.type.DEVICE_TYPE_INFRARED) {
                    scontent.pstate = "10000100"
                }

                // The delay is stored back in seconds, e.g. minute 2 and sec 5 give 125, and the
                // edited row is redrawn at the holder's current position.
                scontent.sleep = sec.get()!! + minute.get()!! * 60
                sceneDeviceAdapter.get().notifyItemChanged(helper!!.adapterPosition)
            }
        })
        mDialog.show()
    }



    /**
     * Appends entries chosen elsewhere to the scene's content list, creating the list and the
     * adapter first if the list is null, then refreshes the whole list. Entries are appended as
     * given, with no duplicate check.
     */
    fun setSceneDevicePorts(devices: MutableList<SceneScontent>) {

        if (scene.scontent == null) {
            scene.scontent = ArrayList<SceneScontent>()
            initSceneDeviceAdapter()
        }

        var list = scene.scontent

        if (devices.isNotEmpty()) {
            list?.addAll(devices)
        }
        Logger.i("setSceneDevicePorts:"+list)
        Logger.i("setSceneDevicePorts:"+scene.scontent)

        // The list is empty here only when nothing was added to an empty list; the placeholder
        // empty view is then installed.
        if (list!!.isEmpty()) {
            var noDataView = context!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            var text = noDataView.findViewById(R.id.tv_no_data_text) as TextView
            text.text = "您还没有添加设备"
            noDataView.setOnClickListener(SceneAddViewModeSetSceneDevicePortsClosure)

            sceneDeviceAdapter.get().setEmptyView(noDataView)

        }
        sceneDeviceAdapter.get().notifyDataSetChanged()
    }

    /**
     * Stores the schedules and updates the count label; an empty list shows the placeholder text.
     */
    fun setSceneTime(crons: java.util.ArrayList<Scene.Scron>) {
        scene.scron = crons
        if (scene.scron == null || scene.scron?.isEmpty()!!) {
            sceneCron.set("暂无")
        } else {
            sceneCron.set("""${scene.scron?.size}个""")
        }
        sceneCron.notifyChange()
    }

    /**
     * Stores the triggers and recounts them with the "ff" counts as two rule used by the scene
     * setter.
     */
    fun setSceneTri(tris: java.util.ArrayList<Scene.Tri>) {
        scene.tri = tris
        if (scene.tri == null || scene.tri?.isEmpty()!!) {
            sceneTri.set("暂无")
        } else {
            var length = 0
            scene.tri?.forEach {
                if (it.tstate == "ff") {
                    length+=2
                } else {
                    length += 1
                }
            }
            sceneTri.set("${length}个")
        }
        sceneTri.notifyChange()
    }

    /**
     * Stores the icon id that makeCmd later sends with the scene.
     */
    fun setSceneIcon(iconId: String) {
        scene.sicon = iconId
    }

    /**
     * Builds a string of entry dids, each preceded by ':', e.g. dids 3 and 7 give ":3:7". A null
     * content list gives an empty string.
     */
    fun getDeviceIds(): String {
        if (scene.scontent == null) {
            return ""
        } else {
            var ids = ""
            scene.scontent?.forEach {
                ids += ""+":"+it.did
            }
            return ids
        }

    }

    /**
     * Offers the twelve icon choices in a grid. Each SceneIcon pairs the id stored in sicon with
     * its drawable and the label used by the scene setter.
     */
    fun setScenePicture() {
        val icons = ArrayList<SceneIcon>()
        icons.add(SceneIcon("back_home", R.drawable.iv_scene_back_home, "回家"))
        icons.add(SceneIcon("date", R.drawable.iv_scene_date, "约会"))
        icons.add(SceneIcon("dinner", R.drawable.iv_scene_dinner, "用餐"))
        icons.add(SceneIcon("game", R.drawable.iv_scene_game, "游戏"))
        icons.add(SceneIcon("go_to_work", R.drawable.iv_scene_go_to_work, "上班"))
        icons.add(SceneIcon("learn", R.drawable.iv_scene_learn, "学习"))
        icons.add(SceneIcon("music", R.drawable.iv_scene_music, "听音乐"))
        icons.add(SceneIcon("party", R.drawable.iv_scene_party, "聚会"))
        icons.add(SceneIcon("sleep", R.drawable.iv_scene_sleep, "睡觉"))
        icons.add(SceneIcon("tv", R.drawable.iv_scene_tv, "看电视"))
        icons.add(SceneIcon("work", R.drawable.iv_scene_work, "工作"))
        icons.add(SceneIcon("rest", R.drawable.iv_scene_rest, "休息"))
        val dialog = GridItemDialog(context, 0, SceneAddViewModeSetScenePictureDialogClosure(this, icons, R.layout.layout_dialog_scene_item, icons))
        dialog.show()
    }


    /**
     * Saves the scene. An empty name is refused with a toast; otherwise null trigger and schedule
     * lists become empty lists, the bound name is copied into the scene, and the entries are
     * numbered before sending.
     */
    fun makeCmd() {
        if (sceneName.get() == null || sceneName.get() == "") {
            baseFragment?.showToast("情景名字不为空")
        } else {

            if (scene.tri == null) {
                scene.tri = ArrayList<Scene.Tri>()
            }

            if (scene.scron == null) {
                scene.scron = ArrayList<Scene.Scron>()
            }

            scene.sname = sceneName.get()

            if (scene.scontent != null && scene.scontent?.isNotEmpty()!!) {
                val list = scene.scontent
                // ord follows list order starting at 1, e.g. three entries get 1, 2 and 3. Each
                // element is written back to its own index.
                var i = 0
                scene.scontent?.forEach {
                    it.ord = ++i
                    list!!.set(i-1, it)
                }
            } else {
                scene.scontent = ArrayList<SceneScontent>()
            }

            baseFragment?.showProgress(false, "正在保存")
            // Cancels a save still in flight, so only the latest request's callbacks run.
            if (setScene != null) { setScene?.unsubscribe() }
            setScene = sceneMode.setScene(gw_mac, scene).subscribe({
                baseFragment?.hideProgress()
                baseFragment?.showToast("设置成功")
                // On success, posts an empty payload on the scene-list update key and then closes
                // the screen.
                RxManage().postVague("action_update_list_scene:", "")
                baseFragment?.close()
            }, {
                // On failure, progress is hidden and an alert is shown while the edited scene
                // stays in memory.
                baseFragment?.hideProgress()
                Logger.e("setGwScene:${it}")
                baseFragment?.showSuperDialog("提示", "设置失败，请稍后再试", SceneAddViewModeMakeCmdClosure3x1)
            })
        }

    }

    /**
     * The input is trimmed; an empty result keeps the old name and shows a toast.
     */
    fun setSceneName() {
        val mDialog =  CommonDialog(baseFragment?.baseActivity as Context?, R.layout.layout_dialog_input)
        val input = mDialog.getContent()
        val editText = input.findViewById(R.id.et_input) as EditText
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑情景名字")
        mDialog.setOnSureButton(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var s = editText.text.toString().trim()
                if (s == "") {
                    baseFragment?.showToast("情景名字不为空")
                } else{
                    sceneName.set(s)
                    sceneName.notifyChange()
                }
            }
        })
        mDialog.show()
    }

    /**
     * A sid of 0 does nothing. Success goes to the closure. On error, a locally cached scene with
     * that sid, if one exists, is assigned through the setter and the adapter is rebuilt; progress
     * is hidden either way.
     */
    fun getSceneDetail(sid: Int) {
        if (sid != 0) {
            baseFragment?.showProgress(false)
            if (getSceneDetail != null) { getSceneDetail?.unsubscribe() }
            getSceneDetail = sceneMode.getSceneDetail(gw_mac, sid).subscribe(SceneAddViewModeGetSceneDetailClosure(this@SceneAddViewMode), Action1<Throwable> {
                var sceneCache = sceneMode.loadSceneDetailById(sid)
                if (sceneCache != null) {
                    Logger.i("getSceneDetailCache:"+sceneCache)
                    scene = sceneCache
                    initSceneDeviceAdapter()
                }

                Logger.e("getSceneDetail:${it}")
                baseFragment?.hideProgress()
            })
        }
    }

    /**
     * Clears every listener and cancels both requests; call it when the screen goes away.
     */
    fun onDestroy() {
        rxManage.clear()
        if (setScene != null) { setScene?.unsubscribe() }
        if (getSceneDetail != null) { getSceneDetail?.unsubscribe() }
    }
}
