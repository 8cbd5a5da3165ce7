/*
 * Unchecked exception that SecurePrefs raises when encrypted preferences cannot be opened.
 */
package app.util;

public class PrefsReadException extends RuntimeException {
}
