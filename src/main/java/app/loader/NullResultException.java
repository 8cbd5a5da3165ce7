/*
 * Unchecked exception that RemoteLoaderProxy.getRemoteCreator turns into a null result.
 */
package app.loader;

public class NullResultException extends RuntimeException {
}
