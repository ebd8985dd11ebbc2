/*
 * Static helpers for binding that configure a RecyclerView so that running them again on each
 * bound-value change is harmless. recycleViewSetAdapter creates a layout manager only if none is
 * set. It swaps the adapter only when the instance differs and otherwise notifies it.
 * initGalleryRecycleView attaches a GalleryLayoutManager once and updates its callbacks on every
 * call. smoothScrollToPosition ignores negative positions.
 */
package com.garreto.smart.ui.custom.binding;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

/**
 * 绑定类调用的 RecyclerView 辅助方法：设置布局管理器、Adapter、动画、分割线，画廊式列表，滚动。
 */
public class BindingRecycleView {

    private BindingRecycleView() {
    }

    /**
     * spanCount 为 0 时竖向列表，大于 0 时为该列数的网格；animator、decoration 为 null 时不设置。
     * hasFixedSize 同 RecyclerView.setHasFixedSize。
     */
    public static void recycleViewSetAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount,
                                             RecyclerView.ItemAnimator animator, RecyclerView.ItemDecoration decoration,
                                             boolean hasFixedSize) {
        // Only the first call picks the manager, so a later change of spanCount has no effect once
        // one exists.
        if (recyclerView.getLayoutManager() == null) {
            if (spanCount > 0) {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
        }
        if (animator != null) {
            recyclerView.setItemAnimator(animator);
        }
        if (decoration != null) {
            // Removing before adding keeps repeated bindings from stacking the same decoration
            // twice.
            recyclerView.removeItemDecoration(decoration);
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setHasFixedSize(hasFixedSize);
        // A different instance, including null, replaces the adapter, while the same instance is
        // refreshed instead.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged(); // the bound field was notified: the adapter's data changed
        }
    }

    /**
     * 画廊式列表：layoutManager 挂到 recyclerView 上并选中 selectedPosition，设置 adapter、选中回调、
     * 子项变换；scrollListener 不为 null 时加为滚动监听。
     */
    public static void initGalleryRecycleView(RecyclerView recyclerView, GalleryLayoutManager layoutManager,
                                              int selectedPosition, RecyclerView.Adapter adapter,
                                              GalleryLayoutManager.OnItemSelectedListener listener,
                                              GalleryLayoutManager.ItemTransformer transformer,
                                              RecyclerView.OnScrollListener scrollListener) {
        if (layoutManager == null) {
            return;
        }
        // The transformer and the listener are set on every call, even when they are null.
        layoutManager.setItemTransformer(transformer);
        layoutManager.setOnItemSelectedListener(listener);
        // attach runs once per manager, so selectedPosition only applies on the first binding.
        if (recyclerView.getLayoutManager() != layoutManager) {
            layoutManager.attach(recyclerView, selectedPosition);
        }
        if (scrollListener != null) {
            // Removing before adding keeps the same listener from being registered twice.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public static void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        // Negative positions, such as a value meaning no selection, are ignored.
        if (position < 0) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
    }
}
