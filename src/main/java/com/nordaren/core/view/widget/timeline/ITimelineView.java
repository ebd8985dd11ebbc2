/*
 * Declares a timeline view that loads time ranges between a begin and end time. It scrolls by or
 * to a centre time, sets tip text and colours, enables touch and registers listeners for playback,
 * no-signal, no-file, real-time, control and first-drawn-range events.
 */
package com.nordaren.core.view.widget.timeline;

import android.text.format.Time;

import java.util.List;

public interface ITimelineView {
    void addTimeRect(List<XmTimeRect> lst, Time begin, Time end);
    void setCannotGotoColor(int color);
    void setTouchable(boolean touchable);
    /**
     * Three scroll calls: by a UTC time value, to the current time, and to a given Time.
     */
    void ScrollByCenterTime(long utcTime);void CenterScrollToCurTime();void ScrollToCenterTime(Time time);
    void setTipColor(int color);
    void setTipStr(int msg);
    void setTipStr(String msg);
    void setOnFirstTimeRectDrawedListener(OnFirstTimeRectDrawedListener l);
    void setOnEnterPlaybackListener(OnEnterPlaybackListener listener);
    void setOnEnterNosignZoneListener(OnEnterNoSignZoneListener listener);
    void setOnEnterNoFilePointListener(OnEnterNoFilePointListener listener);
    void setOnEnterRealTimeListener(OnEnterRealTimeListener listener);
    void setOnCtrlLifeListener(OnCtrlLifeListener listener);
   }
