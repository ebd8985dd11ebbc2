/*
 * Click handler that opens a date-time picker and stores the chosen time on the password
 * fragment's setTime.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View
import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.dialog.DataTimePickerDialog

class DeviceControlLockSetPwdInitViewClosure2(val pwd: DeviceControlLockSetPwd) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        val dialog = DataTimePickerDialog(pwd.baseActivity)
        dialog.setOnTimeListener(object : DataTimePickerDialog.OnTimeListener {
            override fun onTime(time: Long) {
                // A time equal to or earlier than now only shows a toast, so setTime keeps its
                // previous value.
                if (time <= CommonUtils.getTimestamp()) {
                    pwd.showToast("必须比当前时间大")
                } else {
                    pwd.setTime = time
                }
            }
        })
        dialog.show()
    }
}
