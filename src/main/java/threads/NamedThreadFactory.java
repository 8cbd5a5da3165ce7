/*
 * Creates threads through the platform default factory and wraps each task in a PriorityRunnable
 * with priority 0. Each thread is named with the prefix followed by a counter that starts at 0 and
 * rises by one per thread.
 */
package threads;

import android.os.Process;
import app.account.rpc.Preconditions;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import strings.StringDecoder;

public class NamedThreadFactory implements ThreadFactory {
  private final AtomicInteger threadNumber = new AtomicInteger();
  private final ThreadFactory delegate = Executors.defaultThreadFactory();
  private final String namePrefix;
  private final int priority;

  public NamedThreadFactory(String namePrefix) {
    this(namePrefix, Process.THREAD_PRIORITY_DEFAULT);
  }

  private NamedThreadFactory(String namePrefix, int priority) {
    int random = StringDecoder.nextRandomPositive();
    this.namePrefix = Preconditions.checkNotNull(namePrefix, StringDecoder.xorString(73, random*4%random!=0?StringDecoder.xorString(126, ""):""));
    this.priority = Process.THREAD_PRIORITY_DEFAULT;
  }

  @Override public Thread newThread(Runnable task) {
    Thread thread = delegate.newThread(new PriorityRunnable(task, 0));
    // getAndIncrement is atomic, so concurrent calls still get distinct numbers. With prefix "io",
    // the first two threads are named "io0" and "io1".
    StringBuilder builder = new StringBuilder(13 + String.valueOf(namePrefix).length())
        .append(namePrefix).append("").append(threadNumber.getAndIncrement());
    thread.setName(builder+"");
    return thread;
  }
}
