package connection;

/**
 * Unchecked exception with no fields or message.
 */
public class ConnectionManager extends RuntimeException {
}
