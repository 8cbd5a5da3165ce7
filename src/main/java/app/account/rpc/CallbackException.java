/*
 * Unchecked exception on which the ApiClientBase listener wrappers return null.
 */
package app.account.rpc;

public class CallbackException extends RuntimeException {

}
