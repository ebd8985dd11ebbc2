/*
 * Applies a rename from the TV key dialog: a non-blank trimmed name updates the ir_code entry,
 * marks it changed and calls notifyChange; saveLearn then runs whenever learnState is false, even
 * after an empty name.
 */
package com.garreto.smart.ui.fragment.device.control

import android.view.View
import android.widget.EditText

class DeviceControlTvRenameClickListener(
        private val longClick: DeviceControlTvFragmentOnLongClickClosure,
        private val editText: EditText,
        private val pid: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        val message = editText.text.toString().trim()
        if (message != "") {
            // pid is 1-based, so pid 1 edits index 0.
            val item = longClick.fragment.changeLearn.ir_code.get()[pid - 1]
            item.name = message
            item.isChange = true
            longClick.fragment.changeLearn.ir_code.notifyChange()
        } else {
            longClick.fragment.showToast("名字不为空")
        }
        if (!longClick.fragment.changeLearn.learnState) {
            longClick.fragment.saveLearn()
        }
    }

}
