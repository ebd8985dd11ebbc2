/*
 * Animates a wave from decibel samples. inputDb queues each sample, and a thread started on attach
 * drains the queue at a pace set by its fill level. It posts each value, or 0 when none arrived,
 * to a handler that shifts it into a six-entry history and invalidates the view. Each draw turns
 * the history into signed heights, flips their sign for the next frame and strokes three scaled
 * copies of one curve. Detaching ends the thread.
 */
package com.nordaren.core.view.widget.talkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.nordaren.weakhandler.WeakHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class XmTalkView extends View implements ITalkView{
	/**
	 * Width fractions that sum to 1.0, so the curves span the whole view; drawWave reads them in
	 * pairs, so the length must stay even.
	 */
	public static final float[] WEIGHTS = new float[]{0.05f,0.2f,0.35f, 0.25f,0.1f,0.05f};
	public float[] barHeights;
	/** 采样的分贝历史数据 */
	public float[] dbHistory;
	private Object lock= new Object();
	private Paint paint;
	/**
	 * Holds at most 30 samples; inputDb drops a sample if no slot frees within 20 ms.
	 */
	private BlockingQueue<Float> dbQueue = new ArrayBlockingQueue<>(30);
	private WeakHandler<XmTalkView> handler = new MessageHandler(this);
	private boolean stopped = false;
	private SamplingRunnable sampler = new SamplingRunnable(this);
	private int direction=-1;

	public XmTalkView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public XmTalkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}

	private void initPaint(Context context) {
		barHeights = new float[WEIGHTS.length];
		dbHistory = new float[WEIGHTS.length];

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		int argb = Color.argb(0xff, 0xff, 0xa0, 0x3a);
		paint.setColor(argb);
	}

	/**
	 * Each pair of weights makes one cubic curve that leaves and returns to the baseline, with
	 * control points offset by two bar heights. With width 600 the first curve ends at x=150, with
	 * controls at x=15 and x=90.
	 */
	private void drawWave(Canvas canvas, float factor, float width, float baseLine, float size){
		float start = 0;
		for (int i = 0; i < WEIGHTS.length; i++) {
			if (i % 2 == 0) {
				Path path = new Path();
				path.moveTo(start, baseLine);
				float y1 = barHeights[i]*(factor);
				float y2 = barHeights[i+1]*(factor);
				path.cubicTo(start+WEIGHTS[i]*width/2, baseLine+ y1, start+WEIGHTS[i]*width+ WEIGHTS[i+1]*width/2 , baseLine + y2 ,
						start+WEIGHTS[i]*width + WEIGHTS[i+1]*width, baseLine);
				start = start + WEIGHTS[i]*width + WEIGHTS[i+1]*width;
				paint.setStrokeWidth(size);
				canvas.drawPath(path, paint);
			}
		}
	}

	/**
	 * Scales each sample's magnitude by totalHeight/100 and a weight, writing in reverse so the
	 * newest sample lands at index 0. With h=100 (totalHeight 300), a sample of -40 at index 5
	 * gives 120*0.05 = 6 in barHeights[0].
	 */
	private void updateBarHeights(float totalHeight) {
		int l = barHeights.length;
		for (int i = l-1; i >= 0; i--) {
			float factor = Math.abs(dbHistory[i])*(totalHeight)/100.0f;
			int dir = i%2==0?direction:direction*-1;
			barHeights[l-1-i] = dir*factor*WEIGHTS[l-1-i];
		}
		// Flipping after each draw makes consecutive frames mirror each other across the baseline.
		direction *= -1;
	}

	public void pushDb(float db){
		int l = dbHistory.length;
		for(int i=0; i<l-1; i++){
			dbHistory[i] = dbHistory[i+1];
		}
		dbHistory[l-1] = db;
	}

	@Override
	public void inputDb(float db) {
        try {
            // An interrupt while waiting is swallowed and the sample is lost.
            dbQueue.offer(db, 20, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		stopped = false;
		// A new thread starts on every attach and ends after detach or once the view is collected.
		new Thread(sampler).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopped = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Heights are recomputed on every draw, so any redraw also flips the direction.
        updateBarHeights(h*3.0f);
		// Draws full, two-thirds and one-third amplitude passes from half the height, the first
		// one thicker.
		drawWave(canvas, 1.0f, w, h/2.0f, 2.0f);
		drawWave(canvas, 0.66f, w, h/2.0f, 1.0f);
		drawWave(canvas, 0.33f, w, h/2.0f, 1.0f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

    @Override
    public void setWaveColor(int color) {
        this.paint.setColor(color);
    }

    private static class MessageHandler extends WeakHandler<XmTalkView> {

		MessageHandler(XmTalkView view) {
			super(view);
		}
		
		@Override
		public void onHandled(XmTalkView v, Message msg) {
			// The sampler posts code 100 with a boxed Float, 0 when the queue was empty, so the
			// cast holds.
			if(msg.what == 100){
				float db = (Float)msg.obj;
				v.pushDb(db);
				reference.get().invalidate();
			}
		}

	}

	private static class SamplingRunnable implements Runnable {
		private WeakReference<XmTalkView> viewRef;
		private boolean stopped;

		SamplingRunnable(XmTalkView view){
			viewRef = new WeakReference<XmTalkView>(view);
		}

		@Override
		public void run() {
			while(true){
				if(stopped){
					break;
				}
				if(viewRef.get() == null){
					break;
				}
				if(viewRef.get().stopped){
					break;
				}
				try {
                    int size = viewRef.get().dbQueue.size();
                    // Sleep is 100 - 150f ms for fill fraction f: an empty queue waits 100 ms and
                    // 15 queued waits 25 ms. From 21 queued up the value is negative and the sleep
                    // is skipped.
                    int v = 100-(int)(150f*size/(size + viewRef.get().dbQueue.remainingCapacity()));
                    if(v>=0){
                        try {
                            Thread.sleep(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Float db = null;
                    try {
                        // When nothing arrives, the 0 posted below fills the history with zeros
                        // and flattens the wave.
                        db = viewRef.get().dbQueue.poll(20, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Message msg = viewRef.get().handler.obtainMessage(100);
                    msg.obj = db==null?0:db;
                    msg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		}
		
	}
}
