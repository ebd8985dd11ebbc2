/*
 * Static helpers for binding that wire click and long-click callbacks carrying a pid or an action
 * string, and that set visibility and background colour. Each listener method replaces the view's
 * earlier listener, and a null callback removes it.
 */
package com.garreto.smart.ui.custom.binding;

import android.graphics.Color;
import android.view.View;

import com.garreto.smart.ui.custom.binding.click.BindingClick;

/**
 * 绑定类调用的通用 View 辅助方法：点击/长按回调、可见性、背景色。
 */
public class BindingUtils {

    private BindingUtils() {
    }

    /** 单击时回调 onclick.onClickView(view, pid)；onclick 为 null 时去掉监听 */
    public static void onDeviceClick(View view, final BindingClick.Onclick onclick, final int pid) {
        if (onclick == null) {
            view.setOnClickListener(null);
            return;
        }
        // pid is captured when the binding runs, so a later binding with another pid installs a
        // new listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.onClickView(v, pid);
            }
        });
    }

    /** 单击时回调 onClick.onClickView(view, action)；onClick 为 null 时去掉监听 */
    public static void onDeviceButtonClick(View view, final BindingClick.OnButtonClick onClick, final String action) {
        if (onClick == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClickView(v, action);
            }
        });
    }

    /** 长按时回调 onLongClick.onLongClick(view, pid)；onLongClick 为 null 时去掉监听 */
    public static void onDeviceLongClick(View view, final BindingClick.OnLongClick onLongClick, final int pid) {
        if (onLongClick == null) {
            view.setOnLongClickListener(null);
            return;
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The callback's return value decides whether the long press is consumed, as with
                // a plain OnLongClickListener.
                return onLongClick.onLongClick(v, pid);
            }
        });
    }

    /** visibility 取 View.VISIBLE / INVISIBLE / GONE */
    public static void viewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /** color 为颜色值 (如 Color.parseColor 的结果) */
    public static void viewSetBackgroundColor(View view, int color) {
        // This overload takes a ready colour int, while the String overload below parses the
        // string first.
        view.setBackgroundColor(color);
    }

    /** color 为 "#rrggbb" / "#aarrggbb"；为空时不改 */
    public static void viewSetBackgroundColor(View view, String color) {
        // A null or empty string leaves the background unchanged.
        if (color == null || color.isEmpty()) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'.
        view.setBackgroundColor(Color.parseColor(color));
    }
}
