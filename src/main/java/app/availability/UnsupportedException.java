/*
 * Unchecked exception class that adds no fields or methods to RuntimeException.
 */
package app.availability;

public class UnsupportedException extends RuntimeException {
}
