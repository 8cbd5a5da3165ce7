/*
 * Unchecked exception with only the implicit constructor, carrying no message.
 */
package errors;

public class MenuException extends RuntimeException {
}
