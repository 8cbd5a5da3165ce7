/*
 * Unchecked exception that RemoteCallbackProxy swallows in two listener-registration calls.
 */
package app.loader;

public class ConnectionLostException extends RuntimeException {
}
