/*
 * Runs tasks one at a time on a background HandlerThread that starts on demand and quits after
 * being idle for delayMillis. Message 1 carries a Runnable to run, and message 0 is the idle
 * check, which is rescheduled after each task and cancelled whenever new work is queued. runAsync
 * posts results back to the caller's Looper, while callWithTimeout blocks the caller until the
 * task signals or the timeout ends. handlerThread and handler are only touched under lock, because
 * the background thread clears them when it stops.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.api2.ApplicationException;
import strings.StringDecoder;
import app.location.TextHelper;

public class HandlerTaskRunner {
    private HandlerThread handlerThread;
    private Handler handler;

    private final Object lock = new Object();

    private final String threadName;
    private final int threadPriority;
    private final int delayMillis;

    private int pendingCount;


    public HandlerTaskRunner(String threadName, int threadPriority, int delayMillis) {
        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.delayMillis = delayMillis;
        pendingCount = 0;
    }

    private void enqueue(Runnable runnable) {
        synchronized (lock) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread(threadName, threadPriority);
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper(), messageCallback);
                pendingCount++;
            }

            // Cancels a pending idle check so the thread cannot quit while this task waits in the
            // queue.
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }

    // Called in the handlerThread
    void stopIfIdle() {
        synchronized (lock) {
            // Checked under the same lock that enqueue holds, so no task can be added between this
            // check and the quit.
            if (handler.hasMessages(1)) {
                // More work is queued, just wait some more.
                return;
            }
            // Nothing happened in the timeout duration, kill the thread.
            handlerThread.quit();
            // Clearing both fields makes the next enqueue build a new thread instead of posting to
            // a stopped Looper.
            handlerThread = null;
            handler = null;
        }
    }

    // Called in the handlerThread
    void runAndScheduleStop(Runnable runnable) {
        // Runs outside the lock, so enqueue calls from other threads are not blocked while a long
        // task runs.
        runnable.run();

        synchronized (lock) {
            // Reschedule the stop check after the idle delay.
            handler.removeMessages(0);
            // Example: with delayMillis 5000, a task ending at t schedules a check at t+5000. A
            // task queued at t+2000 removes that check, and a new one is scheduled after the new
            // task ends.
            handler.sendMessageDelayed(handler.obtainMessage(0), delayMillis);
        }
    }

    // Called in the handlerThread
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what) {
                    case 0:  // Stop Message
                        stopIfIdle();
                        break;

                    case 1:  // Run
                        runAndScheduleStop((Runnable) message.obj);
                        break;
                }
            } catch (TaskException ex) { return false; }
            return true;
        }
    };

    public <T> void runAsync(final Callable<T> task, final ResultCallback<T> callback) {
        try {
            // A no-argument Handler binds to the calling thread's Looper, so runAsync must be
            // called from a thread that has one; the callback later runs there.
            final Handler callerHandler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    T result = null;
                    try {
                        // Any exception from the task is swallowed, and the callback receives null
                        // instead.
                        result = task.call();
                    } catch (Exception ex) {  }

                    final T finalResult = result;
                    callerHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onResult(finalResult);
                            } catch (ApplicationException ex) { }
                        }
                    });
                }
            };
            enqueue(runnable);
        } catch (TaskException ex) { }
    }

    /**
     * This method blocks the calling thread, waiting for the passed in task to complete and returning
     * the computed result. If the timeout elapses before the task completes, an
     * {@link InterruptedException} is thrown.
     */
    public <T> T callWithTimeout(final Callable<T> task, int timeoutMs) {
        final ReentrantLock lock = new ReentrantLock();
        final Condition doneCondition = lock.newCondition();
        final AtomicReference<T> resultRef = new AtomicReference<>();
        // Set to false under the lock before signalling, so the waiting side can tell a finished
        // task from a spurious or timed-out wakeup.
        final AtomicBoolean pending = new AtomicBoolean(true);

        Runnable wrapperTask = new Runnable() {
            @Override
            public void run() {
                try {
                    resultRef.set(task.call());
                } catch (Exception e) { }

                lock.lock();
                try {
                    pending.set(false);
                    doneCondition.signal();
                } finally {
                    lock.unlock();
                }
            }
        };
        enqueue(wrapperTask);

        lock.lock();
        try {
            // The task may finish before this thread takes the lock, in which case its signal went
            // unseen and the result is returned at once.
            if (!pending.get()) {
                return resultRef.get();
            }

            long remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMs);
            // awaitNanos returns the time still left, and the loop covers spurious wakeups; a
            // timeoutMs of 200 starts at 200,000,000 nanoseconds.
            do {
                try {
                    remainingNanos = doneCondition.awaitNanos(remainingNanos);
                } catch (InterruptedException e) {
                    throw rethrow(e);
                }
                if (!pending.get()) {
                    return resultRef.get();
                }
            } while (remainingNanos > 0);

            // On timeout the task keeps running on the background thread and its later result is
            // never read. The message text comes from StringDecoder.
            int offset;
            throw rethrow(new InterruptedException(StringDecoder.decode(148,
                    (offset = StringDecoder.offset()) * 4 % offset == 0 ? ""
                    : TextHelper.decodeString("", 88))));
        } finally {
            lock.unlock();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at each call site, so a checked exception escapes
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (E) thrown;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
