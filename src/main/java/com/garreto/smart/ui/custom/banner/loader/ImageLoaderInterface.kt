package com.garreto.smart.ui.custom.banner.loader

import android.content.Context
import android.view.View

/**
 * Banner 的页面加载器：[createImageView] 创建一页的 View，[displayImage] 把数据 path 显示到这页上。
 */
interface ImageLoaderInterface<T : View> {
    fun displayImage(context: Context?, path: Any?, imageView: T?)

    fun createImageView(context: Context?): T
}
