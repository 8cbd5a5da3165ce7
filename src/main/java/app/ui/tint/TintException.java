/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.ui.tint;

public class TintException extends RuntimeException {
}
