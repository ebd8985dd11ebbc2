/*
 * A click listener whose onClick does nothing at all.
 */
package com.garreto.smart.ui.fragment.device.nordaren

import android.view.View

internal object EmptyViewClick : View.OnClickListener {
	override fun onClick(v: View) {

	}
}
