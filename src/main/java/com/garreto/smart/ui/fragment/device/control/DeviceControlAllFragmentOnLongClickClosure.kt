/*
 * A long press on a learned key opens an input dialog for renaming it. On confirm, a non-blank
 * name is written into the matching IrCode.Info in the fragment's observable list, which is then
 * marked changed and its observers notified. A blank name shows a toast instead. Either way,
 * saveLearn runs when the fragment is not in learn state.
 */
package com.garreto.smart.ui.fragment.device.control

import android.view.View
import android.widget.EditText

import com.garreto.smart.base.entity.IrCode
import com.garreto.smart.ui.custom.binding.click.BindingClick
import com.garreto.smart.ui.custom.dialog.CommonDialog
import com.ziwuxian.c2.R

class DeviceControlAllFragmentOnLongClickClosure(private val fragment: DeviceControlAllFragment) : BindingClick.OnLongClick {
    override fun onLongClick(view: View, pid: Int): Boolean {
        val mDialog = CommonDialog(fragment.baseActivity, R.layout.layout_dialog_input)
        val input = mDialog.content
        val et_input = input.findViewById<EditText>(R.id.et_input)
        mDialog.setView(input)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setTitleText("编辑按键名字")
        mDialog.setOnSureButton(View.OnClickListener {
            // The input is trimmed first, so a name of only spaces counts as empty.
            if (et_input.text.toString().trim() != "") {
                ((fragment.changeLearn.ir_code.get() as List<IrCode.Info>)[pid - 1]).name =
                    et_input.text.toString().trim()
                ((fragment.changeLearn.ir_code.get() as List<IrCode.Info>)[pid - 1]).isChange = true
                fragment.changeLearn.ir_code.notifyChange()
            } else {
                fragment.showToast("名字不为空")
            }
            // This runs after the blank-name toast too.
            if (!fragment.changeLearn.learnState) {
                fragment.saveLearn()
            }
        })
        mDialog.show()
        return false
    }
}
