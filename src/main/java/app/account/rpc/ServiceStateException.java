/*
 * Unchecked exception caught in VersionMetadata, which falls back to a version of 0.
 */
package app.account.rpc;

public class ServiceStateException extends RuntimeException {
}
