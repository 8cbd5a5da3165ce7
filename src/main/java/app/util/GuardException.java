/*
 * Unchecked exception without a message, which MarkerStyles catches to return null or skip
 * styling.
 */
package app.util;

public class GuardException extends RuntimeException {
    public GuardException() {
    }
}
