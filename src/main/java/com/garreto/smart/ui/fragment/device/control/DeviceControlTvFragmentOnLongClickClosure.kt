/*
 * Long-click handler for TV keys: it opens a dismissable input dialog titled for editing the key
 * name and, on the sure button, hands the EditText and the key's pid to
 * DeviceControlTvRenameClickListener.
 */
package com.garreto.smart.ui.fragment.device.control

import android.view.View
import android.widget.EditText

import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R

class DeviceControlTvFragmentOnLongClickClosure(val fragment: DeviceControlTvFragment) : BindingClick.OnLongClick {
    override fun onLongClick(view: View, pid: Int): Boolean {
        val mDialog = CommonDialog(fragment.baseActivity, R.layout.layout_dialog_input)
        val input = mDialog.content
        val editText = input.findViewById<View>(R.id.et_input) as EditText
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑按键名字")
        mDialog.setOnSureButton(DeviceControlTvRenameClickListener(this, editText, pid))
        mDialog.show()
        // Returning false reports the long click as not consumed.
        return false
    }

}
