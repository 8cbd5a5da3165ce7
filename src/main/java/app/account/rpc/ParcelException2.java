/*
 * An unchecked exception. BundleResultCreator.createFromParcel catches it and returns null.
 */
package app.account.rpc;

public class ParcelException2 extends RuntimeException {}
