/*
 * Reads a device identifier by loading a class by name through reflection and calling one of its
 * static single-String methods with up to four keys in turn. It stops at the first non-empty
 * result. If all four are empty, it falls back to Build.SERIAL. The result is returned only when
 * it differs from one rejected value; otherwise, or on any exception, the method returns null.
 */
package app.device;

import android.os.Build;

import java.lang.reflect.Method;

import strings.StringDecoder;
import app.location.TextHelper;

public class DeviceSerialReader {
    // Queries several values through a reflectively loaded getter, falling back to Build.SERIAL.
    public static String getDeviceSerial() {
        String serial = null;

        try {
            int key;
            int divisor;
            // Integer.parseInt("0") yields 0, so the else branch runs and sets key to 138 with a
            // divisor taken from nextRandomPositive.
            if (Integer.parseInt("0") != 0) {
                key = 1;
                divisor = 1;
            } else {
                key = 138;
                divisor = StringDecoder.nextRandomPositive();
            }
            // Each ternary tests a product modulo the same number. The branch taken, and so the
            // string passed to xorString, depends on that number. A zero divisor throws
            // ArithmeticException, which the catch below handles.
            Class<?> c = Class.forName(StringDecoder.xorString(key, divisor * 2 % divisor != 0 ? StringDecoder.xorString(124, "") : ""));
            int random = StringDecoder.nextRandomPositive();
            Method method = c.getMethod(StringDecoder.xorString(6, random * 4 % random == 0 ? "" : StringDecoder.xorString(57, "")), String.class);
            int random1 = StringDecoder.nextRandomPositive();
            String candidate = (String) method.invoke(c, StringDecoder.xorString(3, random1 * 2 % random1 == 0 ? "" : StringDecoder.xorString(53, "")));
            // If invoke returns null, this equals call throws NullPointerException. The catch then
            // leaves serial null.
            if (candidate.equals("")) {
                int random2 = StringDecoder.nextRandomPositive();
                candidate = (String) method.invoke(c, StringDecoder.xorString(8, random2 * 2 % random2 == 0 ? "" : StringDecoder.xorString(29, "")));
            }
            if (candidate.equals("")) {
                int random2 = StringDecoder.nextRandomPositive();
                candidate = (String) method.invoke(c, StringDecoder.xorString(58, random2 * 4 % random2 == 0 ? "" : TextHelper.decodeString("", 81)));
            }
            if (candidate.equals("")) {
                int random2 = StringDecoder.nextRandomPositive();
                candidate = (String) method.invoke(c, StringDecoder.xorString(-69, random2 * 2 % random2 != 0 ? StringDecoder.xorString(4, "") : ""));
            }
            // Build.SERIAL is used only after all four reflective lookups return empty strings.
            if (candidate.equals("")) {
                candidate = Build.SERIAL;
            }
            int random2 = StringDecoder.nextRandomPositive();
            // A candidate equal to this decoded string is treated as no value, so serial stays
            // null.
            if (!candidate.equals(StringDecoder.xorString(6, random2 * 5 % random2 != 0 ? StringDecoder.xorString(63, "") : ""))) {
                serial = candidate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serial;
    }
}
