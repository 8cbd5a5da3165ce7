package app.network;

import java.io.IOException;

import k5.e_2;
import k5.g_2;
import k5.h0_2;
import k5.l_2;
import k5.u_2;

import z4.d1_2;
import z4.s0_2;

public class ProgressResponseBody extends d1_2 {
    private final d1_2 body;
    private final ProgressListener listener;
    private final int chunkIndex;
    private final int chunkCount;

    public ProgressResponseBody(d1_2 body, int chunkIndex, int chunkCount, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
    }

    @Override
    public long a() {
        long contentLength = -1L;

        try {
            contentLength = this.body.a();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return contentLength;
    }

    @Override
    public s0_2 b() {
        s0_2 contentType = null;

        try {
            contentType = body.b();
        } catch (NetworkException ignored) {
        }

        return contentType;
    }

    @Override
    public void i(g_2 sink) {
        ProgressSink progressSink = new ProgressSink(sink);
        g_2 bufferedSink = u_2.a(progressSink);
        body.i(bufferedSink);
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onProgress(long numBytesRead, long totalNumBytesReadEstimate, int chunkIndex, int chunkCount);
    }

    final class ProgressSink extends l_2 {
        private long totalRead = 0L;

        ProgressSink(h0_2 delegate) {
            super(delegate);
        }

        @Override
        public void n(e_2 source, long byteCount) {
            super.n(source, byteCount);
            totalRead += byteCount;
            listener.onProgress(totalRead, owner().a(), owner().chunkIndex, owner().chunkCount);
        }

        private ProgressResponseBody owner() {
            return ProgressResponseBody.this;
        }
    }
}
