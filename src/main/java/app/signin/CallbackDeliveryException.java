/*
 * Unchecked exception; ResultsTracker's getTask and getKeys catch it and return null.
 */
package app.signin;

public class CallbackDeliveryException extends RuntimeException {}
