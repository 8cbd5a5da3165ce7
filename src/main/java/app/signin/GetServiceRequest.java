package app.signin;

/**
 * Marks a client that asks for a service.
 */
public interface GetServiceRequest {
}
