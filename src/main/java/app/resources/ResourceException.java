/*
 * Declares an unchecked exception type with no members beyond RuntimeException's own.
 */
package app.resources;

public class ResourceException extends RuntimeException {
}
