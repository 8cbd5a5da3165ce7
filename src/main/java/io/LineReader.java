/*
 * Reads lines from a byte stream through a reusable buffer, splitting on newline bytes and
 * dropping a carriage return just before one, then decoding with the given charset. The buffer
 * window runs from start to end; readLine consumes it and refills through fillBuffer, which throws
 * EOFException once the stream is exhausted. close and readLine both lock on the stream, and a
 * null buffer marks the reader closed so later reads fail.
 */
package io;

import app.location.TextHelper;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import strings.StringDecoder;

class LineReader implements Closeable {
  private final InputStream in;
  private final Charset charset;
  private byte[] buf;
  private int start;
  private int end;

  public LineReader(InputStream in, Charset charset) {
    this(in, 8192, charset);
  }

  public LineReader(InputStream in, int capacity, Charset charset) {
    if (in == null || charset == null) {
      throw new NullPointerException();
    }
    if (capacity < 0) {
      int random = TextHelper.randomOffset();
      throw new IllegalArgumentException(TextHelper.decodeString(random*3%random!=0?StringDecoder.xorString(14, ""):"", 1));
    }
    if (charset.equals(IoUtils.PRIMARY_CHARSET)) {
      this.in = in;
      this.charset = charset;
      this.buf = new byte[capacity];
    } else {
      int random = TextHelper.randomOffset();
      throw new IllegalArgumentException(TextHelper.decodeString(random*5%random==0?"":StringDecoder.xorString(120, ""), 3363));
    }
  }

  /**
   * end becomes -1 only in readLine's refill loop, so this turns true once a line in progress hits
   * the end of the stream.
   */
  public boolean isEndOfStream() {
    return end == -1;
  }

  /**
   * Overwrites the whole window, so callers must consume or copy start..end first; on end of
   * stream it throws before start and end change.
   */
  private void fillBuffer() throws IOException {
    int result = this.in.read(this.buf, 0, this.buf.length);
    if (result == -1) {
      throw new EOFException();
    }
    this.start = 0;
    this.end = result;
  }

  /**
   * The null check makes a second call do nothing instead of closing the stream twice.
   */
  @Override public void close() throws IOException {
    synchronized (this.in) {
      if (this.buf != null) {
        this.buf = null;
        this.in.close();
      }
    }
  }

  public String readLine() {
    try {
      synchronized (this.in) {
        if (this.buf == null) {
          int random = TextHelper.randomOffset();
          throw new IOException(TextHelper.decodeString(random*2%random!=0?TextHelper.decodeString("", 57):"", 75));
        }
        if (this.start >= this.end) {
          fillBuffer();
        }
        for (int i = this.start; i != this.end; ++i) {
          if (this.buf[i] == '\n') {
            // For buffered bytes "ab\r\n" with start 0, the newline is at index 3, lineEnd is 2
            // and the line is "ab".
            int lineEnd = (i != this.start && this.buf[i - 1] == '\r') ? i - 1 : i;
            String res = new String(this.buf, this.start, lineEnd - this.start, this.charset.name());
            this.start = i + 1;
            return res;
          }
        }

        // With no newline in the window, the bytes are copied out and reading continues. toString
        // drops a trailing '\r' left when "\r\n" is split across refills.
        ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (this.end - this.start)) {
          @Override
          public String toString() {
            int length = (count > 0 && this.buf[count - 1] == '\r') ? count - 1 : count;
            try {
              return new String(this.buf, 0, length, LineReader.this.charset.name());
            } catch (UnsupportedEncodingException e) {
              throw new AssertionError(e);
            }
          }
        };

        while (true) {
          out.write(this.buf, this.start, this.end - this.start);
          // Marks the window consumed before the refill; if that refill throws EOFException, the
          // partial line is lost and isEndOfStream reports true.
          this.end = -1;
          fillBuffer();

          for (int i = this.start; i != this.end; ++i) {
            if (this.buf[i] == '\n') {
              if (i != this.start) {
                out.write(this.buf, this.start, i - this.start);
              }
              this.start = i + 1;
              return out.toString();
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
