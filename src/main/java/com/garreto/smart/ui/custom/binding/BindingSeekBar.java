/*
 * Static helper for binding that sets the change listener on a SeekBar, replacing any earlier one.
 */
package com.garreto.smart.ui.custom.binding;

import android.widget.SeekBar;

/**
 * 绑定类调用的 SeekBar 辅助方法。
 */
public class BindingSeekBar {

    private BindingSeekBar() {
    }

    public static void seekBarListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
