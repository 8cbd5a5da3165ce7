package app.resource;

import app.account.rpc.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple {@link Resource} implementation that always wraps a non-null object and needs no pooling or resource
 * management.
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(T value) {
        try {
            this.value = Preconditions.checkNotNull(value);
        } finally {  }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<T> getResourceClass() {
        try {
            return (Class<T>) value.getClass();
        } catch (ResourceValueException ex) { return null; }
    }

    @Override
    public final T get() {
        try {
            return value;
        } finally {  }
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // no-op by default
    }
}
