/*
 * Singleton click listener; onClick ignores the view and changes no state.
 */
package com.garreto.smart.ui.activity

import android.view.View

object MainActivityInitListenerClosure1x3 : View.OnClickListener{
    override fun onClick(it: View?) {
        
    }
}
