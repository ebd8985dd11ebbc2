/**
 * Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils (PatternLockView library, not on Maven
 * Central): patternToString writes a pattern as the numbers of its dots in order (row * dotCount + column,
 * so "0" to "8" on the 3x3 grid); an empty or null pattern gives "".
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            text.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return text.toString();
    }
}
