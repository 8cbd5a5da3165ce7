/*
 * Glide uncaught-throwable strategy that logs a non-null throwable with its stack trace at error
 * level, only when error logging is enabled for the checked tag.
 */
package app.logging;

import android.util.Log;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import strings.StringDecoder;

class LoggingErrorHandler implements GlideExecutor.UncaughtThrowableStrategy {
    @Override
    public void handle(Throwable t) {
        if (t != null && Log.isLoggable(StringDecoder.decode(40, ""), Log.ERROR)) Log.e(StringDecoder.decode(4, ""), StringDecoder.decode(53, ""), t);
    }
}
