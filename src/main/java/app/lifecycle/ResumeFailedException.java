/*
 * Unchecked exception that ResumeAction catches and discards when it replays onResume.
 */
package app.lifecycle;

public class ResumeFailedException extends java.lang.RuntimeException {
}
