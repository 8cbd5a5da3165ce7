/*
 * Unchecked exception type for the maps package with no added behavior.
 */
package app.maps;

public class InfoWindowException extends java.lang.RuntimeException {
}
