/*
 * Declares an unchecked exception type with no members beyond RuntimeException's own.
 */
package app.errors2;

public class ValidationException extends RuntimeException {
}
