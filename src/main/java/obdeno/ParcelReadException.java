/*
 * Unchecked exception with no added members; SafeParcelReader methods catch it and return
 * defaults.
 */
package obdeno;

public class ParcelReadException
extends RuntimeException {
}
