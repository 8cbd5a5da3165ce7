/*
 * Provides one shared Glide Key whose updateDiskCacheKey writes nothing, so using it adds no bytes
 * to a disk cache key. The private constructor runs only in the static initializer and getInstance
 * returns that object, so with equals inherited from Object every reference to it compares equal.
 */
package cachekey;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import strings.StringDecoder;
import app.location.TextHelper;

public final class EmptySignature
implements Key {
    private static EmptySignature INSTANCE;

    static {
        try {
            INSTANCE = new EmptySignature();
        }
        catch (CacheKeyException e) {
        }
    }

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        int factor = 1;
        int seed;
        int key;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            key = 1;
        } else {
            seed = StringDecoder.seed();
            key = 149;
            factor = seed;
        }
        return StringDecoder.decode(key, factor * 5 % seed == 0 ? "" : TextHelper.decodeString("", 33));
    }
}
