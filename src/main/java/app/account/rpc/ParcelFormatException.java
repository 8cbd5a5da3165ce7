/*
 * An unchecked exception that the static block of BundleResult catches while it builds CREATOR.
 */
package app.account.rpc;

public class ParcelFormatException extends RuntimeException {}
