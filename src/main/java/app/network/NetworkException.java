/*
 * Unchecked exception type with no fields or message of its own.
 */
package app.network;

public class NetworkException extends RuntimeException {
}
