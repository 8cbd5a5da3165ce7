/*
 * Unchecked exception type that adds no fields or constructors.
 */
package app.service;

public class RemoteCallException extends RuntimeException {
}
