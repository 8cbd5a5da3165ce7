/*
 * Unchecked exception with no added members, caught by the cache key classes.
 */
package cachekey;

public class CacheKeyException
extends RuntimeException {
}
