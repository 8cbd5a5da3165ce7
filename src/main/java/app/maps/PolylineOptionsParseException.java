/*
 * Unchecked exception; only the implicit constructor exists, so getMessage answers null.
 */
package app.maps;

public class PolylineOptionsParseException extends java.lang.RuntimeException {
}
