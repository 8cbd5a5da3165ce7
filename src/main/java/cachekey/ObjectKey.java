/*
 * Wraps one value as a Glide cache key. The disk key is built from the bytes of the value's
 * toString, while equals and hashCode delegate to the value itself, so two keys can match as
 * objects yet differ on disk, or the reverse. toString renders a decoded prefix, the value and a
 * closing brace.
 */
package cachekey;

import java.security.MessageDigest;

import app.account.rpc.Preconditions;
import com.bumptech.glide.load.Key;
import strings.StringDecoder;
import app.location.TextHelper;

public final class ObjectKey
implements Key {
    private final Object value;

    /**
     * Stores the argument as returned by Preconditions.checkNotNull; the other methods dereference
     * value with no further null check.
     */
    public ObjectKey(Object object) {
        this.value = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            // Two values with the same string form produce the same digest input even if their
            // equals disagrees.
            messageDigest.update(this.value.toString().getBytes(CHARSET));
        }
        catch (CacheKeyException cacheKeyException) {
        }
    }

    @Override
    public boolean equals(Object object) {
        try {
            if (object instanceof ObjectKey) {
                ObjectKey objectKey = (ObjectKey)object;
                boolean skip = Integer.parseInt("0") != 0;
                Object ownValue = null;
                if (skip) {
                    objectKey = null;
                } else {
                    ownValue = this.value;
                }
                // Integer.parseInt("0") is zero, so ownValue is this key's value and the two
                // wrapped values are compared with its equals.
                return ownValue.equals(objectKey.value);
            }
        }
        catch (CacheKeyException cacheKeyException) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            // Delegating to the wrapped value keeps equal keys hashing alike, as equals requires.
            return this.value.hashCode();
        }
        catch (CacheKeyException cacheKeyException) {
            return 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean skip = Integer.parseInt("0") != 0;
        int seed = skip ? 1 : TextHelper.randomOffset();
        int factor = !skip ? 2 : 1;
        String prefix = seed * factor % seed != 0 ? StringDecoder.decode(88, "") : "";
        if (Integer.parseInt("0") == 0) {
            prefix = TextHelper.decodeString(prefix, 5);
        }
        // The result is the decoded prefix, then the value's toString, then a closing brace.
        stringBuilder.append(prefix);
        stringBuilder.append(this.value);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
