/*
 * Unchecked exception; SimpleResource.getResourceClass catches it and returns null.
 */
package app.resource;

public class ResourceValueException extends RuntimeException {
}
