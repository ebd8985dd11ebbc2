/*
 * Handler that forwards messages only while its weakly held target is alive, and gives subclasses
 * hooks that run after each dispatch and after each handling.
 */
package com.nordaren.weakhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

	protected WeakReference<T> reference;

	public WeakHandler(T ref) {
		reference = new WeakReference<T>(ref);
	}

	protected WeakHandler(T ref, Looper looper, Callback callback) {
		super(looper, callback);
		reference = new WeakReference<T>(ref);
	}

	protected static <T> boolean isReferenceAlive(WeakReference<T> ref) {
		// Alive means the referent is present and, if it implements Liveness, its isValid returns
		// true.
		return ref != null && ref.get() != null
				&& (!(ref.get() instanceof Liveness) || ((Liveness) ref.get()).isValid())
				&& ref != null;
	}

	public T get() {
		return reference.get();
	}


	public void onHandled(T ref, Message m) {

	}

	public void onDispatched(T ref, Message m) {

	}

	@Override
	public final void dispatchMessage(Message msg) {
		try {
			// A dead target drops the whole message, including any callback, and exceptions thrown
			// during dispatch are swallowed.
			if (isReferenceAlive(reference)) {
				super.dispatchMessage(msg);
				onDispatched(get(), msg);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public final void handleMessage(Message m) {
		try {
			if (isReferenceAlive(reference)) {
				super.handleMessage(m);
				onHandled(get(), m);
			}
		} catch (Exception e) {

		}

	}

}
