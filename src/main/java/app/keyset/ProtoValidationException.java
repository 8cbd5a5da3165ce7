/*
 * Unchecked exception type adding nothing beyond what RuntimeException already provides.
 */
package app.keyset;

public class ProtoValidationException extends RuntimeException {
}
