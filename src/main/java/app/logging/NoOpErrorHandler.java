package app.logging;

class NoOpErrorHandler implements ErrorHandling.ErrorHandler {
    @Override
    public void handle(Throwable t) { }
}
