/*
 * Picks each row's layout from its item's getItemType, looked up in a type-to-layout table that
 * subclasses fill with addItemType. The constructor passes layout 0 because getLayoutId is
 * overridden. A type that was never registered maps to layout 0, since SparseIntArray.get returns
 * 0 for a missing key.
 */
package com.garreto.smart.base.adapter;

import android.util.SparseIntArray;

import com.garreto.smart.base.adapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表适配器：每种 itemType 对应一个布局
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
