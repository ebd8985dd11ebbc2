/*
 * Static helper for binding that sets a SwitchButton's checked state and then its listener.
 */
package com.garreto.smart.ui.custom.binding;

import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 绑定类调用的 SwitchButton 辅助方法。
 */
public class BindingSwitchButton {

    private BindingSwitchButton() {
    }

    /** 设置开关状态 (不触发回调)，再设置用户切换时的回调 listener */
    public static void SwitchState(SwitchButton switchButton, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // Clearing the listener first means setChecked cannot call the old listener, so a bound
        // value is not echoed back as if the user had toggled it.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(checked);
        switchButton.setOnCheckedChangeListener(listener);
    }
}
