/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.util;

public class NotificationFailure extends RuntimeException {
}
