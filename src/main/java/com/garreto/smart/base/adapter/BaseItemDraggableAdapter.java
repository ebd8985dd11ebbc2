/*
 * Adds nothing beyond BaseQuickAdapter; it only passes the layout id and data through.
 */
package com.garreto.smart.base.adapter;

import java.util.List;

/**
 * 可拖动排序列表的适配器（场景动作列表）
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
