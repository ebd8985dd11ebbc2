/**
 * Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener (PatternLockView library, not
 * on Maven Central): told when drawing starts, at each dot added, when the finger lifts with the pattern,
 * and when the pattern is cleared.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
