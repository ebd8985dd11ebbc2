/*
 * Static helper for binding that passes titles and a touch callback to a CustomSeekbar.
 */
package com.garreto.smart.ui.custom.binding;

import com.garreto.smart.ui.custom.CustomSeekbar;

import java.util.ArrayList;

/**
 * 绑定类调用的 CustomSeekbar 辅助方法 (方法名沿用绑定类中的写法)。
 */
public class BindingCustomSeekbar {

    private BindingCustomSeekbar() {
    }

    /** 设置分段标题 titles (为 null 时不改) 与拖动到某段时的回调 listener */
    public static void recycleViewSetAdapter(CustomSeekbar seekbar, ArrayList<String> titles,
                                             CustomSeekbar.ResponseOnTouch listener) {
        // With null titles the seekbar keeps its current data, but the listener is still replaced,
        // even by null.
        if (titles != null) {
            seekbar.initData(titles);
        }
        seekbar.setResponseOnTouch(listener);
    }
}
