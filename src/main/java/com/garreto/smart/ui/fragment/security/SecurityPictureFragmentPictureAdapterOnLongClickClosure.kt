/*
 * Long-press handler for PictureAdapter rows. It switches the fragment's delete mode on or off,
 * shows or hides the rl_delete bar to match, and redraws the list.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View
import android.widget.RelativeLayout
import com.lorrevio.c2.R
import kotlin.jvm.internal.Lambda

internal class SecurityPictureFragmentPictureAdapterOnLongClickClosure(private val adapter: SecurityPictureFragment.PictureAdapter): Lambda<Boolean>(1),Function1<View?,Boolean>{
    override fun invoke(it: View?): Boolean {
        // The fragment's view must exist here, since view!! throws otherwise.
        adapter.fragment.isDelete = !adapter.fragment.isDelete
        if (!adapter.fragment.isDelete) {
            adapter.fragment.view!!.findViewById<RelativeLayout>(R.id.rl_delete).visibility = View.GONE
        } else {
            adapter.fragment.view!!.findViewById<RelativeLayout>(R.id.rl_delete).visibility = View.VISIBLE
        }
        // Every row is rebound, so each one reads the new isDelete value.
        adapter.notifyDataSetChanged()
        // Returning true marks the long press as handled.
        return true
    }

}
