/*
 * Small object helpers: a null-tolerant equality test, a varargs hash and a builder that formats
 * an object's simple class name followed by name and value entries inside braces. The builder
 * gathers entries in insertion order and joins them only when toString is called.
 */
package app.account.rpc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import strings.StringDecoder;

public final class ObjectUtils {
    /**
     * Same reference, including both null, is equal; otherwise a must be non-null and a.equals(b)
     * must hold, and a ComparisonException thrown by equals counts as unequal.
     */
    public static boolean equal(Object a, Object b) {
        if (a != b) {
            try {
                if (a == null || !a.equals(b)) {
                    return false;
                }
            } catch (ComparisonException ignored) {
                return false;
            }
        }

        return true;
    }

    public static int hash(Object... values) {
        // Order matters, since Arrays.hashCode folds elements in sequence; with no arguments it
        // hashes an empty array and returns 1.
        return Arrays.hashCode(values);
    }

    /**
     * A null instance makes checkNotNull throw NullPointerException, which is not caught here and
     * reaches the caller.
     */
    public static ToStringHelper toStringHelper(Object instance) {
        try {
            return new ToStringHelper(instance);
        } catch (ComparisonException ignored) {
            return null;
        }
    }

    public static final class ToStringHelper {
        private final Object target;

        private final List<String> values;

        private ToStringHelper(Object instance) {
            target = Preconditions.checkNotNull(instance);
            values = new ArrayList();
        }

        public final ToStringHelper add(String fieldName, Object fieldValue) {
            List<String> list = values;
            String name = Preconditions.checkNotNull(fieldName);
            // String.valueOf turns a null value into "null", so null fields still print; a null
            // fieldName throws NullPointerException first.
            String value = String.valueOf(fieldValue);
            // The capacity is only a sizing hint for the builder; the text appended is just the
            // name followed by the value.
            StringBuilder stringBuilder = new StringBuilder(
                    name.length() + 1 + value.length());
            stringBuilder.append(name);
            stringBuilder.append("");
            stringBuilder.append(value);
            list.add(stringBuilder.toString());
            return this;
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append(target.getClass().getSimpleName());
            stringBuilder.append('{');
            int size = values.size();
            // The separator is appended only between entries, so two entries give one separator
            // and an empty helper prints just the class name and "{}".
            for (int i = 0; i < size; i++) {
                stringBuilder.append(values.get(i));
                if (i < size - 1) {
                    stringBuilder.append(StringDecoder.decodeString(-52, ""));
                }
            }

            return stringBuilder.append('}').toString();
        }
    }

}
