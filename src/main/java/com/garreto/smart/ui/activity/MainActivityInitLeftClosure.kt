/*
 * Forwards drawer events to the left gateway fragment: closing the drawer calls its onClose and
 * opening calls its refresh, while slide and state changes are ignored.
 */
package com.garreto.smart.ui.activity

import android.support.v4.widget.DrawerLayout
import android.view.View

import com.garreto.smart.ui.fragment.system.SystemLeftGwFragment

class MainActivityInitLeftClosure(val leftGwFragment: SystemLeftGwFragment) : DrawerLayout.DrawerListener{
    override fun onDrawerStateChanged(newState: Int) {

    }

    override fun onDrawerSlide(drawerView: View?, slideOffset: Float) {

    }

    override fun onDrawerClosed(drawerView: View?) {
        leftGwFragment.onClose()
    }

    override fun onDrawerOpened(drawerView: View?) {
        leftGwFragment.refresh()
    }
}
