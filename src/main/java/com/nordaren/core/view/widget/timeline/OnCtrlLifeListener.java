package com.nordaren.core.view.widget.timeline;

/**
 * Reports the begin and end of control as two separate callbacks.
 */
public interface OnCtrlLifeListener {
    void onCtrlBegin();
    void onCtrlEnd();
}
