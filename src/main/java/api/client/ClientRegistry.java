/*
 * Abstract base holding a static WeakHashMap of instances and a lock object, both created in a
 * static block; subclasses implement onError for an integer code.
 */
package api.client;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

public abstract class ClientRegistry {
    private static Object lock;
    @GuardedBy("sLock")
    private static Map<Object, ClientRegistry> instances;

    static {
        try {
            instances = new WeakHashMap();
            lock = new Object();
        } catch (InitException initException) {
        }
    }

    public abstract void onError(int code);

}
