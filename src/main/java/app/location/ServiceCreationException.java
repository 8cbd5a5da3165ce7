/*
 * Unchecked exception caught by LocationClientFactory.createClient, which then returns null.
 */
package app.location;

public class ServiceCreationException extends RuntimeException {
}
