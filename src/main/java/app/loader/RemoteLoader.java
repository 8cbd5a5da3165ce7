/*
 * Builds an IRemoteLoader and caches it in a static field. getLoader returns the cached loader if
 * present; otherwise it checks service availability, obtains a module context through
 * getRemoteContext (cached in appContext and loaded by loadModuleContext with DynamiteModule plus
 * a fallback), loads a class by name from that context's class loader, instantiates it
 * reflectively as an IBinder, and wraps it in RemoteLoaderProxy unless it already implements
 * IRemoteLoader in-process. The loader is stored only after initialize succeeds, so any failure
 * leaves the cache empty and the next call repeats the whole sequence.
 */
package app.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import app.account.rpc.Preconditions;
import app.availability.GoogleServiceException;
import app.availability.ServicesFacade;
import app.lifecycle.ObjectWrapper;
import app.location.TextHelper;
import strings.StringDecoder;
import maps.parcel.RemoteRuntimeException;

public class RemoteLoader {

    public static IRemoteLoader getLoader(Context context) throws GoogleServiceException {
        // A null context fails here, before the cache is consulted.
        Preconditions.checkNotNull(context);
        IRemoteLoader loader = remoteLoader;
        if (loader != null) {
            return loader;
        }
        // A nonzero availability code aborts with GoogleServiceException carrying that code; zero
        // lets loading continue.
        int availabilityCode = ServicesFacade.availabilityCode(context, 13400000);
        if (availabilityCode != 0) {
            throw new GoogleServiceException(availabilityCode);
        }
        int parseInt = Integer.parseInt("0");
        int offset = 1;
        IRemoteLoader created = null;
        int first;
        int divisor;
        String tag;
        if (parseInt != 0) {
            first = 1;
            divisor = 1;
            tag = null;
        } else {
            tag = EMPTY_TEXT;
            first = TextHelper.randomOffset();
            divisor = first;
        }
        String message;
        if (first * 4 % divisor != 0) {
            message = StringDecoder.decode(36, "");
        } else {
            message = "";
        }
        int step;
        String text;
        if (Integer.parseInt("0") != 0) {
            step = 10;
            text = "0";
        } else {
            message = TextHelper.decode(message, 114);
            step = 13;
            text = "0";
        }
        Context remoteContext;
        if (step != 0) {
            // Logged under the EMPTY_TEXT tag before the module context is loaded.
            Log.i(tag, message);
            remoteContext = getRemoteContext(context);
            text = "0";
        } else {
            remoteContext = null;
        }
        int classDivisor;
        ClassLoader classLoader;
        if (Integer.parseInt(text) != 0) {
            classDivisor = 1;
            classLoader = null;
        } else {
            // The class is resolved through the module context's class loader, so it comes from
            // the module's code rather than the app's.
            classLoader = remoteContext.getClassLoader();
            offset = TextHelper.randomOffset();
            classDivisor = offset;
        }
        String className;
        if (offset * 5 % classDivisor != 0) {
            className = TextHelper.decode("", 53);
        } else {
            className = "";
        }
        // instantiateByName returns an unchecked T, so the cast to IBinder throws
        // ClassCastException if the loaded class is not a binder.
        IBinder binder = (IBinder) instantiateByName(classLoader, Integer.parseInt("0") == 0 ? TextHelper.decode(className, 455) : className);
        if (binder != null) {
            int value = TextHelper.randomOffset();
            // queryLocalInterface returns a non-null interface only when the binder's
            // implementation lives in this process; then it is used directly with no proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface(TextHelper.decode(value * 3 % value == 0
                    ? "" : TextHelper.decode("", 5), 199));
            if (queryLocalInterface instanceof IRemoteLoader) {
                created = (IRemoteLoader) queryLocalInterface;
            } else {
                // Otherwise calls cross processes through RemoteLoaderProxy.
                created = new RemoteLoaderProxy(binder);
            }
        }
        try {
            // getRemoteContext now returns the cached appContext, so the resources come from the
            // same module context whose class loader was used above.
            created.initialize(ObjectWrapper.wrap(getRemoteContext(context).getResources()), ServicesFacade.version);
        } catch (RemoteException e) {
            // Rethrown unchecked, and the loader is not cached.
            throw new RemoteRuntimeException(e);
        }
        remoteLoader = created;
        return remoteLoader;
    }

    /**
     * Module context kept for the life of the process; the annotation silences lint's warning
     * about a static Context field.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext;
    /**
     * Null until a getLoader call completes initialize; checked first on every getLoader call.
     */
    private static IRemoteLoader remoteLoader;
    /**
     * Used as the log tag in getLoader and loadModuleContext.
     */
    private static final String EMPTY_TEXT = "";

    /**
     * Creates an instance through the public no-argument constructor. InstantiationException
     * (abstract class, interface, no such constructor) and IllegalAccessException (inaccessible
     * constructor) are rethrown as IllegalStateException with the class name appended to a decoded
     * prefix. The cast to T is unchecked, so a wrong type surfaces at the caller's assignment.
     */
    private static <T> T instantiate(Class<?> loadClass) {
        try {
            return (T) loadClass.newInstance();
        } catch (InstantiationException e) {
            int value = StringDecoder.randomOffset();
            String prefix = StringDecoder.decode(109,
                    value * 2 % value == 0 ? ""
                    : TextHelper.decode("", 29));
            throw new IllegalStateException(prefix + loadClass.getName());
        } catch (IllegalAccessException e) {
            int value = StringDecoder.randomOffset();
            String prefix = StringDecoder.decode(4,
                    value * 4 % value == 0 ? ""
                    : TextHelper.decode("", 54));
            throw new IllegalStateException(prefix + loadClass.getName());
        }
    }

    /**
     * A null class loader is rejected by checkNotNull; an unknown class name becomes an
     * IllegalStateException that names it.
     */
    private static <T> T instantiateByName(ClassLoader classLoader, String className) {
        try {
            return instantiate(Preconditions.checkNotNull(classLoader).loadClass(className));
        } catch (ClassNotFoundException e) {
            int value = TextHelper.randomOffset();
            String prefix = TextHelper.decode(value * 2 % value == 0 ? "" : StringDecoder.decode(122, ""), 6);
            throw new IllegalStateException(prefix + className);
        }
    }

    /**
     * Returns the cached module context or loads it. If loadModuleContext throws
     * ParcelFormatException the assignment never runs, appContext stays null and null is returned,
     * so the next call tries the load again.
     */
    private static Context getRemoteContext(Context context) {
        try {
            Context context2 = appContext;
            if (context2 != null) {
                return context2;
            }
            appContext = loadModuleContext(context);
            return appContext;
        } catch (ParcelFormatException unused) {
            return null;
        }
    }

    /**
     * Asks DynamiteModule for the module with PREFER_REMOTE; any exception is logged at error
     * level together with its stack trace.
     */
    private static Context loadModuleContext(Context context) {
        Context moduleContext;
        try {
            int value = TextHelper.randomOffset();
            moduleContext = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE,
                    TextHelper.decode(value * 5 % value != 0 ? TextHelper.decode("", 124) : "",
                    315)).getModuleContext();
        } catch (Exception e) {
            String tag = EMPTY_TEXT;
            int parseInt = Integer.parseInt("0");
            int offset = 1;
            int factor;
            int divisor;
            if (parseInt != 0) {
                factor = 1;
                divisor = 1;
            } else {
                offset = TextHelper.randomOffset();
                factor = 4;
                divisor = offset;
            }
            String message;
            if (offset * factor % divisor == 0) {
                message = "";
            } else {
                message = StringDecoder.decode(34, "");
            }
            Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decode(message, -3) : message, e);
            // This fallback context is what getRemoteContext then caches.
            moduleContext = ServicesFacade.remoteContext(context);
        }
        return moduleContext;
    }
}
