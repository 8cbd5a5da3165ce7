/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.signin;

public class UnsupportedFeatureException extends RuntimeException {
}
