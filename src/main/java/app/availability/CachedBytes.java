package app.availability;

import java.lang.ref.WeakReference;

/**
 * Keeps the loaded bytes behind a weak reference and loads them again once they have been collected.
 */
abstract class CachedBytes extends CertificateHash {
    private static final WeakReference<byte[]> EMPTY;
    private WeakReference<byte[]> cachedBytes;

    static {
        try {
            EMPTY = new WeakReference<>(null);
        } catch (RetryException e) {
            throw e;
        }
    }

    CachedBytes(byte[] bytes) {
        super(bytes);
        cachedBytes = EMPTY;
    }

    @Override
    final byte[] getCertificateBytes() {
        synchronized (this) {
            byte[] bytes = cachedBytes.get();
            if (bytes == null) {
                bytes = loadBytes();
                cachedBytes = (new WeakReference<>(bytes));
            }

            return bytes;
        }
    }

    protected abstract byte[] loadBytes();
}
