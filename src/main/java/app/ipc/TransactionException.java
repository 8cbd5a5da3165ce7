/*
 * Unchecked exception with no message, cause or added state.
 */
package app.ipc;

public class TransactionException extends RuntimeException {
}
