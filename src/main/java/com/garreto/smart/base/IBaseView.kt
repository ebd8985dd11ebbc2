package com.garreto.smart.base

import android.content.Context
import android.view.View
import android.widget.TextView

import com.garreto.smart.base.entity.ItemDialogEntity
import com.garreto.smart.ui.custom.dialog.ItemDialog

/**
 * IBaseView 接口定义基础 view 操作
 */

interface IBaseView {

    /**
     * set the size of the text
     */
    fun setTextSize(textView: TextView, id: Int)

    /**
     * show the base text and to refresh event
     * @param level error or nor
     * @param message message
     */
    fun showBaseText(level: Int, message: String, listener: View.OnClickListener)

    /**
     * hide base text
     * @param level error or nor
     */
    fun hideBaseText(level: Int)

    /**
     * [Sure]
     */
    fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?)

    /**
     * show the dialog with [cancel] button
     */
    fun showSuperDialog(title: String, Message: String, listener: View.OnClickListener?, cancel: View.OnClickListener?)

    /**
     * Shows a list of choices. isCancel decides whether touching outside dismisses the dialog.
     */
    fun showItemSuperDialog(entityList: List<ItemDialogEntity>, title: String, isCancel: Boolean,
                            listener: ItemDialog.ItemClickListener, onCancelClickListener: View.OnClickListener)

    /**
     * BaseFragment forwards this to its activity only while attached and not finishing.
     */
    fun showProgress(flag: Boolean, message: String)

    fun showProgress(message: String)

    fun showProgress()

    fun showProgress(flag: Boolean)

    fun hideProgress()

    fun showToast(resId: Int)

    fun showToast(msg: String)

    /**
     * In BaseFragment this returns the host activity and throws when the fragment is detached.
     */
    fun getContext(): Context

    /**
     * close the activity/fragemnt
     */
    fun close()
}
