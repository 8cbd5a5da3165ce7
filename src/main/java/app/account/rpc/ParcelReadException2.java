/*
 * Unchecked exception that makes AuthAccountRequestCreator return null instead of a request.
 */
package app.account.rpc;

public class ParcelReadException2 extends RuntimeException {
}
