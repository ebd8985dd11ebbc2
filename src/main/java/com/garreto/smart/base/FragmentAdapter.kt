/*
 * State pager adapter over a fixed fragment list, with pager positions mapping directly to list
 * indices; after notifyDataSetChanged it forces pages to be rebuilt.
 */
package com.garreto.smart.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter


class FragmentAdapter(fm: FragmentManager, mFragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    private val mFragments: List<Fragment>

    init {
        this.mFragments = mFragments
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    private var mChildCount = 0

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }

    /**
     * notifyDataSetChanged sets the counter to the page count, so with 3 pages the next 3 calls
     * return POSITION_NONE and the pager recreates them; later calls fall back to the default.
     */
    override fun getItemPosition(`object`: Any?): Int {
        if (mChildCount > 0) {
            mChildCount--
            return PagerAdapter.POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }
}
