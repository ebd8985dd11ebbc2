/*
 * Groups devices of one type in one zone and shows them as a four-column grid. The constructor
 * copies the given devices into its own list and builds an adapter over that list. The adapter
 * hands each item's binding to the subclass's convert. getHeight works out the grid's pixel height
 * from the number of rows. showItemSuperDialog opens an item-picker dialog.
 */
package com.garreto.wifi.base.entity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.mode.DeviceControl
import com.garreto.smart.ui.custom.FullyGridLayoutManager
import com.garreto.smart.ui.custom.dialog.ItemDialog
import com.zhy.autolayout.utils.AutoUtils
import com.ziwuxian.c2.R

/**
 * device and zone_id are plain constructor parameters, while type and type_name are properties;
 * init copies the two parameters into the fields declared below.
 */
abstract class DeviceShow(device: List<DeviceControl>, var type: Int, zone_id: Int, var type_name: String, context: Context) {
    override fun toString(): String {
        return "DeviceShow(device=$device, type=$type, zone_id='$zone_id', type_name='$type_name', adapter=$adapter, context=$context, gridLayoutManager=${getGridLayoutManager()})"
    }

    /**
     * These fields are declared above init, so they are set up before it runs; if they were moved
     * below init, their initial values would overwrite what init assigns.
     */
    var zone_id: Int = 0
    var device: MutableList<DeviceControl> = arrayListOf()
    var adapter: BaseQuickAdapter<DeviceControl, BaseViewHolder>? = null
    var context: Context? = null
    private var gridLayoutManager: FullyGridLayoutManager? = null

    init {
        // The list is new and empty here, so the result is simply a copy of the given devices.
        this.device.removeAll(this.device)
        this.device.addAll(device)
        this.type = type
        this.zone_id = zone_id
        this.type_name = type_name
        this.context = context
        this.adapter = object : BaseQuickAdapter<DeviceControl, BaseViewHolder>(R.layout.layout_device_item_item, this.device) {
            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                var holder = super.onCreateViewHolder(parent, viewType)
                return holder
            }

            // The item view is scaled by AutoUtils before the subclass binds its data.
            override fun convert(helper: BaseViewHolder, item: DeviceControl) {
                AutoUtils.autoSize(helper.convertView)
                this@DeviceShow.convert(helper, item)
            }
        }

    }

    fun setGridLayoutManager(gridLayoutManager: FullyGridLayoutManager?) {
        this.gridLayoutManager = gridLayoutManager
    }

    fun getGridLayoutManager(): FullyGridLayoutManager? {
        // A new manager is built on every call, with four columns to match the divisor in
        // getHeight; both scroll directions are turned off.
        this.gridLayoutManager = object : FullyGridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        gridLayoutManager!!.setRecycleChildrenOnDetach(true)
        return this.gridLayoutManager
    }

    /**
     * Rows are rounded up. For example, 5 devices gives 5 / 4 = 1 with remainder 1, so 2 rows, and
     * the height is (2 × 233 + 100) units of getPercentHeight1px. Zero to four devices give one
     * row, which is 333 units.
     */
    fun getHeight(): Int {
        var number = device.size
        var row = number / 4
        if (number % 4 != 0) row += 1
        if (row > 1)
            return (row * AutoUtils.getPercentHeight1px() * 233 + AutoUtils.getPercentHeight1px() * 100).toInt()
        else
            return (AutoUtils.getPercentHeight1px() * 233 + AutoUtils.getPercentHeight1px() * 100).toInt()
    }

    abstract fun convert(helper: BaseViewHolder, item: DeviceControl)

    /**
     * The dialog uses the context stored in init; isCancel decides whether a touch outside the
     * dialog closes it.
     */
    fun showItemSuperDialog(entityList: List<ItemDialogEntity>, title: String, isCancel: Boolean,
                            listener: ItemDialog.ItemClickListener, onCancelClickListener: View.OnClickListener) {
        val itemDialog = ItemDialog(context, 0, entityList)
        itemDialog.setCanceledOnTouchOutside(isCancel)
        itemDialog.setOnCancelListener(onCancelClickListener)
        itemDialog.setItemClickListener(listener)
        itemDialog.show()
    }
}
