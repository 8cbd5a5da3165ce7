/*
 * Unchecked exception type with no fields or message of its own.
 */
package app.logging;

public class CacheException extends RuntimeException {
}
