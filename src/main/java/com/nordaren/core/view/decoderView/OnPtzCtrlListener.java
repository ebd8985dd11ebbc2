/*
 * Receives pan-tilt requests made on the picture, either a relative step or an absolute target
 * point.
 */
package com.nordaren.core.view.decoderView;

import com.nordaren.core.model.Xm3DPoint;

/**
 * 画面上的云台手势：相对移动、移动到某点
 */
public interface OnPtzCtrlListener {
    void onPTZMoveBy(Xm3DPoint point);

    void onPTZMoveTo(Xm3DPoint point);
}
