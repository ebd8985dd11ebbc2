/*
 * Runs Runnables wrapped in TaskHandle, a FutureTask, either on a shared cached pool or one after
 * another on a single background thread. submitWithTimeout also records the handle in pendingTasks
 * and starts a TaskWatchdog. Each watchdog tick counts up every entry and cancels the handle whose
 * count reaches its limit. A finishing handle removes its own entry. A handle may carry one
 * successor, added with then, which runs on the same thread right after it.
 */
package com.nordaren.util.task;

import android.util.Log;

import com.nordaren.timer.RepeatTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TaskExecutor {
    /**
     * Handles the pool rejects are dropped by DiscardingRejectionHandler without any report, so
     * such a handle never runs and its future never completes.
     */
    public final static Executor executor = Executors.newCachedThreadPool();
    public final static Executor THREAD_POOL_EXECUTOR = executor;
    /**
     * A task given to executeSerial or executeTask waits behind all the tasks queued before it.
     */
    private final static Executor serialExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Guarded by synchronizing on the list itself: submitWithTimeout adds to it, finishing handles
	 * remove from it, and the watchdog prunes it.
	 */
	private static List<TaskEntry> pendingTasks;
    private static TaskWatchdog watchdog;
    public static ErrorListener errorListener;
    private static LogListener logListener;

    static {
        ((ThreadPoolExecutor) executor).
            setRejectedExecutionHandler(new DiscardingRejectionHandler());

        pendingTasks = new ArrayList<>();
    }
    
    public static TaskHandle submit(Runnable task) {

        TaskHandle handle = new TaskHandle(task);
        executor.execute(handle);
        return handle;
    }

    public static TaskHandle execute(Runnable task) {
        return submit(task);
    }

    public static TaskHandle post(Runnable task) {
        return submit(task);
    }

    /** Runs the tasks one after another on a single thread. */
    public static TaskHandle executeSerial(Runnable task) {
        TaskHandle handle = new TaskHandle(task);
        serialExecutor.execute(handle);
        return handle;
    }

    public static TaskHandle submitWithTimeout(Runnable task, TimeoutListener callback, int timeoutTicks) {

        TaskHandle handle = new TaskHandle(task);
        // Without a callback, or with a non-positive tick count, the handle runs untracked and
        // never times out.
        if (callback != null && timeoutTicks > 0) {
            synchronized (pendingTasks) {
                // The entry is added before the handle is queued, so even a task that finishes at
                // once finds and removes its entry.
                pendingTasks.add(new TaskEntry(callback, handle, timeoutTicks));
            }

            if (watchdog == null) {
                watchdog = new TaskWatchdog();
            }

            watchdog.schedule(timeoutTicks);
        }

        executor.execute(handle);
        return handle;
    }

    /**
     * This catches any serious error (exception) generated during task execution
     * The error listener gets the throw/error message
     */
	public static final synchronized void setErrorListener(ErrorListener callback) {
		errorListener = callback;
    }

    public static final synchronized void setLogger(LogListener listener) {
        logListener = listener;
    }

    /**
     * Unlike execute and post, this goes to the single serial thread, not to the pool.
     */
    public static TaskHandle executeTask(Runnable task) {
        return executeSerial(task);
    }

    private static void reportError(String error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
        if (logListener != null) {
            logListener.onLog(error);
        }
    }

    /**
     * Encapsulates runnable with a Future, adds ability to chain tasks (then)
     * TaskHandle is the primary job object. TaskHandle is like a remote control,
     * responsible for controlling and reporting on a task
     */

    public static class TaskHandle extends FutureTask<Void>
    {
        /**
         * state is 0 before run starts, STARTED_ while it runs and FINISHED afterwards; a handle
         * cancelled before starting stays at 0.
         */
        private static final int STARTED_ = 1;
        private static final int FINISHED = 2;

        /**
         * Only one successor is kept; it is never queued on an executor and runs only from this
         * handle's run.
         */
        private TaskHandle next;
        private TaskHandle parent;

        private volatile int state = 0;
        private final Object stateLock = new Object();
        private int depth = 0;
        private Runnable task;

        /**
         * run holds this lock throughout, chained successors included, so cancel can take the flag
         * path only when no run is in progress.
         */
        private Lock lock = new ReentrantLock();
        private boolean cancelled;

        public TaskHandle(Runnable command) {

            super(command, null);
            task = command;
            cancelled = false;
        }

        public TaskHandle(Runnable command, TaskHandle parent) {

            super(command, null);
            task = command;
            this.parent = parent;
        }

        private void setState(int state) {

            synchronized (stateLock)
            {
                this.state = state;
            }
        }

        public int getState() {
            return state;
        }

        public TaskHandle append(Runnable runner) {
            return then(runner);
        }

        public TaskHandle chain(Runnable runner) {
            return then(runner);
        }

        public TaskHandle then(Runnable runner) {

            // setState also takes stateLock, so a successor set before FINISHED is seen by run;
            // later calls get null. A second call replaces the earlier successor.
            synchronized (stateLock) {
                if (getState() == FINISHED) {
                    return null;
                }

                else {
                    next = new TaskHandle(runner, this);
                    next.depth = depth + 1;
                }
            }

            return next;
        }

        /**
         * A task that has not started yet is only flagged as cancelled;
         * otherwise the regular FutureTask cancellation applies.
         */
        @Override
        public boolean cancel(boolean interrupt) {

            // tryLock fails while run holds the lock, and then only the FutureTask cancellation,
            // with an optional interrupt, applies.
            if (lock.tryLock()) {
                if (getState() == 0)
                {
                    cancelled = true;
                    lock.unlock();
                    return super.cancel(interrupt);
                }
                lock.unlock();
            }

            return super.cancel(interrupt);
        }

        /**
         * Return false for a running task
         */
        @Override
        public boolean isDone() {

            return state == FINISHED ? true : super.isDone();
        }

        @Override
        public void run()
        {
            try
            {
                lock.lock();
                // A handle cancelled before it starts returns without running and without removing
                // its timeout entry, which the watchdog drops at its limit.
                if (cancelled) {
                    lock.unlock();
                    return;
                }
                setState(STARTED_);
                try {
                    super.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportError(" " + Thread.currentThread().getName() + " Exception " + e.getMessage());
                    Log.e("ExceptionRun", "---   Exception ---" + e.getMessage());

                }
                setState(FINISHED);

                if (next != null) {
                    // Successors run recursively on this thread while this lock is still held, so
                    // a long chain deepens the stack.
                    next.run();
                }

                task = null;
                lock.unlock();
                // Removing the entry keeps the watchdog from cancelling or reporting a handle that
                // has already finished.
                synchronized (pendingTasks) {
                    Iterator<TaskEntry> it = pendingTasks.iterator();
                    while (it.hasNext()) {
                        TaskEntry entry = it.next();
                        if (entry.task == this) {
                            pendingTasks.remove(entry);
                            break;
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                reportError(" " + Thread.currentThread().getName() + " Exception " + e1.getMessage());
                Log.e("ExceptionRun", "---   Exception ---" + e1.getMessage());

            }
        }
    }

    public interface TimeoutListener {
        void onTimeout(TaskHandle task);
    }

    public interface LogListener {
        void onLog(String log);
    }

    private static class TaskEntry {

        int elapsedTicks;
        TimeoutListener callback;
        TaskHandle task;
        int timeoutTicks;

        TaskEntry(TimeoutListener callback, TaskHandle task, int timeoutTicks) {

            this.callback = callback;
            this.task = task;
            this.timeoutTicks = timeoutTicks;
        }
    }

    private static class TaskWatchdog extends RepeatTimer {

        int pending;
        int limit;

        TaskWatchdog() {

            super(true);
            pending = limit = 0;
        }

        @Override
        public synchronized void onTick() {

            // Entries count onTick calls, not time, so a timeout of 3 fires on the third tick
            // after the entry was added.
            pending--;

            try {
              synchronized (pendingTasks) {
                for (int i = 0; i < pendingTasks.size();i++) {
                    TaskEntry entry = pendingTasks.get(i);
                    entry.elapsedTicks++;

                    // The equality test fires each entry once, and i-- keeps the following entry
                    // from being skipped after the removal.
                    if (entry.elapsedTicks == entry.timeoutTicks) {
                        entry.task.cancel(true);
                        // only tasks that never started are reported as expired
                        if (entry.task.getState() == 0 &&
                            entry.callback != null) {
                            entry.callback.onTimeout(entry.task);
                        }

                        pendingTasks.remove(i);
                        i--;
                    }
                }
              }
            } catch (Exception e) {
            }

            if (pending == 0) {
                stop();
            }
        }

        public synchronized void schedule(int timeoutTicks) {

            // pending only grows: with 3 ticks left, a new timeout of 5 sets it to 5, while a
            // timeout of 2 leaves it at 3, which already covers it.
            if (pending < timeoutTicks) {
                pending = limit = timeoutTicks;
            }

            if (!isScheduled()) {
                releaseLooper();
            }
        }

        public void releaseLooper() {
            schedule(1000L, true);
        }
    }

    private static class DiscardingRejectionHandler implements
            RejectedExecutionHandler {

        public DiscardingRejectionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        }
    }

    public interface ErrorListener {
        public void onError(String error);
    }
}
