/*
 * Unchecked exception that HandlerTaskRunner catches in its message callback and in runAsync.
 */
package app.thread;

public class TaskException extends RuntimeException {
}
