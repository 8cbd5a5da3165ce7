package app.export;

public class ExportException extends RuntimeException {
    // no logic
}
