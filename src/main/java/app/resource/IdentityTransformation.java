/*
 * Glide Transformation that returns the resource it is given unchanged, through one shared
 * instance for every type.
 */
package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {

    private IdentityTransformation() { }

    private static final Transformation<?> instance;
    static { try {
        instance = new IdentityTransformation();
    } finally {  } }

    /**
     * The unchecked cast works for any T because transform only returns its argument.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        try {
            return (IdentityTransformation<T>) instance;
        } finally {  }
    }

    @Override
    public Resource<T> transform( Context context, Resource<T> resource, int outWidth, int outHeight) {
        try {
            return resource;
        } finally {  }
    }

    /**
     * Adds nothing to the digest, so this transformation does not change any disk cache key.
     */
    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest) {
        // Do nothing.
    }
}
