/*
 * Supplies a click listener whose onClick does nothing.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

object UpdateErrorClickListener :View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
