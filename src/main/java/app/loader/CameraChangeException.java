/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.loader;

public class CameraChangeException extends RuntimeException {
}
