/*
 * Declares an unchecked exception type with no members of its own.
 */
package io;

public class IoFailure extends RuntimeException {
}
