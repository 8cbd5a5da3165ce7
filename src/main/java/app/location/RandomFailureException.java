/*
 * Unchecked exception caught by TextHelper.randomOffset, which then returns 0 instead of a seed.
 */
package app.location;

public class RandomFailureException extends RuntimeException {
}
