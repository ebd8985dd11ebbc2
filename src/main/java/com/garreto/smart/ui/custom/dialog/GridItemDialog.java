/*
 * Shows a caller-supplied RecyclerView adapter in a four-column grid inside the common dialog;
 * item clicks are left to the adapter.
 */
package com.garreto.smart.ui.custom.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 网格选择对话框：adapter 的条目按每行 4 个排列，点击由 adapter 自己处理；点确定关闭。
 */
public class GridItemDialog extends CommonDialog {
    /**
     * Columns per grid row; 10 items give rows of 4, 4 and 2.
     */
    private static final int SPAN_COUNT = 4;

    public GridItemDialog(Context context, int themeResId, RecyclerView.Adapter adapter) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.setAdapter(adapter);
        setView(recyclerView);
    }
}
