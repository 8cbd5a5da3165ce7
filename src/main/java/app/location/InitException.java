/*
 * Unchecked exception with no fields, message or constructor of its own.
 */
package app.location;

public class InitException extends RuntimeException {
}
