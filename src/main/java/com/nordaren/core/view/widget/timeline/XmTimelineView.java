/*
 * Draws the playback time axis through a TimelineController and turns touch into movement of it.
 * Drags go as messages to a work-thread handler, flings run in ScrollHelper and are polled every
 * 50 ms, and pinches change the zoom. When a gesture ends, release has the controller act on the
 * centre position and reports the end to the control-life listener. The view also keeps the
 * not-yet-queried (no-signal) spans, starting as everything up to construction time, and cuts each
 * queried span out before handing a copy to the controller.
 */
package com.nordaren.core.view.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.nordaren.weakhandler.ThreadWeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放时间轴：显示录像时间段和未查询（无信号）区域，拖动、惯性滑动、缩放，
 * 松手时按中线位置通知进入回放、回到实时或进入无信号区域
 */
public class XmTimelineView extends View implements ITimelineView {
    TimelineController controller;
    /** 中间显示的提示文字，拖动时清空 */
    String label = "";
    boolean layoutReady = false;
    ScrollHelper scrollHelper;

    /**
     * Messages sent here are handled by touchHandler on the handler's thread; the same handler is
     * also given to scrollHelper.
     */
    private final ThreadWeakHandler<XmTimelineView> workHandler;
    /** ThreadWeakHandler holds its callback weakly: the view keeps it */
    private final TouchHandler touchHandler = new TouchHandler();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchable = true;
    private boolean scaling = false;
    /** 惯性滚动结束时通知的轮询；新的按下取消它 */
    private Runnable flingPoll;
    private OnCtrlLifeListener ctrlLifeListener;
    private OnFirstTimeRectDrawedListener firstRectListener;
    /**
     * Makes the first-rect listener fire once; it is cleared again whenever a listener is set.
     */
    private boolean firstRectNotified = false;
    /** 还没查询过录像的时间段（无信号区域） */
    private final List<XmTimeRect> noSignZones = new ArrayList<>();

    public XmTimelineView(Context context) {
        this(context, null);
    }

    public XmTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XmTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new TimelineController(context, this);
        workHandler = ThreadWeakHandler.create(this, touchHandler);
        scrollHelper = new ScrollHelper(workHandler);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        Time now = new Time();
        now.setToNow();
        // The view starts with one no-signal zone whose start is open (null begin) and which ends
        // at construction time. The controller always receives a new list, so later edits to
        // noSignZones do not change the one it holds.
        noSignZones.add(new XmTimeRect(null, now));
        controller.setSecondaryRects(new ArrayList<>(noSignZones));
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The controller's drawing area is the view minus its padding, recomputed on each size
        // change.
        controller.setBounds(getPaddingLeft(), w - getPaddingRight(), getPaddingTop(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        controller.onDraw(canvas);
        if (label != null && label.length() > 0) {
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, tipPaint);
        }
        // Called on every draw, but the listener is told only once, and only after the controller
        // has at least one time rect.
        notifyFirstRect();
    }

    private void notifyFirstRect() {
        if (firstRectListener == null || firstRectNotified) {
            return;
        }
        List<TimelineController.TimelineRect> rects = controller.getTimeRects();
        if (rects.isEmpty()) {
            return;
        }
        TimelineController.TimelineRect first = rects.get(0);
        firstRectNotified = true;
        firstRectListener.onFirstTimeRectDrawed(new RectF(first.left, 0, first.right, getHeight()), first.timeRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any inertial scroll and cancels the pending fling poll, so a
            // release from an earlier fling cannot fire while the finger is down.
            scrollHelper.reset(0);
            removeCallbacks(flingPoll);
            if (ctrlLifeListener != null) {
                ctrlLifeListener.onCtrlBegin();
            }
        }
        // The scale detector sees every event, while the gesture detector is skipped during a
        // pinch so two-finger moves do not also scroll.
        scaleDetector.onTouchEvent(event);
        if (!scaling) {
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            // On a fling, the gesture detector has already run onFling for this lift, so
            // scrollHelper is scrolling and release is left to the fling poll; otherwise the
            // gesture ends here.
            if (!scrollHelper.isScrolling()) {
                release();
            }
        }
        return true;
    }

    /** 手势结束：按中线位置通知 */
    void release() {
        controller.onRelease();
        postInvalidate();
        if (ctrlLifeListener != null) {
            ctrlLifeListener.onCtrlEnd();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distance goes to touchHandler as arg2 of message 1 (arg1 = 1); the int
            // cast drops any fraction of a pixel.
            workHandler.obtainMessage(1, 1, (int) distanceX).sendToTarget();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The starting speed is the fling velocity divided by 60 and reversed, e.g. velocityX
            // = 1200 px/s gives -20. The poll below checks every 50 ms and calls release once the
            // scroll has stopped.
            scrollHelper.reset((int) (-velocityX / 60f));
            postDelayed(flingPoll = new Runnable() {
                @Override
                public void run() {
                    if (scrollHelper.isScrolling()) {
                        postDelayed(this, 50);
                    } else {
                        release();
                    }
                }
            }, 50);
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the change since the previous scale event, so each call applies
            // one step of the pinch.
            controller.setZoom(detector.getScaleFactor());
            postInvalidate();
            return true;
        }
    }

    /**
     * 加入 [begin, end] 时段查到的录像；这个时段从无信号区域中去掉
     */
    @Override
    public void addTimeRect(List<XmTimeRect> lst, Time begin, Time end) {
        controller.addTimeRects(lst);
        // Without both bounds, the recordings are still added but the no-signal zones stay as they
        // are.
        if (begin != null && end != null) {
            long b = begin.toMillis(false);
            long e = end.toMillis(false);
            List<XmTimeRect> left = new ArrayList<>();
            for (XmTimeRect zone : noSignZones) {
                // A null BeginTime marks a zone that is open towards the past and is treated as
                // the smallest long; EndTime is read directly, so every zone needs one.
                long zb = zone.BeginTime == null ? Long.MIN_VALUE : zone.BeginTime.toMillis(false);
                long ze = zone.EndTime.toMillis(false);
                // A zone that does not overlap [b, e] is kept, and touching only at an end counts
                // as no overlap. An overlapping zone keeps only its parts outside the query: zone
                // (open, 12:00) with query 10:00–11:00 leaves (open, 10:00) and (11:00, 12:00),
                // and a query covering the whole zone removes it.
                if (e <= zb || b >= ze) {
                    left.add(zone);
                    continue;
                }
                if (zb < b) {
                    left.add(new XmTimeRect(zone.BeginTime, begin));
                }
                if (e < ze) {
                    left.add(new XmTimeRect(end, zone.EndTime));
                }
            }
            noSignZones.clear();
            noSignZones.addAll(left);
            controller.setSecondaryRects(new ArrayList<>(noSignZones));
        }
        postInvalidate();
    }

    @Override
    public void setCannotGotoColor(int color) {
        controller.setSelectionColor(color);
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /** 中线向过去移动 millis 毫秒 */
    @Override
    public void ScrollByCenterTime(long millis) {
        controller.onScroll(-controller.durationToPixels(millis));
        postInvalidate();
    }

    @Override
    public void CenterScrollToCurTime() {
        Time now = new Time();
        now.setToNow();
        ScrollToCenterTime(now);
    }

    @Override
    public void ScrollToCenterTime(Time time) {
        controller.setStartTime(time.toMillis(false));
        // onScroll(0) applies the new start time without moving the axis; it is skipped until the
        // view has been laid out and has a width.
        if (getWidth() > 0) {
            controller.onScroll(0);
        }
        postInvalidate();
    }

    @Override
    public void setTipColor(int color) {
        tipPaint.setColor(color);
        postInvalidate();
    }

    @Override
    public void setTipStr(int msg) {
        setTipStr(getContext().getString(msg));
    }

    @Override
    public void setTipStr(String msg) {
        label = msg == null ? "" : msg;
        postInvalidate();
    }

    @Override
    public void setOnFirstTimeRectDrawedListener(OnFirstTimeRectDrawedListener l) {
        firstRectListener = l;
        // Re-arms the one-time notification so the new listener is told about the first rect at
        // the next draw.
        firstRectNotified = false;
    }

    @Override
    public void setOnEnterPlaybackListener(OnEnterPlaybackListener listener) {
        // The playback and real-time listeners are wrapped together with this view before reaching
        // the controller; passing null clears them.
        controller.setPlaybackListener(listener == null ? null : new PlaybackForwarder(this, listener));
    }

    @Override
    public void setOnEnterNosignZoneListener(OnEnterNoSignZoneListener listener) {
        controller.setNoSignZoneListener(listener);
    }

    @Override
    public void setOnEnterNoFilePointListener(OnEnterNoFilePointListener listener) {
        controller.setNoFileListener(listener);
    }

    @Override
    public void setOnEnterRealTimeListener(OnEnterRealTimeListener listener) {
        controller.setRealTimeListener(listener == null ? null : new RealTimeForwarder(this, listener));
    }

    @Override
    public void setOnCtrlLifeListener(OnCtrlLifeListener listener) {
        ctrlLifeListener = listener;
    }
}
