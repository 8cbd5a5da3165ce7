/*
 * Returns the calling thread's Looper. When the thread has none, Preconditions.checkState fails
 * with a message from StringDecoder.xorString.
 */
package app.location2;

import android.os.Looper;

import app.account.rpc.Preconditions;
import app.location.TextHelper;
import strings.StringDecoder;

public final class LooperChecks {
    /**
     * Looper.myLooper is read again for the result, and on the same thread it returns the value
     * just checked.
     */
    public static Looper requireLooper() {
        Looper looper = Looper.myLooper();
        int seed = 1;
        boolean hasLooper = looper != null;
        int divisor;
        int key;
        if (Integer.parseInt("0") != 0) {
            divisor = 1;
            key = 1;
        } else {
            seed = StringDecoder.seed();
            divisor = seed;
            key = 3;
        }
        Preconditions.checkState(hasLooper,
                StringDecoder.xorString(key, seed * 3 % divisor != 0 ? TextHelper.decode("", 74) : ""));
        return Looper.myLooper();
    }
}
