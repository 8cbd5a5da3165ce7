/*
 * Unchecked exception that leaves ServiceRequest.CREATOR null if thrown while building it.
 */
package app.account.rpc;

public class ParcelableException extends RuntimeException {

}
