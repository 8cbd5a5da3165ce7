/*
 * Unchecked exception that ConnectionManager catches, then returns null, false or nothing.
 */
package app.account.rpc;

public class ServiceRuntimeException extends RuntimeException {
}
