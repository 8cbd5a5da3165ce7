/*
 * Unchecked exception carrying no message or state of its own.
 */
package app.account.rpc;

public class ProcessException extends RuntimeException {
}
