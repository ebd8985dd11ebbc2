/*
 * Creates handlers that run on their own worker thread and pass each message, together with the
 * weakly held target, to a callback. The adapter and the base handler both check liveness, so
 * messages are dropped once the target has been collected or reports itself invalid.
 */
package com.nordaren.weakhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ThreadWeakHandler<T> extends WeakHandler<T> {

	public interface MessageCallback<T> {
		boolean handle(T ref, Message msg);
	}

	protected ThreadWeakHandler(T ref, Looper looper, Callback callback) {
		super(ref, looper, callback);
		reference = new WeakReference<T>(ref);
	}

	public static <T> ThreadWeakHandler<T> create(T ref, MessageCallback<T> callback) {
		HandlerThread thread = new WorkerThread();
		thread.start();
		// getLooper waits until the started thread has prepared its looper.
		return new ThreadWeakHandler<>(ref, thread.getLooper(), new CallbackAdapter<>(ref, callback));
	}


	private static class CallbackAdapter<T> implements Callback {

		protected WeakReference<T> reference;

		protected WeakReference<MessageCallback<T>> callbackRef;


		CallbackAdapter(T ref, MessageCallback<T> callback) {
			reference = new WeakReference<>(ref);
			// The callback is held only weakly, so the caller must keep it reachable for messages
			// to be handled.
			callbackRef = new WeakReference<>(callback);
		}

		@Override
		public boolean handleMessage(Message msg) {
			boolean result = false;
			try {
				if (isReferenceAlive(reference) && isReferenceAlive(callbackRef)) {
					result = callbackRef.get().handle(reference.get(), msg);
				}

			} catch (Exception e) {}

			return result;
		}
	}

	/**
	 * Thread whose looper runs the handler's messages
	 */
	private static class WorkerThread extends HandlerThread {

		public WorkerThread() {
			super("MyThreadHandler");
		}

		@Override
		public void run() {
			super.run();
		}
	}
}
