/*
 * A click listener with an empty body, so clicks on its view do nothing.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

/** 定时列表为空时“无数据”视图的点击：不做处理（添加由其中的按钮完成）。 */
internal object SceneTimeViewModeInitAdapterClosure2 : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
