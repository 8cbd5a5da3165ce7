/*
 * Runs a task after setting the calling thread's Android priority to the stored value.
 */
package threads;

import android.os.Process;

final class PriorityRunnable implements Runnable {
  private final Runnable delegate;
  private final int priority;

  public PriorityRunnable(Runnable delegate, int priority) {
    this.delegate = delegate;
    this.priority = priority;
  }

  /**
   * A TaskFailure thrown by the task is swallowed; other exceptions still propagate.
   */
  @Override public final void run() {
    try {
      Process.setThreadPriority(priority);
      delegate.run();
    } catch (TaskFailure ignored) {
    }
  }
}
