/*
 * Creates one shared ExecutorService in the static initializer, through ExecutorFactories with a
 * NamedThreadFactory, and hands it out unchanged from getExecutor.
 */
package app.signin;

import java.util.concurrent.ExecutorService;

import app.concurrent.ExecutorFactories;
import strings.StringDecoder;
import threads.NamedThreadFactory;

public final class ExecutorHolder {

  private static final ExecutorService executor;

  static {
    ExecutorService service;

    try {
      int value;
      service = ExecutorFactories.getFactory().newExecutor(
          2,
          new NamedThreadFactory(
              StringDecoder.decode(6,
                  (value = StringDecoder.randomValue()) * 2 % value == 0 ? "" : StringDecoder.decode(77, ""))
          ),
          9
      );
    } catch (ExecutorUnavailableException e) {
      // If the factory throws ExecutorUnavailableException, getExecutor returns null for the whole
      // life of the class.
      service = null;
    }

    executor = service;
  }

  public static ExecutorService getExecutor() {
    return executor;
  }
}
