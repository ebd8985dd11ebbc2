/*
 * Subclasses `GalleryLayoutManager` only to wrap `onLayoutChildren`. An
 * `IndexOutOfBoundsException` there is caught, its stack trace is printed, and that layout pass
 * ends without finishing.
 */
package com.garreto.smart.ui.custom

import android.support.v7.widget.RecyclerView
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager

/**
 * GalleryLayoutManager：数据与条目不一致时布局抛出的 IndexOutOfBoundsException 被吞掉（下次刷新再布局）。
 */
class GalleryLayoutManagerWrapper(orientation: Int) : GalleryLayoutManager(orientation) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
