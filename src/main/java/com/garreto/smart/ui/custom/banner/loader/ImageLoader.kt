package com.garreto.smart.ui.custom.banner.loader

import android.content.Context
import android.widget.ImageView

/**
 * 以 ImageView 为页面的 Banner 加载器：子类只需实现 displayImage（如用 Glide 加载图片地址）。
 */
abstract class ImageLoader : ImageLoaderInterface<ImageView> {
    override fun createImageView(context: Context?): ImageView =
            ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
}
