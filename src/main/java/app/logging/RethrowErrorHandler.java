/*
 * Glide uncaught-throwable strategy that wraps a non-null throwable in a RuntimeException and lets
 * it escape, since the catch only takes CacheException.
 */
package app.logging;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import app.location.TextHelper;

class RethrowErrorHandler implements GlideExecutor.UncaughtThrowableStrategy {
    @Override
    public void handle(Throwable t) {
        if (t != null) {
            try {
                throw new RuntimeException(TextHelper.decodeString("", 549), t);
            } catch (CacheException ignored) {
            }
        }
    }
}
