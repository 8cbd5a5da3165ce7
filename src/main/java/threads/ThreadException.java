/*
 * Declares an unchecked exception type with no members of its own.
 */
package threads;

public class ThreadException extends RuntimeException {
}
