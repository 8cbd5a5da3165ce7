/*
 * Unchecked exception on which ParcelableKeyCreator returns null instead of a key.
 */
package app.account.rpc;

public class ParcelReadException extends RuntimeException {

}
