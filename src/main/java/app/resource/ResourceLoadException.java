/*
 * Unchecked exception that has only the default constructor and no message.
 */
package app.resource;

public class ResourceLoadException extends RuntimeException {
}
