/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.remote;

public class RequestInitException extends RuntimeException {
}
