package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors of the connectivity check: the probe runs in the background and its callback on
 * the main thread.
 */
public class NetworkStateProvider {
    private static final NetworkStateProvider provider = new NetworkStateProvider();

    /**
     * One thread: probes run one at a time, in the order submitted.
     */
    private final Executor background = Executors.newSingleThreadExecutor();
    private final Executor callback = new Executor() {
        // The handler is bound to the main looper, so commands run on the main thread whatever
        // thread calls execute.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static NetworkStateProvider getProvider() {
        return provider;
    }

    /**
     * Returns the same single instance as getProvider.
     */
    public static NetworkStateProvider getExecutor() {
        return provider;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    public Executor callbackExecutor() {
        return callback;
    }
}
