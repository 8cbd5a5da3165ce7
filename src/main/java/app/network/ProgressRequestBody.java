/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress: writeTo streams the
 * wrapped body through a ProgressSink, which forwards bytes and after each write calls the
 * listener with the running total, the length, and the chunk index and count passed in at
 * construction.
 */
package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Sink;
import okio.ForwardingSink;
import okio.Okio;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;
    private final int chunkIndex;
    private final int chunkCount;

    public ProgressRequestBody(RequestBody body, int chunkIndex, int chunkCount, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
    }

    @Override
    public long contentLength() {
        // -1 stands for an unknown length, both when the wrapped body reports it and when asking
        // it throws IOException.
        long contentLength = -1L;

        try {
            contentLength = this.body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentLength;
    }

    @Override
    public MediaType contentType() {
        MediaType contentType = null;

        try {
            contentType = body.contentType();
        } catch (NetworkException ignored) {
        }

        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        ProgressSink progressSink = new ProgressSink(sink);
        BufferedSink bufferedSink = Okio.buffer(progressSink);
        body.writeTo(bufferedSink);
        // The flush pushes bytes still held in the Okio buffer through ProgressSink, so the final
        // progress call fires before writeTo returns.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onProgress(long numBytesRead, long totalNumBytesReadEstimate, int chunkIndex, int chunkCount);
    }

    final class ProgressSink extends ForwardingSink {
        private long totalRead = 0L;

        ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            totalRead += byteCount;
            // totalRead is cumulative; for a 3000-byte body written as 2048 then 952 bytes, the
            // listener sees 2048 of 3000, then 3000 of 3000.
            listener.onProgress(totalRead, owner().contentLength(), owner().chunkIndex, owner().chunkCount);
        }

        private ProgressRequestBody owner() {
            return ProgressRequestBody.this;
        }
    }
}
