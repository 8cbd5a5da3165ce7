/*
 * Shared I/O helpers: two charsets resolved once when the class loads, a recursive directory
 * emptier, and a close helper that drops checked failures. Checked exceptions from deletion pass
 * through the generic rethrow helper, so callers get an IOException that no signature declares.
 */
package io;

import app.location.TextHelper;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import strings.StringDecoder;

final class IoUtils {
  static final Charset PRIMARY_CHARSET;
  static final Charset SECONDARY_CHARSET;

  static {
    int random = TextHelper.randomOffset();
    PRIMARY_CHARSET = Charset.forName(TextHelper.decodeString(random*3%random!=0?StringDecoder.xorString(51, ""):"", 145));
    int random2 = TextHelper.randomOffset();
    SECONDARY_CHARSET = Charset.forName(TextHelper.decodeString(random2*5%random2==0?"":TextHelper.decodeString("", 123), -51));
  }

  /**
   * Empties dir depth-first but leaves dir itself: each subdirectory is emptied before its own
   * delete. It stops at the first failure, and entries already removed stay gone.
   */
  static void deleteContents(File dir) {
    try {
      File[] files = dir.listFiles();
      // listFiles returns null when dir is not a directory or cannot be read.
      if (files == null) {
        int random = StringDecoder.nextRandomPositive();
        throw new IOException(StringDecoder.xorString(45, random*3%random==0?"":StringDecoder.xorString(61, ""))+dir);
      }
      for (File file : files) {
        if (file.isDirectory()) deleteContents(file);
        if (!file.delete()) {
          int random = StringDecoder.nextRandomPositive();
          throw new IOException(StringDecoder.xorString(351, random*3%random==0?"":StringDecoder.xorString(47, ""))+file);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A null argument does nothing; runtime exceptions from close still propagate while checked ones
   * are dropped.
   */
  static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
