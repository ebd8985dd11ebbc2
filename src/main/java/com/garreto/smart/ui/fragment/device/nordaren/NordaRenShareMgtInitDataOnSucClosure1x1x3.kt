/*
 * When the user-info lookup throws, it logs the error and shows a dialog that closes the page on
 * confirm.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View.OnClickListener

import com.garreto.smart.base.utils.Logger

import rx.functions.Action1

/**
 * 查询用户信息出错时提示，确认后关闭页面
 */
internal class NordaRenShareMgtInitDataOnSucClosure1x1x3(private val closure: NordaRenShareMgtInitDataOnSucClosure1x1) : Action1<Throwable> {
    override fun call(e: Throwable?) {
        Logger.e("getUserName:" + e)
        // The page closes rather than showing the shared entries with raw ids as names.
        closure.listener.fragment.showSuperDialog("提示", "打开失败，请稍后再试",OnClickListener { closure.listener.fragment.close() })
    }
}
