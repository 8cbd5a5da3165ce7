/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.view;

public class ViewStateException extends RuntimeException {
}
