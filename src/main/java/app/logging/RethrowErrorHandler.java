package app.logging;

import app.location.TextHelper;

class RethrowErrorHandler implements ErrorHandling.ErrorHandler {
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
