/*
 * Log page for a device with several ports. It titles the log with the first port and, when there
 * is more than one port, puts a port picker behind the title bar's right button.
 */
package com.garreto.smart.ui.fragment.device

import android.view.View

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemDialog

/**
 * 多路设备（如红外转发器）的日志（DeviceActivity skip 8）：与 DeviceLogFragment 相同，一次查看一路，
 * 标题栏右侧选择端口。
 */
class DeviceLogMultiportFragment : DeviceLogFragment() {

    override fun initView() {
        super.initView()
        // Without port info the page stays as the base log page set it up.
        if (device == null || device!!.pinfo == null || device!!.pinfo!!.isEmpty()) {
            return
        }
        setText("日志(" + portName(0) + ")")
        if (device!!.pinfo!!.size > 1) {
            setRightText("端口")
            setRightVisibility(View.VISIBLE)
            setRightListener(View.OnClickListener { selectPort() })
            setLeftListener(View.OnClickListener { close() })
            setRegister(true)
        }
    }

    /** 端口名：未命名（default）时用 "第N路" */
    fun portName(index: Int): String {
        val port = device!!.pinfo!![index]
        // Ports with a null or "default" name read as 第N路, using pid rather than the list
        // position.
        return if (port.pname == null || port.pname == "default") "第" + port.pid + "路" else port.pname!!
    }

    /** 选择要查看的端口，换端口后从第 0 页重新获取 */
    fun selectPort() {
        val entities = ArrayList<ItemDialogEntity>()
        device!!.pinfo!!.indices.forEach { entities.add(ItemDialogEntity(portName(it), 0)) }
        showItemSuperDialog(entities, "", true, object : ItemDialog.ItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Picking a port stores its position, resets page to 0, retitles the page and
                // refetches page 0.
                portIndex = position
                page = 0
                setText("日志(" + portName(position) + ")")
                initData(0)
            }
        }, View.OnClickListener { })
    }
}
