/*
 * Unchecked exception type; onStart in this package catches it.
 */
package app.bico.confirm;

public class FragmentStateException extends RuntimeException {
}
