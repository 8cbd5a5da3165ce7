package app.export;

public class StorageException extends RuntimeException {
    // no logic
}
