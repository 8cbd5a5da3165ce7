/*
 * Unchecked exception that StartAction catches and discards when it replays onStart.
 */
package app.lifecycle;

public class StartFailedException extends java.lang.RuntimeException {
}
