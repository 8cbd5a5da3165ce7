/*
 * Unchecked exception with no message or cause, which FileCache catches around its directory
 * listing.
 */
package app.util;

public class CacheException extends RuntimeException {

    public CacheException() {
    }

}
