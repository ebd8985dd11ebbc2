/*
 * Click listener whose onClick does nothing; being an object, a single instance serves every
 * caller.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View

internal object SecurityPictureFragmentUpdateClosure:View.OnClickListener{
    override fun onClick(v: View?) {
    
    }

}
