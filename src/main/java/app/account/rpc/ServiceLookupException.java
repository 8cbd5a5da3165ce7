/*
 * Unchecked exception; ServiceBinding's callback lookups catch it and return false.
 */
package app.account.rpc;

public class ServiceLookupException extends RuntimeException {
}
