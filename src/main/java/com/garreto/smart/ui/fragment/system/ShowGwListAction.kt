/*
 * Rx callback that ignores its Long value and, through outer.fragment's view, shows the gateway
 * list and hides the loading row.
 */
package com.garreto.smart.ui.fragment.system

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.lorrevio.c2.R
import rx.functions.Action1

class RefreshUserTimerAction(val outer: RefreshUserGwAction):Action1<Long> {
    override fun call(it: Long?) {
        outer.fragment.view.findViewById<RecyclerView>(R.id.rv_left_list).visibility = View.VISIBLE
        outer.fragment.view.findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
    }
}
