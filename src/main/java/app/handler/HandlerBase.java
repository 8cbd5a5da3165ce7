package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on a given looper, handling its messages itself or through a callback.
 */
public class HandlerBase extends Handler {

    public HandlerBase(Looper looper) {
        super(looper);
    }

    /**
     * The callback sees each message first, and returning true keeps it from handleMessage.
     */
    public HandlerBase(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
