/*
 * Unchecked exception with no fields; ParcelableKey catches it in equals and toString.
 */
package app.account.rpc;

public class ParcelException extends RuntimeException {
}
