/*
 * Runs onTick once or repeatedly by posting delayed Android handler messages instead of using
 * Timer's own thread. Each tick calls onTick and, when repeating, posts the next message itself.
 * With useLooper, ticks run on a looper thread that is started for each schedule and quit when
 * stopped or after a one-shot tick; otherwise they run on the main thread.
 */
package com.nordaren.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Timer;

public abstract class RepeatTimer extends Timer {

	private Runnable runnable;
	private Thread thread;
	private Handler mainHandler;
	private Handler looperHandler;

	private TickRunnable task;
	private Message message;

	private final int MSG_WHAT = 12211;

	private boolean useLooper;
	private boolean running = false;
	private long delay = 0;
	private boolean repeat = false;
	private boolean scheduled;

	/**
	 * The main handler is always created, so hasPending and cancelPending can use it even in
	 * looper mode.
	 */
	public RepeatTimer(boolean useLooper) {
		super();
		mainHandler = new Handler(Looper.getMainLooper());
		this.useLooper = useLooper;
		scheduled = false;
	}

	// the tick runs as the message's own callback, set through reflection
	private Message buildMessage() {
		// A fresh runnable and message are built for each tick, so task always names the latest
		// posted one and cancelPending can remove it.
		task = new TickRunnable();
		message = Message.obtain();
		message.what = MSG_WHAT;
		Field f = null;
		try {
			f = Message.class.getDeclaredField("callback");
		} catch (Exception e) {
			e.printStackTrace();
		}
		f.setAccessible(true);
		try {
			f.set(message, task);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return message;
	}

	public abstract void onTick();

	/**
	 * Any earlier run is stopped first. For example, schedule(1000, true) ticks after 1000 ms and
	 * then 1000 ms after each onTick returns, so the period is 1000 ms plus onTick's run time.
	 */
	public synchronized void schedule(long delay, boolean repeat) {
		stop();
		this.repeat = repeat;
		this.delay = delay;
		if (useLooper) {
			startLooperThread();
		}
		sendNext();
		setScheduled(true);
	}

	private synchronized void setScheduled(boolean val) {
		this.scheduled = val;
	}

	public synchronized void reschedule(long delay) {
		// stop clears repeat, so the value is saved first and restored afterwards; only the delay
		// changes.
		boolean repeat = this.repeat;
		stop();
		this.repeat = repeat;
		this.delay = delay;
		if (useLooper) {
			startLooperThread();
		}
		sendNext();
		setScheduled(true);
	}

	protected synchronized void setRunning(boolean val) {
		this.running = val;
	}

	private synchronized void startLooperThread() {
		if (looperHandler == null) {
			runnable = new LooperThread(this);
			thread = new Thread(runnable);
			thread.start();

			if (looperHandler == null) {
				try {
					// Blocks until the new thread has created looperHandler; the while test also
					// covers a notify that happens before wait starts.
					synchronized (runnable) {
						while (looperHandler == null)
							runnable.wait();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private synchronized void sendNext() {
		if (useLooper) {
			// Nothing is posted if the looper thread has not yet set its handler.
			if (looperHandler != null) {
				looperHandler.sendMessageDelayed(buildMessage(), delay);
			}
		}
		else
			mainHandler.sendMessageDelayed(buildMessage(), delay);
	}

	public synchronized void stop() {
		if (isScheduled()) {
			repeat = false;
			if (hasPending())
				cancelPending();

			releaseLooper();

			setScheduled(false);
		}
	}

	private class TickRunnable implements Runnable {

		@Override
		public void run() {
			// A tick that fires after stop sees scheduled as false and does nothing.
			if (scheduled) {
				setRunning(true);
				try {
					onTick();
				} catch (Exception e) {
					// An exception from onTick is printed and does not end a repeating schedule.
					e.printStackTrace();
				} finally {
					setRunning(false);
				}
				if (repeat)
					sendNext();
				else {
					releaseLooper();
					setScheduled(false);
				}
			}
		}
	}

	private synchronized void releaseLooper() {
		if (useLooper && looperHandler != null) {
			looperHandler.getLooper().quit();
			looperHandler = null;
		}
	}

	private static class LooperThread implements Runnable {

		private WeakReference<RepeatTimer> timerRef;

		private LooperThread(RepeatTimer timer) {
			this.timerRef = new WeakReference<>(timer);
		}

		@Override
		public void run() {
			if (timerRef.get() != null) {
				Looper.prepare();
				timerRef.get().looperHandler = new Handler(Looper.myLooper());

				try {
					synchronized (this) {
						this.notifyAll();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Looper.loop();
			}
		}

	}

	private boolean hasPending() {
		return useLooper == true ? (looperHandler == null ? false : looperHandler
		        .hasMessages(MSG_WHAT)) : (mainHandler.hasMessages(MSG_WHAT));
	}

	private void cancelPending() {
		if (useLooper && looperHandler != null) {
			looperHandler.removeCallbacks(task);
		}
		mainHandler.removeCallbacks(task);
	}

	public synchronized boolean isScheduled() {
		return this.scheduled;
	}
}
