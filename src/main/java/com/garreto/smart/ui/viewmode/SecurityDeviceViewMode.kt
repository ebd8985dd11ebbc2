/*
 * Drives a security screen with a horizontal gallery of zone cards on top and a list of the
 * selected card's devices below, both fed through data-binding adapters. Construction registers a
 * refresh event, builds both adapters and starts loading. getZone fetches zones and getDevices_2
 * fetches devices; each falls back to a local query on error, and then createSecurityZone rebuilds
 * the card list. Selecting a card or rebuilding calls setCurDevicesData, which refills the shared
 * curDevices list and picks between the list and an empty view. Device events from a card either
 * refresh the visible cards or reload everything.
 */
package com.garreto.smart.ui.viewmode

import android.databinding.ObservableField
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garreto.smart.base.BaseFragment
import com.garreto.smart.base.BaseViewModel
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.GwInfo
import com.garreto.smart.base.entity.SecurityZoneDevice
import com.garreto.smart.base.entity.Zone
import com.garreto.smart.base.net.CommandUtils
import com.garreto.smart.base.utils.Logger
import com.garreto.smart.base.utils.RxManage
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.mode.DeviceMode
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SecurityActivity
import com.garreto.smart.ui.custom.GalleryLayoutManagerWrapper
import com.garreto.smart.ui.custom.RecycleViewDivider
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import rx.Subscription

/**
 * Property initializers run in declaration order before the init block, so rxManage, the lists,
 * the adapters and gw already exist when init calls addListener, initAdapter and getZone.
 */
class SecurityDeviceViewMode<T : ViewDataBinding>(baseFragment: BaseFragment<T>) : BaseViewModel<T>(baseFragment) {
    val deviceMode: DeviceMode by lazy(SecurityDeviceViewModeDeviceModeClosure2(baseFragment))

    val zones: MutableList<Zone> = ArrayList()

    val devices: MutableList<Device> = ArrayList()
    /**
     * After createSecurityZone the order is fixed: index 0 is the all-devices card (zid
     * 1000000000), then the real zones, and last the add card (zid 1000000001).
     */
    var securityZones: MutableList<SecurityZoneDevice> = ArrayList()


    var curDeviceAdapter: ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>> = ObservableField()
    /**
     * This same list instance backs curDeviceAdapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var curDevices: MutableList<DeviceControl> = ArrayList()

    /**
     * Each request kind keeps one subscription. It is unsubscribed before a new request replaces
     * it, so overlapping reloads do not both write into the lists. onDestroy also unsubscribes all
     * of them.
     */
    var requestZone: Subscription? = null
    var requestDevice: Subscription? = null

    var requestDeleteZone: Subscription? = null
    var requestSetZone: Subscription? = null
    fun onDestroy() {
        requestZone?.unsubscribe()
        requestDevice?.unsubscribe()
        requestDeleteZone?.unsubscribe()
        requestSetZone?.unsubscribe()
        rxManage.clear()
    }

    val rxManage = RxManage()

    var bottomAddSecurity = ObservableField<Int>(View.VISIBLE)
    val divider: RecycleViewDivider by lazy(SecurityDeviceViewModeDividerClosure2(baseFragment))

    /**
     * Index in securityZones of the selected card. It is kept across rebuilds and reused if still
     * in range.
     */
    var curPosition = 0

    var bottom_name = ObservableField<String>("")


    var adapterListener: AdapterListener? = null

    var mDialog: CommonDialog? = null

    var deviceAdapter: ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>> = ObservableField()


    val OnItemSelectedListener: GalleryLayoutManager.OnItemSelectedListener = object : GalleryLayoutManager.OnItemSelectedListener {
        override fun onItemSelected(recyclerView: RecyclerView?, item: View?, position: Int) {
            curPosition = position
            // Re-registers listeners on the two neighbouring cards. For example, selecting
            // position 0 of three cards only touches index 1, and selecting index 2 only touches
            // index 1.
            if (position - 1 >= 0) {
                securityZones[position - 1].addListener()
            }
            if (position + 1 < securityZones.size) {
                securityZones[position + 1].addListener()
            }
            setCurDevicesData(securityZones[position].devices)
        }
    }


    val transformer: GalleryLayoutManager.ItemTransformer = SecurityDeviceViewModeTransformerClosure
    var layoutManager = GalleryLayoutManagerWrapper(LinearLayout.HORIZONTAL)


    var nextPosition = ObservableField<Int>(0)

    /**
     * Snapshot taken at construction; only the refresh event in addListener replaces it.
     */
    var gw: GwInfo? = deviceMode.gwNow

    init {
        addListener()
        initAdapter()
        getZone()
    }

    fun initAdapter() {
        deviceAdapter.set(SecurityDeviceViewModeInitAdapterClosure(this, R.layout.layout_security_device_up, securityZones))
        curDeviceAdapter.set(SecurityDeviceViewModeInitAdapterClosure2(this, R.layout.layout_security_device_item, curDevices))
    }

    fun getZone() {
        if (gw == null) {
            // With no gateway the lists are emptied, but the all-devices and add cards are still
            // built, so the gallery is never empty.
            devices.removeAll(devices)
            zones.removeAll(zones)
            createSecurityZone()
        } else {
            requestZone?.unsubscribe()
            requestZone = deviceMode.getZones(false).subscribe({
                zones.removeAll(zones)
                if (it != null && it.isNotEmpty())
                    zones.addAll(it)
                getDevices_2()
            }, {
                val zones = gw?.gw_mac?.let { gw_mac -> deviceMode.queryZones(gw_mac) }
                this.zones.removeAll(this.zones)
                if (zones != null && zones.isNotEmpty())
                    this.zones.addAll(zones)
                this.getDevices_2()
                Logger.e(" SecurityDeviceViewMode:getZones:${it}")
            })
        }


    }

    fun getDevices_2() {
        // If the gateway has no MAC, nothing is requested and the cards are not rebuilt.
        gw?.gw_mac?.let { gw_mac ->
            requestDevice?.unsubscribe()
            requestDevice = deviceMode.getDevicesList(gw_mac, false).subscribe({
                devices.removeAll(devices)
                if (it.isNotEmpty()) {
                    devices.addAll(it)
                }
                createSecurityZone()
            }, {
                // The error path loads devices with queryDevice and still rebuilds the cards, so a
                // network failure shows locally known devices.
                val devices = deviceMode.queryDevice(gw?.gw_mac!!)
                this.devices.removeAll(this.devices)
                if (devices.isNotEmpty()) {
                    this.devices.addAll(devices)
                }
                createSecurityZone()
                Logger.e(" SecurityDeviceViewMode:getZones:${it}")
            })
        }
    }

    fun createSecurityZone() {
        // Clears the RxManage entries tagged for each old card before the cards are dropped. These
        // are the same tags handed to the DeviceControl objects created below.
        for (securityZoneDevice in securityZones) {
            for (deviceControl in securityZoneDevice.devices) {
                rxManage.clear("SecurityDeviceViewMode" + securityZoneDevice.zid)
            }
        }

        securityZones.removeAll(securityZones)

        val securityZoneAll = SecurityZoneDevice()
        securityZoneAll.name = "全部设备"
        securityZoneAll.zid = 1000000000

        securityZoneAddListener(securityZoneAll)



        securityZones.add(securityZoneAll)

        for (zone in this.zones) {
            // A real zone with the reserved all-devices zid is skipped, so that card is not
            // duplicated.
            if (zone.zid != null && zone.zid == 1000000000)
            else {
                val securityZone = SecurityZoneDevice()
                securityZone.name = zone.zname
                // A zone whose zid is null throws here.
                securityZone.zid = zone.zid!!

                securityZoneAddListener(securityZone)
                securityZones.add(securityZone)
            }
        }
        for (device in this.devices) {
            // Only security-type devices are shown. Each one gets its own DeviceControl on the
            // all-devices card and another on the card whose zid equals its dzone, each tagged
            // with that card's zid.
            if (Device.type.isSecurity(device.dtype)) {
                var deviceControl = DeviceControl(device, rxManage, "SecurityDeviceViewMode" + securityZoneAll.zid, true)
                securityZoneAll.devices.add(deviceControl)

                for (zone in securityZones) {
                    if (zone.zid != 1000000000) {
                        if (zone.zid == device.dzone) {
                            var deviceControl = DeviceControl(device, rxManage, "SecurityDeviceViewMode" + zone.zid, true)
                            zone.devices.add(deviceControl)
                        }
                    }
                }

            }
        }


        // The trailing add card gets no listener and no devices.
        var security = SecurityZoneDevice()
        security.name = "添加"
        security.zid = 1000000001
        securityZones.add(security)


        deviceAdapter.get().notifyDataSetChanged()
        // Index 0 is also chosen when curPosition is 0 or out of range after the list shrank. With
        // four cards, curPosition 2 is kept but 4 falls back to 0.
        if (curPosition > 0 && curPosition < securityZones.size) {
            setCurDevicesData(securityZones[curPosition].devices)
        } else {
            setCurDevicesData(securityZones[0].devices)
        }
    }


    interface AdapterListener {
        fun isEmpty(state: Boolean)
    }

    /**
     * EXE_CMD_RETURN only refreshes the visible cards, while delete and set-info replies reload
     * zones and devices from scratch. addListener is called once the listener is set.
     */
    fun securityZoneAddListener(zone: SecurityZoneDevice) {
        zone.listener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                if (action == CommandUtils.api.EXE_CMD_RETURN) {
                    refreshHeader()
                } else if (action == CommandUtils.api.DEL_DEV_CMD_RETURN) {
                    getZone()
                } else if (action == CommandUtils.api.SET_DEV_INFO_RETURN) {
                    getZone()
                }
            }
        }
        zone.addListener()


    }


    fun setCurDevicesData(devices: List<DeviceControl>) {
        // Cleared and refilled in place because the adapter holds this list.
        curDevices.removeAll(curDevices)
        curDevices.addAll(devices)
        // Falls back to the first card's name, or to an empty string when there are no cards; a
        // null name throws.
        val name = if (curPosition < securityZones.size) {
            securityZones[curPosition].name!!
        } else {
            if (securityZones.isNotEmpty()) {
                securityZones[0].name!!
            } else {
                ""
            }
        }

        bottom_name.set(name)

        if (devices.isEmpty()) {
            val emptyView = baseFragment!!.baseActivity!!.layoutInflater.inflate(R.layout.layout_no_data, null, false)
            val textView = emptyView!!.findViewById<TextView>(R.id.tv_no_data_text)
            val button = emptyView!!.findViewById<Button>(R.id.btn_add)
            textView.text = "暂时没有布防设备哦~"
            button.visibility = View.VISIBLE

            button.setOnClickListener {
                if (gw?.gw_mac == null || gw?.gw_mac == "") {
                    baseFragment!!.baseActivity!!.showToast("请先添加智能控制器")
                    return@setOnClickListener
                }
                // On the all-devices card or the last (add) card, the button opens the general
                // device add screen. On any other card it opens the security device add screen for
                // that zone's name.
                if (curPosition == 0 || curPosition == securityZones.size - 1) {
                    DeviceActivity.skip.deviceAdd(baseFragment!!.baseActivity!!)
                } else {
                    if (curPosition < securityZones.size)
                        SecurityActivity.skip.securityDeviceAdd(baseFragment!!.baseActivity!!, 11111, securityZones[curPosition].name!!)
                }
            }



            curDeviceAdapter.get().setEmptyView(emptyView)
            adapterListener?.isEmpty(true)

            // The bottom add button is hidden while the empty view, which has its own add button,
            // is shown.
            bottomAddSecurity.set(View.INVISIBLE)
            bottomAddSecurity.notifyChange()
        } else {
            adapterListener?.isEmpty(false)
            bottomAddSecurity.set(View.VISIBLE)
            bottomAddSecurity.notifyChange()
        }

        curDeviceAdapter.get().notifyDataSetChanged()
    }

    /**
     * zid  1000000000 全部设备
     *      1000000001 添加
     *      其他 区域
     */
    fun addZone(isEdit: Boolean, zid: Int) {
        // Does nothing without a gateway MAC, or while a dialog is already open, so it never
        // stacks dialogs.
        if (gw?.gw_mac == null) {
            return
        }
        if (mDialog?.isShowing == true)
            return
        mDialog = CommonDialog(baseFragment?.baseActivity, R.layout.layout_dialog_input)
        val content = mDialog?.content
        val et_input = content?.findViewById<View>(R.id.et_input) as EditText
        mDialog?.setView(content)
        if (isEdit) {
            mDialog?.setTitleText("编辑防区")
        } else {
            mDialog?.setTitleText("添加防区")
        }
        // The entered text, the edit flag and zid are handed to the sure-button closure, which
        // acts on this view model.
        mDialog?.setOnSureButton(SecurityDeviceViewModeAddZoneClosure(this, et_input, isEdit, zid))
        mDialog?.show()
    }

    /**
     * 删除区域
     */
    fun deleteZone(name: String, zid: Int) {
        // Asks for confirmation; the closure receives this view model and the zid.
        baseFragment?.showSuperDialog("提示", "是否继续删除防区" + name, SecurityDeviceViewModeDeleteZoneClosure(this, zid))
    }


    /**
     * 全开
     */
    fun openAll() {
        // Sends portControl(1, true) to every device on the selected card; it does nothing when
        // curPosition is out of range.
        if (curPosition < securityZones.size) {
            val securityZone = securityZones[curPosition]
            for (device in securityZone.devices) {
                device.portControl(1, true)
            }
        }
    }

    /**
     * 全关
     */
    fun closeAll() {
        // Mirror of openAll, sending false to each device on the selected card.
        if (curPosition < securityZones.size) {
            val securityZone = securityZones[curPosition]
            for (device in securityZone.devices) {
                device.portControl(1, false)
            }
        }
    }


    fun refreshHeader() {
        if (curPosition >= 0 && curPosition < securityZones.size) {
            if (curPosition - 1 >= 0) {
                securityZones[curPosition - 1].update()
            }
            // The bound is size - 1, so the last card, which is the add card, is never updated.
            // For example, with four cards and curPosition 2, index 3 is skipped.
            if (curPosition + 1 < securityZones.size - 1) {
                securityZones[curPosition + 1].update()
            }
            securityZones[curPosition].update()
        }
    }

    fun addListener() {
        val key = "action_update_list_device:SecurityDeviceViewMode"
        // Clearing the key first means repeated calls keep one subscription. On each event, gw is
        // re-read from deviceMode and everything is reloaded.
        rxManage.clear(key)
        rxManage.on(key, {
            gw = deviceMode.gwNow
            getZone()
        })
    }


}
