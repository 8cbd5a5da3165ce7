/*
 * Unchecked exception with nothing but its type to report.
 */
package app.error;

public class AppException extends RuntimeException {
}
