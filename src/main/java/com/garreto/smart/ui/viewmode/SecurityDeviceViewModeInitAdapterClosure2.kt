/*
 * Binds each DeviceControl row of a security-device list: icon, display name, an on/off switch, a
 * long-press edit/delete menu, and a listener that reacts to command results. The adapter reads
 * and changes state held by the given SecurityDeviceViewMode: its zone list, current zone index,
 * current device list, header, empty view and bottom add-button visibility. Switch changes go out
 * through item.portControl and deletions through viewMode.deviceMode.delDevice. Results come back
 * through item.deviceListener, which each bind replaces, so it refers to the holder from the most
 * recent bind.
 */
package com.garreto.smart.ui.viewmode

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kyleduo.switchbutton.SwitchButton
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.base.net.CommandUtils.api
import com.garreto.smart.base.utils.NetUtils
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.activity.DeviceActivity
import com.garreto.smart.ui.activity.SecurityActivity
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.ziwuxian.c2.R
import org.jetbrains.anko.onLongClick
import rx.functions.Action1

class SecurityDeviceViewModeInitAdapterClosure2(private val viewMode: SecurityDeviceViewMode<*>, layoutResId: Int, datas: MutableList<DeviceControl>?)
    : BaseQuickAdapter<DeviceControl, BaseViewHolder>(layoutResId, datas) {

    override fun convert(helper: BaseViewHolder?, item: DeviceControl?) {

        // Loads the icon from the device's icon_url and falls back to the launcher icon if loading
        // fails; item and item.device must be non-null or the bind throws.
        Glide.with(viewMode.baseFragment)
                .load(item!!.device!!.icon_url)
                .placeholder(item.device!!.icon_url)
                .error(R.mipmap.ic_launcher)
                .into(helper!!.getView<View>(R.id.iv_device_icon) as ImageView)

        // The stored name is shown unless it is "default", in which case the name comes from the
        // security type map keyed by dtype; a dtype missing from the map leaves the label null.
        var devType: String? = item.device!!.dname
        if (devType == "default") {
            var types = Device.type.type_security_maps
            devType = types[item.device!!.dtype]
        }
        helper.setText(R.id.tv_device_name, devType)

        // Returning true at the end consumes the long press; menu position 0 opens the edit screen
        // and position 1 asks for confirmation before deleting.
        helper.getView<View>(R.id.ll_device).onLongClick {
            var listArr = ArrayList<ItemDialogEntity>()
            listArr.add(ItemDialogEntity("编辑", 0))
            listArr.add(ItemDialogEntity("删除", 0))
            viewMode.baseFragment?.showItemSuperDialog(listArr, "", true,
                    ItemDialog.ItemClickListener { _, position ->
                        when (position) {
                            0 -> {
                                item.device?.let { device ->
                                    viewMode.baseFragment!!.baseActivity?.let {
                                        DeviceActivity.skip.deviceEdit((it as Context), device)
                                    }
                                }
                            }
                            1 -> {
                                viewMode.baseFragment?.showSuperDialog("提示",
                                        "将删除该安防设备，是否继续？",
                                        object : View.OnClickListener {
                                            override fun onClick(it: View?) {
                                                // A delete request is sent only when both the device
                                                // id and the gateway MAC are present; otherwise
                                                // confirming does nothing. A failed request shows a
                                                // toast.
                                                item.device?.did?.let { did ->
                                                    viewMode.gw?.gw_mac?.let { gwMac ->
                                                        viewMode.deviceMode
                                                                .delDevice(gwMac, did)
                                                                .subscribe(SecurityDeviceViewModeInitAdapterConvertSpecialInlinedLetLambda2x1x1x2x3(did, viewMode), Action1<Throwable> {
                                                                    viewMode.baseFragment?.showToast("删除设备失败，请稍后再试")
                                                                })
                                                    }
                                                }
                                            }
                                        })

                            }
                        }
                    }, View.OnClickListener { })
            true
        }

        val swDeviceState = helper.getView<SwitchButton>(R.id.sw_device_state)
        // device_on 0 means off and any other value means on. setCheckedNoEvent keeps the listener
        // left over from a recycled row's earlier bind from firing and sending a command.
        if (item.device!!.device_on == 0) {
            swDeviceState.setCheckedNoEvent(false)
        } else {
            swDeviceState.setCheckedNoEvent(true)
        }

        swDeviceState.setOnCheckedChangeListener { _, isChecked ->
            if (!NetUtils.isNetworkConnected(viewMode.baseFragment?.context)) {
                // When offline, the switch is flipped back without an event, so the row keeps the
                // state it had before the tap.
                swDeviceState.setCheckedNoEvent(!isChecked)
                viewMode.baseFragment?.showToast("请检查网络")
                return@setOnCheckedChangeListener
            }
            item.portControl(1, isChecked)

        }
        // helper.position is read when the callback fires, not at bind time, so it gives the row's
        // position at that moment.
        item.deviceListener = object : DeviceControl.DeviceListener {
            override fun OnDeviceListener(action: String, obj: Any) {
                when (action) {
                    api.EXE_CMD_RETURN -> {
                        this@SecurityDeviceViewModeInitAdapterClosure2.notifyItemChanged(helper.position)
                        // The header is refreshed only while curPosition is a valid index into
                        // securityZones.
                        if (viewMode.curPosition < viewMode.securityZones.size) {
                            viewMode.refreshHeader()
                        }

                    }
                    api.SET_DEV_INFO_RETURN -> {
                        // zid stays 0 unless the payload is a Device, in which case it takes the
                        // device's zone.
                        var zid = 0
                        when (obj) {
                            is Device -> {
                                zid = obj.dzone
                                if (obj.did != null) {
                                }
                            }
                            else -> {
                            }
                        }
                        // Example: viewing zone zid 5 while a device is moved to zid 7 adds the
                        // device to the zone with zid 7, refreshes the header, and, if curPosition
                        // is not 0, removes the row from the current list.
                        if (zid != viewMode.securityZones[viewMode.curPosition].zid) {
                            for (securityZone in viewMode.securityZones) {
                                // Zones whose zid equals 1000000000 never receive the device, even
                                // when the ids match.
                                if (securityZone.zid != 1000000000 && securityZone.zid == zid) {
                                    securityZone.addDevice(obj as Device, viewMode.rxManage)
                                    viewMode.refreshHeader()
                                }
                            }
                            // At position 0 the row stays in the list; at any other position it is
                            // cleared and removed because it no longer belongs to the zone being
                            // shown.
                            if (viewMode.curPosition != 0) {
                                item.clear()
                                viewMode.curDevices.remove(item)
                            }
                            // Once the list is empty, an empty view with its own add button
                            // replaces the rows, and the bottom add button is hidden.
                            if (viewMode.curDevices.isEmpty()) {
                                val emptyView = viewMode.baseFragment!!.baseActivity!!.layoutInflater
                                        .inflate(R.layout.layout_no_data, null, false)
                                val tvText = emptyView.findViewById(R.id.tv_no_data_text) as TextView
                                val btnAdd = emptyView.findViewById(R.id.btn_add) as Button
                                tvText.text = "暂时没有布防设备哦~"
                                btnAdd.visibility = View.VISIBLE
                                btnAdd.setOnClickListener {
                                    // With no gateway MAC, a toast asks the user to add a
                                    // controller first. Otherwise position 0 opens the general
                                    // add-device screen, and any other valid position opens the
                                    // security add screen with request code 11111 and that zone's
                                    // name.
                                    if (viewMode.gw?.gw_mac == "" || viewMode.gw?.gw_mac == null) {
                                        viewMode.baseFragment!!.baseActivity!!.showToast("请先添加智能控制器")
                                    } else {
                                        if (viewMode.curPosition == 0) {
                                            DeviceActivity.skip.deviceAdd(viewMode.baseFragment!!.baseActivity!! as Context)
                                        } else if (viewMode.curPosition < viewMode.securityZones.size) {
                                            SecurityActivity.skip.securityDeviceAdd(viewMode.baseFragment!!.baseActivity!!, 11111,
                                                    viewMode.securityZones[viewMode.curPosition].name!!)
                                        }
                                    }
                                }
                                viewMode.curDeviceAdapter.get().emptyView = emptyView
                                viewMode.adapterListener?.isEmpty(true)
                                viewMode.curDeviceAdapter.get().notifyDataSetChanged()
                                viewMode.bottomAddSecurity.set(View.INVISIBLE)
                                // notifyChange is called after set, so observers are told even
                                // when the value did not change.
                                viewMode.bottomAddSecurity.notifyChange()

                            } else {
                                viewMode.bottomAddSecurity.set(View.VISIBLE)
                                viewMode.bottomAddSecurity.notifyChange()
                                viewMode.adapterListener?.isEmpty(false)
                                this@SecurityDeviceViewModeInitAdapterClosure2.notifyItemChanged(helper.position)
                            }

                        } else {
                            this@SecurityDeviceViewModeInitAdapterClosure2.notifyItemChanged(helper.position)
                        }

                    }
                    api.DEL_DEV_CMD_RETURN -> {
                        // For each zone, the loop keeps the last index whose did matches this row,
                        // and that device is then cleared and removed from the zone.
                        for (securityZone in viewMode.securityZones) {
                            var isDelete = -1
                            for ((i, d) in securityZone.devices.withIndex()) {
                                if (d.device?.did == item.device?.did) {
                                    isDelete = i
                                }
                            }
                            if (isDelete != -1 && isDelete < securityZone.devices.size) {
                                securityZone.devices[isDelete].clear()
                                securityZone.devices.removeAt(isDelete)
                                viewMode.refreshHeader()
                            }

                        }
                        viewMode.curDevices.remove(item)
                        viewMode.refreshHeader()
                        // A full refresh is used because removing the row shifts the positions of
                        // every row after it.
                        this@SecurityDeviceViewModeInitAdapterClosure2.notifyDataSetChanged()
                    }
                }
            }
        }

    }


}
