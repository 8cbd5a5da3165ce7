/*
 * Static guards that throw when a caller's argument, state or thread fails a condition, and
 * otherwise return nothing or the checked value so a call can wrap an expression inline. Argument
 * checks throw IllegalArgumentException, state and thread checks IllegalStateException, and null
 * checks NullPointerException. Overloads differ only in how the message is built: none, a fixed
 * decoded text, String.valueOf of an object, or String.format of a template with arguments.
 */
package app.account.rpc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.location.TextHelper;
import strings.StringDecoder;
import util.ThreadUtils;

public final class Preconditions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * The template is formatted only when the check fails, so a passing check costs just the
     * varargs array.
     */
    public static void checkArgument(boolean expression, String messageTemplate, Object... messageArgs) {
        if (!expression) {
            // A template whose specifiers do not fit the arguments, such as "%d" with a String,
            // makes String.format throw an IllegalFormatException instead of the intended
            // exception.
            throw new IllegalArgumentException(String.format(messageTemplate, messageArgs));
        }
    }

    public static void checkHandlerThread(Handler handler) {
        checkHandlerThread(handler, StringDecoder.decodeString(4, ""));
    }

    public static void checkHandlerThread(Handler handler, String message) {
        // Loopers are compared by identity; on a thread without a Looper, myLooper returns null,
        // which never matches a Handler's looper, so the check fails there, and a null handler
        // throws NullPointerException.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkMainThread(String message) {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty is true for both null and "", so either one throws.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(StringDecoder.decodeString(105, ""));
        }
        return string;
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /**
     * Returns its argument unchanged, so callers can check and assign in one expression, as in a
     * field initialiser.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException(TextHelper.decodeString("", 2537));
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, String messageTemplate, Object... messageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(messageTemplate, messageArgs));
        }
    }
}
