/*
 * A click callback that ignores its view and does nothing.
 */
package com.garreto.smart.ui.fragment.device.control.lock

import android.view.View

internal object DeviceControlLockSeniorInitViewClosure5 : (View?) -> Unit {
    override fun invoke(it: View?) {
    }
}
