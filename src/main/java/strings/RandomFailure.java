/*
 * Declares an unchecked exception type with no members of its own.
 */
package strings;

public class RandomFailure extends RuntimeException {
}
