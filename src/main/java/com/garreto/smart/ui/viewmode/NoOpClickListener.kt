/*
 * A click listener that does nothing, shared as a single object.
 */
package com.garreto.smart.ui.viewmode

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
