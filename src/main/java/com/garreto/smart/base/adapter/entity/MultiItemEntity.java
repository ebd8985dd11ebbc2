/*
 * Implemented by list items whose getItemType selects their row layout.
 */
package com.garreto.smart.base.adapter.entity;

/**
 * 多布局列表的数据项：按类型选择布局
 */
public interface MultiItemEntity {
    int getItemType();
}
