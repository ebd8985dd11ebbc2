/*
 * Settings page for an XM camera. initView reads the camera JSON from the intent and the current
 * user, closes on failure, then starts eight reads through XmMonitorViewMode. Each answer goes to
 * a closure class holding this fragment, and canHideProgress counts the answers down so the
 * loading dialog closes after the eighth. The volume section and the language/time-zone list
 * replace the main settings in place, and onLeftClick walks back out one level at a time.
 * onDestroy clears isAlive, unsubscribes the eight timeSub fields and posts a device-list refresh
 * when isChange is set.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.nordaren.core.model.XmLanguage
import com.nordaren.core.model.XmTFCard
import com.nordaren.core.model.XmTimezone
import com.nordaren.core.model.XmVolume
import com.nordaren.core.model.XmWifi
import com.nordaren.core.sysInterface.OnXmListener
import com.garreto.smart.app.BaseApplication
import com.garreto.smart.base.TitleFragment
import com.garreto.smart.base.entity.DeviceCamera
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.entity.User
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.mode.SystemMode
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode
import com.garreto.smart.ui.viewmode.nordaren.XmMonitorViewMode
import com.lorrevio.c2.R
import org.jetbrains.anko.onClick
import rx.Subscription
import java.util.HashMap

/**
 * 小蚁(XM)摄像机设置页：名字、安装角度、告警、呼吸灯、提示音与音量、语言、时区、存储卡、网络信息、删除。
 * 打开时并发读取 8 项设置，全部返回后关闭加载框；SDK 回调在 NordaRenSetting*Closure 中处理。
 */
// the view mode's getters take OnXmListener<X?>; the SDK always answers with a value, so the non-null listeners are passed as such
@Suppress("UNCHECKED_CAST")
class NordaRenSetting : TitleFragment<ViewDataBinding>() {

    /**
     * Parsed from the intent in initView; every camera call uses its dev_id.
     */
    internal var deviceCamera: DeviceCamera? = null
    internal var user: User? = null
    internal var deviceMode: DeviceMode? = null
    private var systemMode: SystemMode? = null
    /**
     * Obtained once per fragment instance; all camera reads and writes go through it.
     */
    internal val nordaRenViewMode: XmMonitorViewMode = XmMonitorViewMode.getInstance(BaseApplication.getInstance())

    /** 页面还在时才重试读取 */
    internal var isAlive: Boolean = false
    /** 摄像头已改（改名/删除）但服务器还未同步，离开时刷新设备列表 */
    internal var isChange: Boolean = false

    /** 当前语言、时区在列表中的位置，-1 未知 */
    internal var choice_lang: Int = -1
    internal var choice_time: Int = -1
    internal val langs: List<String> = listOf("英语", "中文", "日语", "葡萄牙文")
    /** 时区名，下标即 XmTimezone.zoneType */
    internal val times: List<String> = listOf(
            "GMT-12:00", "GMT-11:00", "GMT-10:00", "GMT-09:00", "GMT-08:00", "GMT-07:00", "GMT-06:00",
            "GMT-05:00", "GMT-04:00", "GMT-03:00", "GMT-02:00", "GMT-01:00", "GMT+00:00", "GMT+01:00",
            "GMT+02:00", "GMT+03:00", "GMT+04:00", "GMT+05:00", "GMT+06:00", "GMT+07:00", "GMT+08:00",
            "GMT+09:00", "GMT+10:00", "GMT+11:00", "GMT+12:00")
    /** 语言/时区列表当前显示的数据（4 项为语言，更多为时区） */
    internal val data: MutableList<String> = mutableListOf()
    private var adapter: CommonAdapter? = null

    /**
     * onDestroy unsubscribes all eight of these.
     */
    internal var timeSub1: Subscription? = null
    internal var timeSub2: Subscription? = null
    internal var timeSub3: Subscription? = null
    internal var timeSub4: Subscription? = null
    internal var timeSub5: Subscription? = null
    internal var timeSub6: Subscription? = null
    internal var timeSub7: Subscription? = null
    internal var timeSub8: Subscription? = null

    /** 已生效的音量，设置失败时恢复 */
    internal val hashMap1: HashMap<XmVolume.VolumeValueType, Int> = HashMap()
    internal var xmTFCards: List<XmTFCard>? = null
    /**
     * One count per read started in initView; there are eight reads.
     */
    private var progressCount: Int = 8

    override fun layoutRes(): Int = R.layout.fragment_nordaren_setting

    override fun initViewMode() {
        // Both modes need the activity, so this line forces baseActivity to be non-null.
        deviceMode = DeviceMode(baseActivity!! as Context)
        systemMode = SystemMode(baseActivity!! as Context)
    }

    override fun initView() {
        setText("摄像头设置")
        setRightVisibility(View.GONE)
        setRightText("保存")
        setRegister(true)
        // Set before any read starts, so early answers see the page as alive.
        isAlive = true
        user = systemMode?.queryUserNow()
        val jsonObject: String? = baseActivity?.intent?.getStringExtra("NordaRenActivityCamera")
        // A missing or empty extra leaves deviceCamera null, which the next check turns into a
        // toast and a close.
        if (jsonObject != null && jsonObject != "") {
            deviceCamera = CommonUtils.getGson().fromJson(jsonObject, DeviceCamera::class.java)
        }
        // Checked before any view setup, because the rest of initView uses deviceCamera!!.
        if (deviceCamera == null || user == null) {
            showToast("打开失败")
            close()
            return
        }
        view!!.findViewById<TextView>(R.id.tv_add_name).text = deviceCamera!!.dev_name
        initViews()
        initOnClick()
        // The loading dialog stays until canHideProgress has counted all eight reads.
        showProgress(false)
        getInstallState()
        getBreath()
        getAlarmSwitchState()
        getTFCard()
        getVolumeState()
        getLanguage()
        getTimezoneType()
        getWifi()
    }

    override fun updateView() {
    }

    private fun initViews() {
        // The alarm and breathing-light switches and the two volume bars each get their own
        // closure bound to this fragment.
        view!!.findViewById<SwitchButton>(R.id.sb_alarm).setOnCheckedChangeListener(NordaRenSettingInitViewsClosure(this))
        view!!.findViewById<SwitchButton>(R.id.sb_breathing).setOnCheckedChangeListener(NordaRenSettingInitViewsClosure2(this))
        view!!.findViewById<SeekBar>(R.id.sb_vol_broad).setOnSeekBarChangeListener(NordaRenSettingInitViewsClosure3(this))
        view!!.findViewById<SeekBar>(R.id.sb_vol_talk).setOnSeekBarChangeListener(NordaRenSettingInitViewsClosure4(this))
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_setting_lan)
        recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        adapter = CommonAdapter(this, R.layout.layout_dialog_item_item, data)
        recyclerView.adapter = adapter
    }

    private fun initOnClick() {
        // Name and angle open dialogs here. Info and delete use anko onClick with closure objects,
        // and the info closure is not bound to this fragment.
        view!!.findViewById<LinearLayout>(R.id.ll_setting_name).setOnClickListener { changeName() }
        view!!.findViewById<LinearLayout>(R.id.ll_setting_scale).setOnClickListener { setScale() }
        // The volume section replaces the main settings and shows the right button, whose click
        // saves the tip switches in onRightClick.
        view!!.findViewById<LinearLayout>(R.id.ll_setting_vol).setOnClickListener {
            view!!.findViewById<LinearLayout>(R.id.ll_setting).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_vol_set).visibility = View.VISIBLE
            setRightVisibility(View.VISIBLE)
            setText("提示音设置")
        }
        // Both rows open the same list view; only its contents differ.
        view!!.findViewById<LinearLayout>(R.id.ll_setting_lan).setOnClickListener { showList(langs) }
        view!!.findViewById<LinearLayout>(R.id.ll_setting_time).setOnClickListener { showList(times) }
        view!!.findViewById<LinearLayout>(R.id.ll_setting_info).onClick(NordaRenSettingInitOnClickClosure10)
        view!!.findViewById<Button>(R.id.btn_setting_delete).onClick(NordaRenSettingInitOnClickClosure11(this))
    }

    /** 语言或时区列表，替换设置页显示 */
    private fun showList(list: List<String>) {
        data.clear()
        data.addAll(list)
        // data and the adapter share one list, so clearing and refilling it and then notifying is
        // enough.
        adapter?.notifyDataSetChanged()
        view!!.findViewById<LinearLayout>(R.id.ll_lang_set).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rv_setting_lan).visibility = View.VISIBLE
    }

    private fun changeName() {
        val mDialog = CommonDialog(baseActivity, R.layout.layout_dialog_input)
        val input = mDialog.content
        val editText = input.findViewById<EditText>(R.id.et_input)
        // Prefills the dialog with the shown name; the confirm closure gets the text field.
        editText.setText(view!!.findViewById<TextView>(R.id.tv_add_name).text)
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑摄像机名字")
        mDialog.setOnSureButton(NordaRenSettingChangeNameClosure(this, editText))
        mDialog.show()
    }

    private fun setScale() {
        val name = view!!.findViewById<TextView>(R.id.tv_add_scale).text.toString()
        val entities = ArrayList<ItemDialogEntity>()
        for (scale in listOf("侧视", "俯视", "仰视")) {
            // Marks the entry that matches the angle text already shown.
            entities.add(ItemDialogEntity(scale, scale == name))
        }
        // The first closure receives this fragment and the entity list.
        showItemSuperDialog(entities, "", true, NordaRenSettingSetScaleClosure(this, entities), NordaRenSettingSetScaleClosure2)
    }

    /** 保存提示音开关 */
    override fun onRightClick() {
        // Each switch maps to one or two tip types; the update and add switches each set a pair of
        // types to the same value.
        val types = HashMap<XmVolume.TipVolumeType, Boolean>()
        types[XmVolume.TipVolumeType.StreamType] = view!!.findViewById<SwitchButton>(R.id.sb_vol_is_open).isChecked
        types[XmVolume.TipVolumeType.Welcome] = view!!.findViewById<SwitchButton>(R.id.sb_vol_is_welcome).isChecked
        types[XmVolume.TipVolumeType.NetConnect] = view!!.findViewById<SwitchButton>(R.id.sb_vol_is_net).isChecked
        val update = view!!.findViewById<SwitchButton>(R.id.sb_vol_is_update).isChecked
        types[XmVolume.TipVolumeType.UpgradeStart] = update
        types[XmVolume.TipVolumeType.UpgradeSuc] = update
        val add = view!!.findViewById<SwitchButton>(R.id.sb_vol_is_add).isChecked
        types[XmVolume.TipVolumeType.SsidInput] = add
        types[XmVolume.TipVolumeType.PswErr] = add
        // One call sends the whole map, and the closure handles the result.
        nordaRenViewMode.xmSetVolumeSwitch(deviceCamera!!.dev_id.toInt(), types, NordaRenSettingOnRightClickClosure(this))
    }

    /** 子页（提示音、语言/时区列表）返回设置页，否则关闭 */
    override fun onLeftClick() {
        val volSet = view!!.findViewById<LinearLayout>(R.id.ll_vol_set)
        val list = view!!.findViewById<RecyclerView>(R.id.rv_setting_lan)
        // The volume section is checked first, then the list, so back leaves one level at a time
        // and only closes from the main page.
        if (volSet.visibility == View.VISIBLE) {
            volSet.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_setting).visibility = View.VISIBLE
            setRightVisibility(View.GONE)
            setText("摄像头设置")
        } else if (list.visibility == View.VISIBLE) {
            // Closing the list shows the language/time-zone row section again.
            list.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_lang_set).visibility = View.VISIBLE
        } else {
            close()
        }
    }

    fun getInstallState() {
        // Each getter starts one read, and the answer arrives in a closure that is given this
        // fragment.
        nordaRenViewMode.xmGetInstallState(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetInstallStateClosure(this))
    }

    fun getBreath() {
        nordaRenViewMode.xmGetBreathLightState(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetBreathClosure(this))
    }

    fun getAlarmSwitchState() {
        nordaRenViewMode.xmGetAlarmSwitchState(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetAlarmSwitchStateClosure(this))
    }

    fun getTFCard() {
        nordaRenViewMode.xmGetTFCard(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetTFCardClosure(this) as OnXmListener<List<XmTFCard?>?>)
    }

    fun getVolumeState() {
        nordaRenViewMode.xmGetVolumeState(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetVolumeStateClosure(this))
    }

    fun getLanguage() {
        nordaRenViewMode.xmGetLanguage(deviceCamera!!.dev_id.toInt(), LanguageListener(this) as OnXmListener<XmLanguage?>)
    }

    fun getTimezoneType() {
        nordaRenViewMode.xmGetTimezoneType(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetTimezoneTypeClosure(this) as OnXmListener<XmTimezone?>)
    }

    fun getWifi() {
        nordaRenViewMode.xmGetWifi(deviceCamera!!.dev_id.toInt(), NordaRenSettingGetWifiClosure(this) as OnXmListener<XmWifi?>)
    }

    /** 8 项读取都返回后关闭加载框 */
    fun canHideProgress() {
        // Counts down and hides the dialog at zero; any call beyond the eighth calls hideProgress
        // again.
        progressCount--
        if (progressCount <= 0) {
            hideProgress()
        }
    }

    override fun onDestroy() {
        // Cleared first so work still in flight sees the page as gone.
        isAlive = false
        for (sub in listOf(timeSub1, timeSub2, timeSub3, timeSub4, timeSub5, timeSub6, timeSub7, timeSub8)) {
            sub?.unsubscribe()
        }
        if (isChange) {
            // The event key combines the control mode with DeviceHomeViewMode, and the event is
            // tagged NvCamera.
            RxManage().post("action_update_list_device:${DeviceHomeViewMode.Mode.DEVICE_VIEW_MODE_CONTROL}:DeviceHomeViewMode", "NvCamera")
        }
        super.onDestroy()
    }
}
