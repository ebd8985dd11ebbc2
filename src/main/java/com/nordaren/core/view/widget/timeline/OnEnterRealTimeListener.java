package com.nordaren.core.view.widget.timeline;

/**
 * Receives an argument-free notification when real-time play is entered.
 */
public interface OnEnterRealTimeListener {
    void onEnterRealplay();
}
