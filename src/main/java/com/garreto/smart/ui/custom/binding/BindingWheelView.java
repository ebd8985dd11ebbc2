/*
 * Static helpers for binding that configure a WheelView from a WheelViewOpt or change its selected
 * item.
 */
package com.garreto.smart.ui.custom.binding;

import com.garreto.smart.base.entity.WheelViewOpt;
import com.garreto.smart.ui.custom.wheel.WheelView;

/**
 * 绑定类调用的 WheelView 辅助方法：按 WheelViewOpt 配置滚轮，设置当前选中项。
 */
public class BindingWheelView {

    private BindingWheelView() {
    }

    /** 用 opt 的列表、字号、显示行数、模式、选中项与选中回调配置滚轮；opt 为 null 时不改 */
    public static void initWheel(WheelView wheelView, WheelViewOpt opt) {
        if (opt == null) {
            return;
        }
        // Every option is copied from opt in one chain, and the chain ends with build().
        wheelView.lists(opt.getLists())
                .fontSize(opt.getFontSize())
                .showCount(opt.getShowCount())
                .mode(opt.getMode())
                .select(opt.getSelect())
                .listener(opt.getListener())
                .build();
    }

    /** 选中第 position 项 */
    public static void wheelSetCur(WheelView wheelView, int position) {
        // This chain also ends with build(), as the one in initWheel does.
        wheelView.select(position).build();
    }
}
