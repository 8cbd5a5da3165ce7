/*
 * Unchecked exception that adds no fields, messages or constructors.
 */
package app.api2;

public class ConfigException extends RuntimeException {
}
