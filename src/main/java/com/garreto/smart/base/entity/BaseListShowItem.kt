/*
 * Pairs a list of items with its own adapter and a layout manager that refuses both vertical and
 * horizontal scrolling, so the list can sit inside another scrolling container. Subclasses supply
 * the row layout, bind each row and report the height.
 */
package com.garreto.smart.base.entity

import android.content.Context

import com.garreto.smart.base.adapter.BaseQuickAdapter
import com.garreto.smart.base.adapter.BaseViewHolder
import com.garreto.smart.ui.custom.FullLinearLayout
import com.zhy.autolayout.utils.AutoUtils

abstract class BaseListShowItem<T>(data: List<T>, context: Context, date: String) {
    var list: List<T>? = null
    val context: Context
    /**
     * 日期
     */
    var date: String? = null
    /**
     * 布局管理器
     */
    var lineLayoutManager: FullLinearLayout? = null
    /**
     * 适配器
     */
    var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null

    init {
        this.context = context
        this.list = data
        this.date = date
        lineLayoutManager = object : FullLinearLayout(this.context, 1) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        lineLayoutManager!!.setRecycleChildrenOnDetach(true)
        // getRes() is called here, during construction, so a subclass override must not read its
        // own properties, which are not yet initialized at this point.
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(getRes(), data) {
            override fun convert(helper: BaseViewHolder, item: T) {
                // AutoUtils scales each row view before the subclass binds data to it.
                AutoUtils.autoSize(helper.convertView)
                this@BaseListShowItem.convert(helper, item)
            }
        }
    }

    abstract fun getRes(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * 获取高度
     */
    abstract fun getHeight(): Int
}
