/*
 * Declares an unchecked exception type with no members of its own.
 */
package threads;

public class TaskFailure extends RuntimeException {
}
