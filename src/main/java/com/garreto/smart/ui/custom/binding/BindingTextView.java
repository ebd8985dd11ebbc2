/*
 * Static helper for binding that sets a TextView's text colour from a colour resource.
 */
package com.garreto.smart.ui.custom.binding;

import android.widget.TextView;

/**
 * 绑定类调用的 TextView 辅助方法。
 */
public class BindingTextView {

    private BindingTextView() {
    }

    /** colorRes 为颜色资源 id (R.color.xxx)；0 时不改 */
    @SuppressWarnings("deprecation")
    public static void setTextColor(TextView textView, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        // Resources.getColor(int) resolves the colour without a theme, and an unknown id throws
        // Resources.NotFoundException.
        textView.setTextColor(textView.getResources().getColor(colorRes));
    }
}
