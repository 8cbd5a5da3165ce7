/*
 * Unchecked exception type that LifecycleHost's lifecycle methods catch and discard.
 */
package app.lifecycle;

public class LifecycleException extends java.lang.RuntimeException {
}
