/*
 * When loading the shared users fails, it hides the progress on the main thread and shows an error
 * dialog whose confirm closes the page.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View.OnClickListener

import rx.functions.Action1

/**
 * 获取分享用户失败后在主线程提示，确认后关闭页面
 */
internal class NordaRenShareMgtInitDataOnErrClosure1x1(private val listener: NordaRenShareMgtInitDataClosure) : Action1<String> {
    override fun call(it: String?) {
        listener.fragment.hideProgress()
        listener.fragment.showSuperDialog("提示", "打开失败，请稍后再试",OnClickListener { listener.fragment.close() })
    }

}
