/*
 * Unchecked exception that declares no message, cause or state.
 */
package app.account.rpc;

public class ResourceNotFoundException extends RuntimeException {
}
