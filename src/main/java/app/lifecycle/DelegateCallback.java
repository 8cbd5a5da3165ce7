/*
 * Receives the delegate once it exists; CallbackDispatcher is the implementation LifecycleHost
 * uses.
 */
package app.lifecycle;

public interface DelegateCallback<T extends LifecycleListener> {
    void accept(T t);
}
