/*
 * Unchecked exception with no added members; SafeParcelWriter methods catch it with empty
 * handlers.
 */
package obdeno;

public class ParcelWriteException
extends RuntimeException {
}
