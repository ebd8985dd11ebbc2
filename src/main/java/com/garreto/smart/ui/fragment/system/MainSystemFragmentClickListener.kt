/*
 * Singleton function object usable wherever a (View?) -> Unit click callback is expected.
 */
package com.garreto.smart.ui.fragment.system

import android.view.View

internal object MainSystemFragmentClickListener : (View?) -> Unit {
    override fun invoke(v: View?) {
    }

}
