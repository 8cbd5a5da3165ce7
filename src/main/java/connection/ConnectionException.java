/*
 * Unchecked exception with only the implicit constructor, carrying no message.
 */
package connection;

public class ConnectionException extends RuntimeException {
}
