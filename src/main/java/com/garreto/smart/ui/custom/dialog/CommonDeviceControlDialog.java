/*
 * A Dialog with the CommonDialog style that inflates a layout as its whole content and shows it
 * full width at the bottom of the screen. Touching outside closes it, and getContent exposes the
 * inflated root for binding.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ziwuxian.c2.R;

/**
 * 遥控器的扩展按键面板：内容从 layoutRes 加载，整宽显示在屏幕底部，点外部关闭。
 * 调用方用 DataBindingUtil.bind(getContent()) 绑定按键。
 */
public class CommonDeviceControlDialog extends Dialog {
    private final View content;

    public CommonDeviceControlDialog(Context context, int layoutRes) {
        super(context, R.style.CommonDialog);
        // Inflated without a parent, so the root's own layout params are not applied.
        content = LayoutInflater.from(context).inflate(layoutRes, null, false);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with content height makes the dialog a strip along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public View getContent() {
        return content;
    }
}
