/*
 * Unchecked exception that several of MapLifecycleProxy's void lifecycle calls catch and discard.
 */
package app.loader;

public class RemoteCallException extends RuntimeException {}
