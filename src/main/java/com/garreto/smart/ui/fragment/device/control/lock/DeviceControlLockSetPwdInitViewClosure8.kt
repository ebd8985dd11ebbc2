/*
 * Sets up a text watcher that closes the soft keyboard once the password input holds six or more
 * characters.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.widget.LinearLayout

import com.garreto.smart.base.utils.CommonUtils
import com.garreto.smart.ui.custom.PsdInputView
import com.lorrevio.c2.R

import org.jetbrains.anko.__TextWatcher

class DeviceControlLockSetPwdInitViewClosure8(val pwd: DeviceControlLockSetPwd) : (__TextWatcher) -> Unit {
    override fun invoke(p1: __TextWatcher) {
        // This handler is empty, so only afterTextChanged does anything.
        p1.onTextChanged { charSequence, i1, i2, i3 -> }
        p1.afterTextChanged {
            // The input is looked up again on every change, and pwd.view must be non-null here.
            val et = pwd.view!!.findViewById(R.id.piv_input_pwd) as PsdInputView
            val length = et.text.length
            if (length >= 6) {
                //关闭软键盘
                CommonUtils.closeInputMethod(pwd.baseActivity, pwd.view!!.findViewById(R.id.ll_set_pwd) as LinearLayout)
            }
        }
    }
}
