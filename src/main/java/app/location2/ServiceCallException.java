/*
 * Unchecked exception type with no fields, constructors or message of its own.
 */
package app.location2;

public class ServiceCallException extends RuntimeException {
}
