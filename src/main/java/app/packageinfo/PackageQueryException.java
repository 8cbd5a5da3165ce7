/*
 * Declares an unchecked exception type with no members beyond RuntimeException's own.
 */
package app.packageinfo;

public class PackageQueryException extends RuntimeException {
}
