/*
 * Maps time onto a horizontal strip whose centre cursor shows startTime, and paints hour ticks
 * with labels, no-signal ranges, recording ranges, a selection band when the cursor is ahead of
 * now, the cursor and the axis lines. setBounds and setZoom fix pixelsPerMs; each scroll or zoom
 * then rebuilds the tick lists and recomputes rect pixel edges, which onDraw reads. Three static
 * locks guard the tick and rect lists; most waits use tryLock with a timeout, so a busy lock skips
 * that work instead of blocking. On release the controller either starts a background loop
 * stepping back to now, or reports playback, no-signal or no-file to its listeners.
 */
package com.nordaren.core.view.widget.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.View;

import com.nordaren.util.AppLog;
import com.nordaren.util.task.TaskExecutor;
import com.nordaren.weakhandler.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * timeline 控制类
 */

public class TimelineController{

    /**
     * Host view that each RestoreTask step asks to redraw.
     */
    View view;

    private Paint axisPaint;
    private Paint tickPaint;
    private TextPaint textPaint;
    private Paint rectPaint;
    private Paint secondaryRectPaint;
    private Paint selectionPaint;
    private Paint cursorPaint;

    private int left,right,top,bottom,width,height;
    private float centerX;

    /**
     * Hours spanned by the full width between left and right; setZoom divides it and clamps it to
     * 1..48, starting at 4.
     */
    public float zoomHours = 4;
    /**
     * Set by updateScale as width / (zoomHours * 3,600,000); for 1440 px at 4 hours that is
     * 0.0001, i.e. 10 s per pixel.
     */
    private float pixelsPerMs;//放大比例
    /**
     * Time shown under the centre cursor at centerX; every pixel position is computed relative to
     * it.
     */
    private long startTime;
    /**
     * Wall-clock time refreshed on each applyScroll; startTime may run ahead of it by at most 20
     * px worth of time, which the restore loop then pulls back.
     */
    private long nowMillis;

    /**
     * Pairs a time range with its pixel left and right edges, which layoutTimeRects or
     * layoutSecondaryRects recompute after each scroll or zoom.
     */
    public static class TimelineRect{

        public TimelineRect(){
            timeRect = new XmTimeRect(null,null);
        }

        public TimelineRect(XmTimeRect xmTimeRect){
            timeRect = xmTimeRect;
        }
        XmTimeRect timeRect;
        float left;
        float right;
    }

    /**
     * Tick lists rebuilt by rebuildTicks and read by onDraw under tickLock; dayTicks holds the
     * midnight ticks.
     */
    private List<Tick> minorTicks = new ArrayList<>();
    private List<Tick> majorTicks = new ArrayList<>();
    private List<Tick> dayTicks = new ArrayList<>();
    /**
     * Ranges that start playback when the cursor lands in them (timeRects) and ranges reported as
     * no-signal zones (secondaryRects).
     */
    private List<TimelineRect> timeRects = new ArrayList<>();
    private List<TimelineRect> secondaryRects = new ArrayList<>();
    /**
     * Band from the x of now to its mirror about centerX, drawn while the cursor is ahead of now;
     * a left edge of 0 hides it.
     */
    private TimelineRect selection = new TimelineRect();

    private Context context;

    /**
     * Set by setStartTime; while false, the first setBounds seeds the start time and a no-signal
     * range ending now.
     */
    private boolean initialized = false;

    /**
     * One tick mark: its x, its epoch millis and the local Time it was classified by.
     */
    public static class Tick{
        float pixelX;
        long millis;
        Time time;
        Tick(float pix, long timeMillis, Time xmTime){
            pixelX = pix;
            millis = timeMillis;
            time = xmTime;
        }
    }

    /**
     * Static, so each lock is shared by every controller instance, not just this one; tickLock
     * guards the three tick lists, the others their rect lists.
     */
    public static final ReentrantLock tickLock = new ReentrantLock();
    public static final ReentrantLock timeRectLock = new ReentrantLock();
    public static final ReentrantLock secondaryRectLock = new ReentrantLock();

    /**
     * Builds the paints; the text size is 16 sp converted to pixels with the context's display
     * metrics. Geometry comes only later, from setBounds.
     */
    public TimelineController(Context context, View view){

        this.view = view;
        this.context = context;
        handler = new WeakHandler<>(this);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.WHITE);
        axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisPaint.setStrokeWidth(4);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.argb(255,188,188,188));
        tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickPaint.setStrokeWidth(2);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.argb(0x99,0x63,0xb8,0xff));
        rectPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        secondaryRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryRectPaint.setColor(Color.argb(125, 125, 125, 125));
        secondaryRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setColor(Color.argb(125, 255, 160, 58));
        selectionPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(Color.argb(255, 188, 0, 0));
        cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cursorPaint.setStrokeWidth(3);
    }

    private OnEnterNoSignZoneListener noSignZoneListener;
    private OnEnterRealTimeListener realTimeListener;
    private OnEnterPlaybackListener playbackListener;
    private OnEnterNoFilePointListener noFileListener;

    /**
     * Clamps a no-signal range to at most one day and reports it as Time values; ranges shorter
     * than one minute are dropped unless begin is 0. Example: begin 0, end T gives T - 86,400,000
     * to T.
     */
    @SuppressLint("CheckResult")
    private void notifyNoSignZone(long begin, long end){
        if(noSignZoneListener != null){ //开始时间为0，表示无信号区域为全天
            if(begin == 0){
                begin = end - 60 * 60 * 1000 * 24;
            }else{
                if(end - begin >= 60 * 60 * 1000 * 24){
                    end = begin + 60 * 60 * 1000 * 24;
                }else if(end - begin < 60 * 1000){//小于一分钟不通知
                    return;
                }
            }

            Time beginTime = new Time();
            Time endTime = new Time();
            beginTime.set(begin);
            endTime.set(end);
            noSignZoneListener.onEnterNoSignZone(beginTime, endTime);
        }
    }

    /**
     * Draws the time as zero-padded HH:mm, centred horizontally on x.
     */
    private void drawTimeLabel(Canvas canvas, Time time, int x, int y){
        String timeStr = formatTwoDigits(time.hour) + ":" + formatTwoDigits(time.minute);
        float width = textPaint.measureText(timeStr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float height = fontMetrics.bottom - fontMetrics.top;
        // Equals y - (top + bottom) / 2 of the font metrics, which centres the glyph box
        // vertically on y (top is negative, above the baseline).
        float baseline = height / 2 + y - fontMetrics.bottom;
        canvas.drawText(timeStr, x, baseline, textPaint);
    }

    /**
     * Fills each rect between top+2 and bottom-2 using its precomputed x edges; callers hold the
     * matching lock.
     */
    private void drawRects(Canvas canvas, List<TimelineRect> rects, Paint paint){
        for(TimelineRect rect : rects){
            // Edges that only touch the view bounds count as outside, so a rect ending exactly at
            // left is skipped.
            if(rect.right <= left || rect.left >= right){
                //不在显示区域内
                continue;
            }
            RectF rectF = new RectF(rect.left, top+2, rect.right, bottom-2);
            canvas.drawRect(rectF, paint);
        }
    }

    /**
     * Sorts one candidate time into the tick lists by its local time: only times on a whole minute
     * are kept, on-the-hour times become major or minor depending on zoomHours, and midnight also
     * goes into dayTicks. Returns true, adding nothing, when the 200 ms lock wait times out; false
     * only if interrupted.
     */
    @SuppressLint("CheckResult")
    private boolean addTick(long timeMillis, float pix){
        boolean drewMajor = false;
        try {
            if(!tickLock.tryLock(200, TimeUnit.MILLISECONDS)){
                return true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        Time xmTime = new Time();
        try{
            xmTime.set(timeMillis);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Example at zoomHours 8: 04:00 is major (even hour), 03:00 and 03:06 are minor, and
        // 03:06:30 is not kept at all.
        if(xmTime.second == 0) {
            if (xmTime.minute == 0) {
                if(zoomHours < 6) {
                    majorTicks.add(new Tick(pix, timeMillis, xmTime));
                    drewMajor = true;
                }else if(zoomHours < 12){  //每2小时画一个标尺
                    if(xmTime.hour % 2 == 0) {
                        majorTicks.add(new Tick(pix, timeMillis, xmTime));
                        drewMajor = true;
                    }
                }else if(zoomHours < 24){  //每4小时画一个标尺
                    if(xmTime.hour % 4 == 0) {
                        majorTicks.add(new Tick(pix, timeMillis, xmTime));
                        drewMajor = true;
                    }
                }else if(zoomHours <= 48){ //每8小时画一个标尺
                    if(xmTime.hour % 8 == 0) {
                        majorTicks.add(new Tick(pix, timeMillis, xmTime));
                        drewMajor = true;
                    }
                }

                if(!drewMajor) {
                    minorTicks.add(new Tick(pix, timeMillis, xmTime));
                }

                // If no zoom branch made midnight major (zoomHours above 48), it is added to
                // majorTicks here as well, leaving it in both lists.
                if(xmTime.hour == 0){
                    dayTicks.add(new Tick(pix, timeMillis, xmTime));

                    if(!drewMajor) {
                        majorTicks.add(new Tick(pix, timeMillis, xmTime));
                    }
                }
            } else {
                minorTicks.add(new Tick(pix, timeMillis, xmTime));
            }
        }

        tickLock.unlock();

        return true;
    }

    /**
     * Fits one incoming rect against the existing timeRects; the caller must hold timeRectLock
     * because covered existing rects are removed. Returns true when an existing rect already
     * covers the incoming one, so it should be dropped; otherwise returns false after trimming the
     * incoming XmTimeRect in place to time not yet present. A null BeginTime counts as 0, and any
     * exception is printed and the rect kept as it stands.
     */
    @SuppressLint({"CheckResult", "NewApi"})
    private boolean mergeRect(TimelineRect newRects){

        try {
            for(int i=0;i<timeRects.size();i++){
                TimelineRect t = timeRects.get(i);
                long tBegin = (t.timeRect.BeginTime == null) ? 0:t.timeRect.BeginTime.toMillis(false);
                long tEnd = t.timeRect.EndTime.toMillis(false);
                long newBegin = newRects.timeRect.BeginTime == null ? 0 : newRects.timeRect.BeginTime.toMillis(false);
                long newEnd = newRects.timeRect.EndTime.toMillis(false);

                //begin is in the range of new one.
                if (tBegin >= newBegin && tBegin < newEnd) {

                    // Existing rect lies inside the new one: remove it and recheck the same index.
                    if (tEnd <= newEnd) {
                        timeRects.remove(i);
                        i--;
                        continue;
                    }else if(tEnd > newEnd){
                        if(tBegin == newBegin){
                            return true;
                        }else {
                            // Existing rect starts inside and outlasts the new one: cut the new
                            // end back to the existing begin, e.g. existing [10,20) and new [5,15)
                            // leave new as [5,10).
                            newRects.timeRect.EndTime = new Time();
                            newRects.timeRect.EndTime.set(t.timeRect.BeginTime.toMillis(false));
                            continue;
                        }
                    }
                }

                //new begin is in the range of the existing one.
                if (newBegin >= tBegin && newBegin < tEnd) {

                    // New rect lies inside an existing one, so it adds nothing.
                    if (newEnd <= tEnd) {
                        return true;
                    }else if(newEnd > tEnd){
                        if(tBegin == newBegin){
                            timeRects.remove(i);
                            i--;
                        }else {
                            // New rect starts inside an existing one and outlasts it: move its
                            // begin to the existing end, e.g. existing [10,20) and new [15,30)
                            // leave new as [20,30).
                            newRects.timeRect.BeginTime = new Time();
                            newRects.timeRect.BeginTime.set(t.timeRect.EndTime.toMillis(false));
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private String formatTwoDigits(int num){
        return (num <= 9) ? "0"+num : ""+num;
    }

    /**
     * Resolves overlaps among the rects of one incoming batch, changing both the list (which must
     * support remove) and its XmTimeRect objects in place, then returns the same list. Each rect i
     * is compared with every later rect j; after rect i is removed the inner loop breaks and i--
     * makes the outer loop revisit the index now holding the next rect.
     */
    @SuppressLint({"NewApi", "CheckResult"})
    private List<XmTimeRect> mergeOverlaps(List<XmTimeRect> opRects){
        for(int i=0;i<opRects.size();i++){
            XmTimeRect t = opRects.get(i);

            for(int j=i+1;j<opRects.size();j++){
                XmTimeRect t1 = opRects.get(i);
                XmTimeRect t2 = opRects.get(j);

                long t1Begin = (t1.BeginTime == null) ? 0:t1.BeginTime.toMillis(false);
                long t2Begin = (t2.BeginTime == null) ? 0:t2.BeginTime.toMillis(false);
                long t1End = t1.EndTime.toMillis(false);
                long t2End = t2.EndTime.toMillis(false);

                //begin is in the range of new one.
                if (t1Begin >= t2Begin && t1Begin < t2End) {

                    // Rect i lies inside rect j: drop i.
                    if (t1End <= t2End) {
                        opRects.remove(i);
                        i--;
                        break;
                    }else if(t1End > t2End){
                        if(t1Begin == t2Begin){
                            opRects.remove(j);
                            j--;
                            continue;
                        }else {
                            // Rect i starts inside j and extends past it: start i where j ends,
                            // e.g. i [15,30) and j [10,20) give i [20,30).
                            t1.BeginTime = new Time();
                            t1.BeginTime.set(t2.EndTime.toMillis(false));
                            continue;
                        }
                    }
                }

                //new begin is in the range of the existing one.
                if (t2Begin >= t1Begin && t2Begin < t1End) {

                    // Rect j lies inside rect i: drop j and stay at the same j.
                    if (t2End <= t1End) {
                        opRects.remove(j);
                        j--;
                    }else if(t2End > t1End){
                        if(t1Begin == t2Begin){
                            opRects.remove(i);
                            i--;
                            break;
                        }else {
                            // Rect j starts inside i and extends past it: end i where j starts,
                            // e.g. i [10,20) and j [15,30) give i [10,15).
                            t1.EndTime = new Time();
                            t1.EndTime.set(t2.BeginTime.toMillis(false));
                        }
                    }
                }
            }
        }

        return opRects;
    }

    /**
     * Moves the centre time by distanceX pixels (positive moves later) and refreshes ticks,
     * selection and rect positions. The centre may go at most 20 px worth of time past now; a
     * scroll that would go further is pinned there and returns false, any other returns true.
     * Example at 0.0001 px/ms: the limit is 200,000 ms, and distanceX 30 moves startTime by
     * 300,000 ms.
     */
    boolean applyScroll(float distanceX){
        boolean scrolled = false;
        System.currentTimeMillis();
        long timeOffset = (long)(distanceX / pixelsPerMs);
        long visible = (long) (20/pixelsPerMs);

        long t = startTime + timeOffset;

        Time nowTime = new Time();
        nowTime.setToNow();
        nowMillis = nowTime.toMillis(false);
        // Past the future limit: pin the centre at now plus about 20 px, so the selection runs
        // from about centerX - 20 to centerX + 20.
        if(t >= (nowMillis+visible)){

            startTime = nowMillis+visible;

            rebuildTicks();
            selection.left = centerX + (nowMillis - startTime)*pixelsPerMs;
            selection.right = centerX-selection.left+centerX;
            updateRects();
        }else if(t < nowMillis) {
            startTime = t;
            rebuildTicks();
            selection.left = 0;
            selection.right = 0;
            updateRects();
            scrolled = true;
        }else{
            startTime = t;

            rebuildTicks();
            // The x of now, at or left of centerX because startTime >= now in this branch.
            selection.left = centerX + (nowMillis - startTime)*pixelsPerMs;
            selection.right = centerX-selection.left+centerX; //mirror of left about centerX
            updateRects();
            scrolled = true;
        }

        return scrolled;
    }

    /*according to pixel x to find the time of x*/
    private long xToTime(float x){
        // Inverse of the layout mapping: centerX gives startTime, and each pixel to the left
        // subtracts 1 / pixelsPerMs ms.
        return (long)(startTime+(x-centerX)/pixelsPerMs);
    }

    /**
     * Recomputes the pixel edges of both rect lists after startTime or the scale changed.
     */
    private void updateRects(){
        layoutTimeRects();
        layoutSecondaryRects();
    }

    /**
     * Converts each recording range to x edges with x = centerX + (t - startTime) * pixelsPerMs.
     * If the lock is not free within 300 ms the pass is skipped and the edges keep their old
     * values.
     */
    private void layoutTimeRects(){
        System.currentTimeMillis();
        try {
            if(timeRectLock.tryLock(300, TimeUnit.MILLISECONDS)){
                for(TimelineRect x:timeRects){
                    long rectBegin = x.timeRect.BeginTime == null ? 0:x.timeRect.BeginTime.toMillis(false);
                    // A range with no BeginTime uses 0 as its begin and left as its base, so with
                    // startTime at a current epoch time its left edge lies far left of the view
                    // and it is drawn from the edge.
                    x.left = (x.timeRect.BeginTime == null ? left : centerX) + (rectBegin - startTime)*pixelsPerMs;
                    x.right = (x.timeRect.EndTime == null ? right:centerX) + (x.timeRect.EndTime.toMillis(false) - startTime)*pixelsPerMs;
                }
                timeRectLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally{
            System.currentTimeMillis();
        }
    }

    /**
     * Same mapping and 300 ms skip rule as layoutTimeRects, applied to secondaryRects under
     * secondaryRectLock.
     */
    private void layoutSecondaryRects(){
        System.currentTimeMillis();
        try {
            if(secondaryRectLock.tryLock(300, TimeUnit.MILLISECONDS)){
                for(TimelineRect rect: secondaryRects){
                    long begin = rect.timeRect.BeginTime == null ? 0:rect.timeRect.BeginTime.toMillis(false);
                    rect.left = (rect.timeRect.BeginTime == null ? left : centerX) + (begin - startTime)*pixelsPerMs;
                    rect.right = (rect.timeRect.EndTime == null ? right:centerX) + (rect.timeRect.EndTime.toMillis(false) - startTime)*pixelsPerMs;
                }
                secondaryRectLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally{
            System.currentTimeMillis();
        }
    }

    private void updateScale(){
        this.pixelsPerMs = (right-left)/(this.zoomHours*(60*60*1000));
    }

    /**
     * Clears the tick lists and generates candidate ticks across the visible width at a fixed step
     * chosen by zoom, leaving addTick to decide which are kept. Returns true unless the wait for
     * clearing is interrupted.
     */
    @SuppressLint("CheckResult")
    private boolean rebuildTicks(){

        try {
            if(tickLock.tryLock(200, TimeUnit.MILLISECONDS)){
                minorTicks.clear();
                majorTicks.clear();
                dayTicks.clear();
                tickLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        System.currentTimeMillis();
        int majorTickStep;

        // Candidate spacing is 6 min below 6 h, 12 min below 12 h, 24 min below 24 h and 48 min up
        // to 48 h; at the default 4 h over 1440 px, 6-minute candidates sit 36 px apart.
        if(zoomHours < 6) {
            majorTickStep = 60*60*1000/10;
        }else if(zoomHours < 12){
            majorTickStep = 60*60*1000/5;
        }else if(zoomHours < 24){
            majorTickStep = 24*60*1000;
        }else if(zoomHours <= 48){
            majorTickStep = 48*60*1000;
        }else{
            majorTickStep = 60*60*1000;
        }

        // Time at the left edge: half the width before the centre time.
        long startTimeMillis = startTime - (long) (width/(2*pixelsPerMs));
        // Distance to the next multiple of the step; an exact multiple gives a full step, so the
        // left edge itself gets no tick. Example: step 360,000 and left-edge time 1,000,100,000
        // leave remainder 20,000, so offset 340,000 puts the first tick 34 px in at 0.0001 px/ms.
        long offset = majorTickStep - (startTimeMillis % majorTickStep);

        startTimeMillis += offset;
        float x = left+offset*pixelsPerMs;

        while (x < right) {
            addTick(startTimeMillis, x);

            x += majorTickStep * pixelsPerMs;
            startTimeMillis += majorTickStep;
        }

        return true;

    }

    /**
     * Returns the live internal list, not a copy; elsewhere it is guarded by timeRectLock.
     */
    public List<TimelineRect> getTimeRects() {
        return timeRects;
    }

    public void setSelectionColor(int color){
        this.selectionPaint.setColor(color);
    }

    /**
     * Stores the drawing area and derives width, height, scale and centerX; the scale is set
     * before setStartTime runs because rebuildTicks divides by it. On the first call, before any
     * start time was set, it centres on now, adds a no-signal range with no begin ending now, and
     * reports a whole-day no-signal zone.
     */
    public void setBounds(int left, int right, int top, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.width = right - left;
        this.height = bottom - top;
        updateScale();
        this.centerX = left + width / 2f;

        if(!initialized) {
            Time time = new Time();
            time.setToNow();
            setStartTime(time.toMillis(false));

            //如果还没有设置过时间参数，暂时设定为当天无信号
            TimelineRect newRect = new TimelineRect();
            newRect.timeRect.BeginTime = null;
            newRect.timeRect.EndTime = new Time();
            newRect.timeRect.EndTime.set(nowMillis);

            secondaryRectLock.lock();
            secondaryRects.add(newRect);
            secondaryRectLock.unlock();
            updateRects();

            notifyNoSignZone(0, time.toMillis(false));
        }
    }

    /**
     * Centres the view on millis and treats that moment as now; marking the controller initialized
     * stops a later setBounds from adding its default range.
     */
    public void setStartTime(long millis){
        initialized = true;
        startTime = millis;
        nowMillis = millis;
        rebuildTicks();
    }

    /**
     * Paints in layer order: ticks and hour labels, no-signal ranges, recording ranges over them,
     * the selection band, the red centre cursor, then the top and bottom axis lines. A lock that
     * stays busy (50 ms for ticks, 200 ms for rects) only drops that layer from this frame; an
     * interrupt ends the frame early.
     */
    public void onDraw(Canvas canvas){

        // Half the 4 px axis stroke, so ticks start at the inner edge of the axis lines; major
        // ticks reach 27 px in, minor ticks 15 px.
        float hlw = axisPaint.getStrokeWidth()/2;

        try {
            if(tickLock.tryLock(50, TimeUnit.MILLISECONDS)){
                for (int i = 0; i < majorTicks.size(); i++) {
                    Tick tick = majorTicks.get(i);
                    canvas.drawLine(tick.pixelX,top+hlw,tick.pixelX,top+27, tickPaint);
                    canvas.drawLine(tick.pixelX,bottom-hlw,tick.pixelX,bottom-27, tickPaint);
                    drawTimeLabel(canvas, tick.time, (int)tick.pixelX, top+(int)(height/2f));
                }

                for(int i=0;i<minorTicks.size();i++){
                    Tick tick = minorTicks.get(i);
                    canvas.drawLine(tick.pixelX,top+hlw,tick.pixelX,top+15, tickPaint);
                    canvas.drawLine(tick.pixelX,bottom-hlw,tick.pixelX,bottom-15, tickPaint);
                }
                tickLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        try {
            if(secondaryRectLock.tryLock(200, TimeUnit.MILLISECONDS)){
                drawRects(canvas, secondaryRects, secondaryRectPaint);
                secondaryRectLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        try {
            if(timeRectLock.tryLock(200, TimeUnit.MILLISECONDS)){
                drawRects(canvas, timeRects, rectPaint);
                timeRectLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }

        // A left edge of exactly 0 means no selection; applyScroll sets it so while the centre is
        // in the past.
        if(selection.left != 0) {
            RectF selectionRect = new RectF(selection.left, top + 2, selection.right, bottom - 2);
            canvas.drawRect(selectionRect, selectionPaint);
        }

        canvas.drawLine(centerX, top, centerX, bottom, cursorPaint);

        canvas.drawLine(left, top,right,top, axisPaint);
        canvas.drawLine(left, bottom,right,bottom, axisPaint);
    }

    /**
     * Background loop started by onRelease when the centre is ahead of now: every 20 ms it posts a
     * RestoreTask that moves the timeline 2 px back, about 100 px per second, until startTime is
     * no longer after nowMillis or onScroll cancels it. From the 20 px limit that takes about 10
     * steps.
     */
    class RestoreRunnable implements Runnable{

        final TimelineController controller = TimelineController.this;

        private boolean cancelled;

        private RestoreRunnable(){}

        void setCancelled(boolean cancelled){
            this.cancelled = cancelled;
        }

        @Override
        public void run() {

            AppLog.log("timeline mRestoreRunnable thread");

            while(startTime > nowMillis && !cancelled){
                handler.post(new RestoreTask(this));
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clearing the handle tells onScroll there is no loop left to wait for.
            restoreFuture = null;
        }
    }

    /**
     * Posts the RestoreTask steps; created around this controller in the constructor.
     */
    private WeakHandler<TimelineController> handler;
    /**
     * Handle of the running restore loop, or null; onScroll waits on it before scrolling.
     */
    TaskExecutor.TaskHandle restoreFuture;

    void setNoFileListener(OnEnterNoFilePointListener listener){
        this.noFileListener = listener;
    }

    void setNoSignZoneListener(OnEnterNoSignZoneListener listener){
        this.noSignZoneListener = listener;
    }

    void setPlaybackListener(OnEnterPlaybackListener listener){
        this.playbackListener = listener;
    }

    void setRealTimeListener(OnEnterRealTimeListener listener){
        this.realTimeListener = listener;
    }

    /**
     * Adds a batch of recording ranges: overlaps inside the batch are resolved first, then each
     * survivor is trimmed against, or dropped in favour of, the existing ranges before being
     * appended and laid out. Both steps change the given XmTimeRect objects.
     */
    public void addTimeRects(List<XmTimeRect> opRects){
        List<TimelineRect> newRects = new ArrayList<>();

        opRects = mergeOverlaps(opRects);//合并视频模块内部重叠部分

        // A blocking lock, unlike the timed waits elsewhere, because mergeRect removes from
        // timeRects and must not overlap drawing or layout.
        timeRectLock.lock();

        if(opRects != null) {
            for (XmTimeRect x : opRects) {
                TimelineRect rect = new TimelineRect(x);

                if(mergeRect(rect)){
                    continue;
                }

                newRects.add(rect);
            }
        }

        // Survivors are compared only with older rects, not with each other; mergeOverlaps already
        // resolved overlaps between them.
        timeRects.addAll(newRects);

        timeRectLock.unlock();

        layoutTimeRects();
    }

    /**
     * Divides the visible span by zoom (2 halves the hours, i.e. zooms in), clamps it to 1..48
     * hours, thins the tick stroke as more hours are shown and rebuilds everything that depends on
     * scale. A zoom of 0 gives infinity, which the clamp turns into 48. Always returns true.
     */
    public boolean setZoom(float zoom){
        this.zoomHours /= zoom;

        if(this.zoomHours < 1){
            this.zoomHours = 1;
        }else if(this.zoomHours > 48){
            this.zoomHours = 48;
        }

        // Stroke is 2 px at 2 hours or less, 2 * (2 / hours) between 2 and 4 hours (3 hours gives
        // about 1.33), and 1 px from 4 hours up.
        float weight = 2/this.zoomHours;

        if(weight < 1) {
            if (weight*2 < 1) {
                tickPaint.setStrokeWidth(1);
            } else {
                tickPaint.setStrokeWidth(2 * weight);
            }
        }else{
            tickPaint.setStrokeWidth(2);
        }

        updateScale();
        rebuildTicks();
        updateRects();

        return true;
    }

    /**
     * Pixel offset from the centre cursor, not from left, since centerX is not added; 5 minutes
     * after startTime at 0.0001 px/ms gives 30.
     */
    public float timeToX(long timeMillis){
        return (timeMillis - startTime)*pixelsPerMs;
    }

    /**
     * Handles the end of a drag. With the centre ahead of now it reports real-time play and starts
     * the restore loop; otherwise it reports what lies under the cursor: playback of a recording
     * range with the cursor's position in it, or a no-signal zone and possibly a no-file point.
     */
    public void onRelease(){

        if(startTime > nowMillis){

            if(realTimeListener != null){
                realTimeListener.onEnterRealplay();
            }

            restoreRunnable.setCancelled(false);
            restoreFuture = TaskExecutor.submit(restoreRunnable);
        }else{
            //判断点击的位置落在哪一个设置好的时间段中
            int idx = -1;
            XmTimeRect selectedRect = null;
            float pp = 0f;

            timeRectLock.lock();
            // No break, so when ranges overlap at the cursor the last match in the list wins.
            for(int i=0;i<timeRects.size();i++) {
                TimelineRect x = timeRects.get(i);
                if(centerX >= x.left && centerX <= x.right){
                    idx = i;
                    // Fraction of the range already elapsed at the centre time; a 10:00-11:00
                    // range with the centre at 10:15 gives 0.25, sent as progress 25.
                    pp = 1f *(startTime - (x.timeRect.BeginTime == null ? 0 : x.timeRect.BeginTime.toMillis(false)))/(x.timeRect.EndTime.toMillis(false) - (x.timeRect.BeginTime == null ? 0 : x.timeRect.BeginTime.toMillis(false)));
                    selectedRect = timeRects.get(idx).timeRect;
                }
            }
            timeRectLock.unlock();

            if(selectedRect == null) {//不在视频模块里

                // This first pass only records whether the cursor is inside any no-signal range.
                secondaryRectLock.lock();
                boolean b = false;
                for (int i = 0; i < secondaryRects.size(); i++) {
                    TimelineRect rect = secondaryRects.get(i);
                    if (centerX >= rect.left && centerX <= rect.right) {
                        b = true;
                        break;
                    }
                }
                secondaryRectLock.unlock();

                long begin = -1, end = -1;//为-1表示不在无信号区域

                secondaryRectLock.lock();
                // The second pass takes the last no-signal range that overlaps the visible area
                // and partly clips the reported span to it; both values stay -1 if none overlaps.
                for (int i = 0; i < secondaryRects.size(); i++) {
                    if(secondaryRects.get(i).left > right || secondaryRects.get(i).right < left){
                        continue;
                    }

                    TimelineRect rect = secondaryRects.get(i);
                    begin = rect.timeRect.BeginTime == null ? 0:rect.timeRect.BeginTime.toMillis(false);
                    end = rect.timeRect.EndTime == null ? 0:rect.timeRect.EndTime.toMillis(false);

                    // Open-ended range running past the right edge: report up to the time at the
                    // right edge.
                    if(rect.timeRect.BeginTime == null && rect.right > right){
                        end = (long) ( startTime + (right - centerX)/pixelsPerMs);
                    }

                    // Range spanning the whole width: report from the time at the left edge.
                    if(rect.left < left && rect.right > right){
                        begin = (long) xToTime(left);
                    }
                }
                secondaryRectLock.unlock();

                if (begin != -1 && end != -1) {
                    notifyNoSignZone(begin, end);
                }

                // A no-file point is reported only when the cursor is in neither list.
                if(!b && noFileListener != null) {
                    Time time = new Time();
                    time.set(startTime);
                    noFileListener.onNoFile(time);
                }
            }else{
                if(playbackListener != null) {
                    playbackListener.onEnterPlayback(selectedRect,(int)(pp*100));
                }

            }
        }
    }

    /**
     * Replaces the no-signal ranges with the given ones and lays them out; a null list leaves the
     * current ones in place.
     */
    public void setSecondaryRects(List<XmTimeRect> rects){
        List<TimelineRect> newRects = new ArrayList<>();

        if(rects != null) {
            secondaryRects.clear();
            for (XmTimeRect t : rects) {
                TimelineRect r = new TimelineRect(t);

                newRects.add(r);
            }
        }

        secondaryRectLock.lock();

        secondaryRects.addAll(newRects);

        secondaryRectLock.unlock();

        layoutSecondaryRects();
    }

    /**
     * Single reusable loop instance; onRelease resets its cancelled flag and onScroll sets it.
     */
    private RestoreRunnable restoreRunnable = new RestoreRunnable();

    /**
     * Cancels any running restore loop and, if its handle exists, calls get on it (exceptions are
     * printed and ignored) before applying the user's scroll. Returns applyScroll's result: false
     * when pinned at the future limit.
     */
    public boolean onScroll(float distanceX){
        restoreRunnable.setCancelled(true);

        try {
            if(restoreFuture != null) {
                restoreFuture.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return applyScroll(distanceX);
    }

    /**
     * Length in pixels of a duration at the current scale, e.g. 60,000 ms at 0.0001 px/ms is 6 px.
     */
    public float durationToPixels(long durationMillis){
        return durationMillis*pixelsPerMs;
    }

    /**
     * The time at the centre cursor as a new Time object.
     */
    public Time getCurrentTime() {
        Time time = new Time();
        time.set(startTime);
        return time;
    }

    /**
     * Returns a copy, so the caller's list is not cleared by the next rebuildTicks.
     */
    @SuppressLint("NewApi")
    public List<Tick> getDayTicks() {
        List<Tick> tmp = new ArrayList<>();
        tmp.addAll(dayTicks);
        return tmp;
    }
}
