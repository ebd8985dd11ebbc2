/*
 * Compares alarm records by timestamp in reverse: timestamps 200 and 100 give -1, so 200 sorts
 * first, and equal timestamps give 0.
 */
package com.garreto.smart.ui.fragment.security

import com.garreto.smart.base.entity.SecurityInformation
import java.util.Comparator

/** Sorts security alarm items by timestamp (newest first). */
internal object SecurityAlarmFragmentInitDataClosure1x1 : Comparator<SecurityInformation> {
    override fun compare(lhs: SecurityInformation, rhs: SecurityInformation): Int =
        if (lhs.timestamp > rhs.timestamp) -1 else if (lhs.timestamp < rhs.timestamp) 1 else 0
}
