/*
 * Glide uncaught-throwable strategy that drops every throwable without any action.
 */
package app.logging;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

class NoOpErrorHandler implements GlideExecutor.UncaughtThrowableStrategy {
    @Override
    public void handle(Throwable t) { }
}
