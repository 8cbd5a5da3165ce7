/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.lifecycle;

public class RestoreFailedException extends RuntimeException {
}
