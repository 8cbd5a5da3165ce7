/*
 * Unchecked exception that ConnectedListenerAdapter catches and drops around delegate callbacks.
 */
package app.account.rpc;

public class RemoteCallbackException extends RuntimeException {

}
