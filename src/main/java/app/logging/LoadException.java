/*
 * Unchecked exception type with no fields or message of its own.
 */
package app.logging;

public class LoadException extends RuntimeException {
}
