/*
 * Lets a ByteBuffer be read again from its start. The rewinder holds one buffer and resets its
 * position each time the buffer is handed out. The nested factory builds one rewinder per buffer
 * and reports ByteBuffer as its data class, so Glide can pair it with that kind of data.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Rewinds its ByteBuffer to the start before returning it. */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    /**
     * Shared with the caller: every rewind returns this same instance, so reads through it move
     * its position.
     */
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Calling position through Buffer binds the call to Buffer.position(int) rather than
        // ByteBuffer's covariant override; only the position is reset, and the limit stays as it
        // was.
        try {
            ((Buffer) buffer).position(0);
            return buffer;
        } catch (RewindException e) {
            return null;
        }
    }

    /**
     * Nothing to release, because the rewinder neither owns nor copies the buffer.
     */
    @Override
    public void cleanup() {
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            try {
                // Delegates to createRewinder, which wraps the given buffer as is.
                return createRewinder(data);
            } catch (RewindException e) {
                return null;
            }
        }

        public DataRewinder<ByteBuffer> createRewinder(ByteBuffer buffer) {
            try {
                return new ByteBufferRewinder(buffer);
            } catch (RewindException e) {
                return null;
            }
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
