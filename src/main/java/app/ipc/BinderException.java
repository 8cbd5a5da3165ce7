/*
 * Unchecked exception type with no fields or message of its own.
 */
package app.ipc;

public class BinderException extends RuntimeException {
}
