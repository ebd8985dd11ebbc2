package com.garreto.smart.ui.custom.binding;

import android.widget.ImageView;

/**
 * 绑定类调用的 ImageView 辅助方法：按资源 id 显示图片。
 */
public class BindingImageView {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private BindingImageView() {
    }

    /** 显示图片资源 resId；0 表示清空 */
    public static void imageLoader(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /** 同 imageLoader */
    public static void setImage(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
