/*
 * Declares an unchecked exception type with no members beyond RuntimeException's own.
 */
package app.device;

public class TimeoutException extends RuntimeException {
}
