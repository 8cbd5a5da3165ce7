/*
 * Unchecked exception type for the maps package with no added behavior.
 */
package app.maps;

public class MapLoadException extends java.lang.RuntimeException {
}
