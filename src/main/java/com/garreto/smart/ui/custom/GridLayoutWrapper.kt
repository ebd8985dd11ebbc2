/*
 * Subclasses `GridLayoutManager` only so that an `IndexOutOfBoundsException` from
 * `onLayoutChildren` is caught and printed. That layout pass is dropped instead of crashing the
 * app.
 */
package com.garreto.smart.ui.custom

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * GridLayoutManager：数据与条目不一致时布局抛出的 IndexOutOfBoundsException 被吞掉（下次刷新再布局）。
 */
class GridLayoutWrapper(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
