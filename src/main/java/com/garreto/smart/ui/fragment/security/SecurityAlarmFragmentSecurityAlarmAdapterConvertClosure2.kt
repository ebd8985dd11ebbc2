/*
 * Flips the fragment's isDelete flag and shows or hides the delete bar to match. It then redraws
 * the whole list so every row is bound again under the new mode.
 */
package com.garreto.smart.ui.fragment.security

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorrevio.c2.R

/** Toggles delete (multi-select) mode on the adapter that owns this handler. */
internal class SecurityAlarmFragmentSecurityAlarmAdapterConvertClosure2(
    private val adapter: SecurityAlarmFragment.SecurityAlarmAdapter
) : (View?) -> Boolean {

    override fun invoke(it: View?): Boolean {
        if (adapter.fragment.isDelete) {
            adapter.fragment.isDelete = false
            val mRlDelete: RelativeLayout = adapter.fragment.view!!.findViewById<RelativeLayout>(R.id.rl_delete)
            mRlDelete.visibility = View.GONE
        } else {
            adapter.fragment.isDelete = true
            // On entry, cancelDeleteAll runs before deleteSum is displayed, so the counter shows
            // the value left after that call.
            adapter.fragment.cancelDeleteAll()
            val tvDelete: TextView = adapter.fragment.view!!.findViewById<TextView>(R.id.tv_alarm_delete)
            tvDelete.text = adapter.fragment.deleteSum.toString() + ""
            val mRlDelete: RelativeLayout = adapter.fragment.view!!.findViewById<RelativeLayout>(R.id.rl_delete)
            mRlDelete.visibility = View.VISIBLE
        }
        // Rebinding every row lets the rows pick up the new isDelete value, which the row tap
        // handler checks.
        adapter.fragment.adapter.notifyDataSetChanged()
        return true
    }
}
