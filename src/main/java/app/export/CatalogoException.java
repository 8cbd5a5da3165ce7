/*
 * Unchecked exception with no message or cause, caught by the catalogue-count task.
 */
package app.export;

public class CatalogoException extends RuntimeException {
}
