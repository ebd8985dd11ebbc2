package com.garreto.smart.ui.custom.pickerview.adapters

import android.content.Context

/**
 * 滚轮的文字数据源：子类给出项数 [getItemsCount] 和每项的文字 [getItemText]。
 */
abstract class AbstractWheelTextAdapter(protected val context: Context?) {
    abstract fun getItemsCount(): Int

    protected abstract fun getItemText(index: Int): CharSequence?

    /** 供 WheelView 读取第 [index] 项的文字 */
    internal fun itemText(index: Int): CharSequence? = getItemText(index)
}
