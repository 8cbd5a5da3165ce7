package app.export;

public class ReadException extends RuntimeException {
    // no logic
}
