/*
 * Orders AuthApply records newest first: compare returns -1 when lhs.happend_time is larger, 1
 * when smaller and 0 when equal, after converting both to Long.
 */
package com.garreto.smart.ui.fragment.system

import com.garreto.smart.base.entity.AuthApply
import java.util.Comparator

/**
 * 排序
 */
object SystemGwAuthorizationFragmentInitDataClosure : Comparator<AuthApply> {
    override fun compare(lhs: AuthApply, rhs: AuthApply): Int {
        return if (lhs.happend_time.toLong() > rhs.happend_time.toLong()) {
            -1
        } else if (lhs.happend_time.toLong() < rhs.happend_time.toLong()) {
            1
        } else {
            0
        }
    }
}
