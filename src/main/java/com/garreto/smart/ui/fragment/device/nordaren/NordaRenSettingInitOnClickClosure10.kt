/*
 * A (View?) -> Unit function object whose invoke does nothing.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

internal object NordaRenSettingInitOnClickClosure10 : (View?) -> Unit {
	override fun invoke(view: View?) {
	}
}
