/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package api.client;

public class ApiClientException extends RuntimeException {
}
