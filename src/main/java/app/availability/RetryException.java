/*
 * Unchecked exception with no fields; CachedBytes' static initializer catches and rethrows it.
 */
package app.availability;

public class RetryException extends RuntimeException {
}
