package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes the executors of the client internals.
 */
public final class ExecutorFactories {
    private static final ExecutorFactories factory = new ExecutorFactories();

    public static ExecutorFactories getFactory() {
        return factory;
    }

    /** A pool of the given number of threads, which end after a minute without work. */
    public ExecutorService newExecutor(int threads, ThreadFactory threadFactory, int priority) {
        // Core and maximum sizes are equal and the queue is unbounded. Work beyond the threads
        // waits in the queue, and the pool never grows.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Idle core threads also end after the minute, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        // The pool is wrapped so callers cannot change its sizes or timeouts.
        return Executors.unconfigurableExecutorService(executor);
    }
}
