/*
 * Unchecked exception type with no message, fields or behaviour of its own.
 */
package app.availability;

public class ConfigException extends RuntimeException {

}
