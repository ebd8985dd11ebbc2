/*
 * Singleton click listener whose onClick has no effect on the clicked view.
 */
package com.garreto.smart.ui.activity

import android.view.View

object MainActivityInitListenerClosure1x2 : View.OnClickListener{
    override fun onClick(it: View?) {

    }
}
