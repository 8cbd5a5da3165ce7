/*
 * Carries any object inside a RemoteService binder stub so it can travel where a binder interface
 * is expected, and recovers it later. unwrap returns the value directly from a local wrapper. For
 * any other binder it uses reflection to read the single non-synthetic field declared on the
 * binder's class. It throws IllegalArgumentException when there is not exactly one such field,
 * when that field is already accessible, or when reading it fails.
 */
package app.lifecycle;

import android.os.IBinder;

import java.lang.reflect.Field;

import app.location.TextHelper;
import strings.StringDecoder;

public final class ObjectWrapper<T> extends RemoteService.Stub {

    private final T value;

    private ObjectWrapper(T value) {
        this.value = value;
    }

    /**
     * The cast is unchecked, and the caller chooses T, so a wrong type only appears as a
     * ClassCastException where the result is used.
     */
    public static <T> T unwrap(RemoteService remoteService) {
        if (remoteService instanceof ObjectWrapper) {
            return (T) ((ObjectWrapper) remoteService).value;
        }
        IBinder binder = remoteService.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        // A foreign binder is expected to hold the wrapped object in its only non-synthetic field.
        int count = 0;
        Field field = null;
        for (Field candidate : declaredFields) {
            if (!candidate.isSynthetic()) {
                count++;
                field = candidate;
            }
        }
        if (count == 1) {
            if (field.isAccessible()) {
                int offset = TextHelper.randomOffset();
                throw new IllegalArgumentException(TextHelper.decodeString(offset * 2 % offset != 0 ? TextHelper.decodeString("", 9) : "", -64));
            }
            field.setAccessible(true);
            try {
                return (T) field.get(binder);
            } catch (NullPointerException e) {
                int offset = TextHelper.randomOffset();
                throw new IllegalArgumentException(TextHelper.decodeString(offset * 2 % offset != 0 ? StringDecoder.decodeString(3, "") : "", 455), e);
            } catch (IllegalAccessException e2) {
                int offset = TextHelper.randomOffset();
                throw new IllegalArgumentException(TextHelper.decodeString(offset * 4 % offset == 0 ? "" : StringDecoder.decodeString(32, ""), 37), e2);
            }
        }
        // The message ends with the count of all declared fields, synthetic ones included. For
        // example, two plain fields plus one synthetic field fail the check with a count of 2, and
        // the message ends with 3.
        int length = declaredFields.length;
        StringBuilder sb = new StringBuilder(64);
        int offset = TextHelper.randomOffset();
        throw new IllegalArgumentException(sb.append(TextHelper.decodeString(offset * 4 % offset == 0 ? "" : TextHelper.decodeString("", 123), -2)).append(length).toString());
    }

    /**
     * Every call creates a new wrapper; equal values still give distinct binders.
     */
    public static <T> RemoteService wrap(T t) {
        try {
            return new ObjectWrapper<>(t);
        } catch (WrapFailedException e) {
            return null;
        }
    }
}
