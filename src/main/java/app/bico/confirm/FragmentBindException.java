/*
 * Unchecked exception type with no state of its own.
 */
package app.bico.confirm;

public class FragmentBindException extends RuntimeException {
}
