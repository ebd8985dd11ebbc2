package com.garreto.smart.base

import android.text.TextUtils

/**
 * 基础 controller 与 view 交互
 */

abstract class BasePresenter {

    /**
     * 验证提交的数据是否为空
     *
     * @param verifData   验证的数据
     * @param view        显示提示
     * @param showMessage 提示类容
     * @return true:为空
     */
    fun isEmpty(verifData: String, view: IBaseView, showMessage: String): Boolean {
        // An empty string shows showMessage through the view and returns true. Any other text
        // returns false with no message.
        if (TextUtils.isEmpty(verifData)) {
            view.showToast(showMessage)
            return true
        }
        return false
    }
}
