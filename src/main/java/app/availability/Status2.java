/*
 * Status2 is a parcelable result made of a status code, an optional PendingIntent and an optional
 * message, plus a version number that the public constructors set to 1. isSuccess treats code 0 as
 * success, and hasResolution needs a nonzero code together with an intent. equals and hashCode use
 * the code, intent and message but not the version. writeToParcel writes all four values as
 * numbered fields between a begun and a finished object header. toString labels each of the three
 * values and names the code through getStatusCodeString, which maps listed codes to decoded text
 * and any other code to a decoded prefix followed by the number.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import app.account.rpc.ObjectUtils;
import app.location.TextHelper;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;

/**
 * Parcelable result holding a status code, an optional resolution intent and a message.
 */
public final class Status2 extends AbstractSafeParcelable {
    /**
     * Code 0 is the value isSuccess accepts and hasResolution rejects; equals, hashCode, toString
     * and parcel field 2 all read it.
     */
    private final int statusCode;
    /**
     * Null when built through the one- or two-argument constructors; written as parcel field 4.
     */
    private final String statusMessage;
    /**
     * Null from the one-argument constructor; hasResolution needs it non-null, and it is written
     * as parcel field 3.
     */
    private final PendingIntent pendingIntent;
    /**
     * Built with code 0 through the one-argument constructor, so it has version 1, no intent and
     * no message, and isSuccess returns true for it.
     */
    public static final Status2 UNKNOWN;
    /**
     * Every public constructor passes 1, so only the package-private four-argument constructor can
     * set another value. It goes to the parcel as field 1, but equals and hashCode ignore it.
     */
    private final int version;
    /**
     * Android reads a Parcelable's static CREATOR field to rebuild instances from a parcel; here
     * it is a StatusCreator.
     */
    public static final Parcelable.Creator<Status2> CREATOR;

    static {
        // The DecodeException catch rethrows the same exception, so a failure while building
        // UNKNOWN or CREATOR still aborts class initialization.
        try {
            UNKNOWN = new Status2(0);
            CREATOR = new StatusCreator();
        } catch (DecodeException e) {
            throw e;
        }
    }

    /**
     * Delegates with a null intent and a null message, reaching the four-argument constructor with
     * version 1.
     */
    public Status2(int statusCode) {
        this(statusCode, null, null);
    }

    /**
     * Unlike the public constructors, this one takes the version first and the message last, so
     * callers must pass arguments in that order; it stores them unchanged.
     */
    Status2(int version, int statusCode, PendingIntent pendingIntent, String statusMessage) {
        this.version = version;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.statusMessage = statusMessage;
    }

    /**
     * Same as the three-argument form with a null message.
     */
    public Status2(int statusCode, PendingIntent pendingIntent) {
        this(statusCode, pendingIntent, null);
    }

    /**
     * Fixes the version at 1; every public construction path passes through here.
     */
    public Status2(int statusCode, PendingIntent pendingIntent, String statusMessage) {
        this(1, statusCode, pendingIntent, statusMessage);
    }

    /**
     * Routes the code in three layers. Code 99 skips everything and falls to the final return.
     * Code 1500 skips the switches and uses the block after them. Any other code goes through the
     * first switch (-1 to 11) and then, through its default, the second switch (13 to 21), whose
     * own default handles everything left, including 12. Each branch returns StringDecoder.decode
     * of a fixed key and a second argument chosen by a divisibility test on StringDecoder.base().
     */
    static String getStatusCodeString(int statusCode) {
        // key99 is the decode key for code 99, which is 13. The fallback branch overwrites it with
        // 15 and uses it as a nonzero flag. seed starts at 1 and takes base() before any branch
        // reads it.
        int key99 = 13;
        int key15 = 5;
        int seed = 1;
        // Code 99 bypasses this whole block and reaches the last return with key 13.
        if (statusCode != 99) {
            // Decode key used only for code 1500, after both switches.
            int key1500 = 4;
            // Code 1500 bypasses the switches and reaches the return just after this block with
            // key 4.
            if (statusCode != 1500) {
                // key10, key4 and key1And11 are the keys for codes 10, 4, and both 1 and 11 (17
                // each); multiplier is read only by the fallback branch.
                int key10 = 24;
                int key4 = 22;
                int key1And11 = 17;
                int multiplier = 3;
                switch (statusCode) {
                    case -1:
                        {
                            int modulus;
                            int key;
                            // Integer.parseInt("0") evaluates to 0, so the else branch runs: key
                            // becomes 30, and both seed and modulus take StringDecoder.base().
                            // Every later parseInt("0") test in this class resolves the same way.
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = 30;
                                seed = modulus;
                            }
                            // The second argument is the empty literal when seed times 3 is a
                            // multiple of modulus, and the result of decode(87, "") otherwise.
                            // Because seed and modulus hold the same base() value, a base() of
                            // zero would make the remainder throw ArithmeticException.
                            return StringDecoder.decode(key,
                                    seed * 3 % modulus != 0
                                    ? StringDecoder.decode(87, "")
                                    : "");
                        }
                    // Key 1029; the test here uses seed times 4, and a zero remainder picks the
                    // empty literal.
                    case 0:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = 1029;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 4 % modulus == 0 ? ""
                                    : StringDecoder.decode(82, ""));
                        }
                    // Shares key1And11 with case 11, so both codes decode with key 17 and differ
                    // only in the multiplier (5 here, 2 there) and the nested fallback.
                    case 1:
                        {
                            int modulus;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key1And11 = 1;
                            } else {
                                seed = StringDecoder.base();
                                modulus = seed;
                            }
                            return StringDecoder.decode(key1And11,
                                    seed * 5 % modulus != 0 ? StringDecoder.decode(92, "")
                                    : "");
                        }
                    // Here base() is both the value and the divisor directly; key is 1323.
                    case 2:
                        {
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                key = 1;
                            } else {
                                seed = StringDecoder.base();
                                key = 1323;
                            }
                            return StringDecoder.decode(key,
                                    seed * 4 % seed != 0 ? StringDecoder.decode(107, "")
                                    : "");
                        }
                    // Key 1749; the fallback for a nonzero remainder comes from TextHelper.decode
                    // rather than StringDecoder.
                    case 3:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = 1749;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 5 % modulus == 0
                                    ? ""
                                    : TextHelper.decode("", 28));
                        }
                    // Uses key4, which is 22, with multiplier 2 and a TextHelper fallback.
                    case 4:
                        {
                            int modulus;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key4 = 1;
                            } else {
                                seed = StringDecoder.base();
                                modulus = seed;
                            }
                            return StringDecoder.decode(key4, seed * 2 % modulus != 0 ? TextHelper.decode("", 71) : "");
                        }
                    case 5:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = -125;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 4 % modulus != 0
                                    ? TextHelper.decode("", 106)
                                    : "");
                        }
                    // Reads base() into value instead of seed, so seed keeps 1 here and is not
                    // used; key is 49.
                    case 6:
                        {
                            int key;
                            int value;
                            if (Integer.parseInt("0") != 0) {
                                key = 1;
                                value = 1;
                            } else {
                                key = 49;
                                value = StringDecoder.base();
                            }
                            return StringDecoder.decode(key,
                                    value * 3 % value == 0 ? ""
                                    : StringDecoder.decode(1, ""));
                        }
                    // Key 6, multiplier 3, TextHelper fallback.
                    case 7:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = 6;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 3 % modulus != 0 ? TextHelper.decode("", 73)
                                    : "");
                        }
                    // Key -74; negative keys are passed to decode unchanged.
                    case 8:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = -74;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 3 % modulus != 0 ? StringDecoder.decode(59, "")
                                    : "");
                        }
                    // Key 741 with multiplier 5 and a TextHelper fallback.
                    case 9:
                        {
                            int modulus;
                            int key;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key = 1;
                            } else {
                                modulus = StringDecoder.base();
                                key = 741;
                                seed = modulus;
                            }
                            return StringDecoder.decode(key,
                                    seed * 5 % modulus == 0
                                    ? ""
                                    : TextHelper.decode("", 39));
                        }
                    // Uses key10, which is 24, with multiplier 3.
                    case 10:
                        {
                            int modulus;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key10 = 1;
                            } else {
                                seed = StringDecoder.base();
                                modulus = seed;
                            }
                            return StringDecoder.decode(key10,
                                    seed * 3 % modulus == 0 ? ""
                                    : StringDecoder.decode(79, ""));
                        }
                    // Same key 17 as case 1, here with multiplier 2 and a TextHelper fallback.
                    case 11:
                        {
                            int modulus;
                            if (Integer.parseInt("0") != 0) {
                                modulus = 1;
                                key1And11 = 1;
                            } else {
                                seed = StringDecoder.base();
                                modulus = seed;
                            }
                            return StringDecoder.decode(key1And11,
                                    seed * 2 % modulus == 0 ? "" : TextHelper.decode("", 46));
                        }
                    // Codes outside -1 to 11 land here, including 12, which has no case in either
                    // switch and so reaches the numeric fallback.
                    default:
                        switch (statusCode) {
                            // Codes 13 to 21 each have a fixed key; here it is 35 with multiplier
                            // 5.
                            case 13:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 35;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 5 % modulus != 0
                                            ? TextHelper.decode("", 81) : "");
                                }
                            // Key 1425 with multiplier 5.
                            case 14:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 1425;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 5 % modulus != 0 ? StringDecoder.decode(21, "")
                                            : "");
                                }
                            // Uses key15, which is 5, with multiplier 2.
                            case 15:
                                {
                                    int modulus;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key15 = 1;
                                    } else {
                                        seed = StringDecoder.base();
                                        modulus = seed;
                                    }
                                    return StringDecoder.decode(key15,
                                            seed * 2 % modulus == 0 ? "" : TextHelper.decode("", 39));
                                }
                            // Key 2385 with multiplier 4.
                            case 16:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 2385;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 4 % modulus == 0
                                            ? ""
                                            : StringDecoder.decode(24, ""));
                                }
                            case 17:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 105;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 2 % modulus != 0 ? TextHelper.decode("", 27)
                                            : "");
                                }
                            case 18:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 187;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 3 % modulus == 0
                                            ? ""
                                            : StringDecoder.decode(28, ""));
                                }
                            case 19:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = -49;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 3 % modulus == 0
                                            ? ""
                                            : StringDecoder.decode(22, ""));
                                }
                            // Assigns seed before modulus, the reverse of most cases, with the
                            // same result; key is 5.
                            case 20:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        seed = StringDecoder.base();
                                        key = 5;
                                        modulus = seed;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 5 % modulus != 0 ? TextHelper.decode("", 115)
                                            : "");
                                }
                            case 21:
                                {
                                    int modulus;
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        modulus = 1;
                                        key = 1;
                                    } else {
                                        modulus = StringDecoder.base();
                                        key = 161;
                                        seed = modulus;
                                    }
                                    return StringDecoder.decode(key,
                                            seed * 5 % modulus != 0 ? StringDecoder.decode(95, "")
                                            : "");
                                }
                            // Any code not matched above, for example 42 or -5, returns a decoded
                            // prefix followed by the code in decimal.
                            default:
                                {
                                    // 31 is only the starting capacity; the builder grows if the
                                    // prefix plus the digits run longer.
                                    StringBuilder builder = new StringBuilder(31);
                                    int key;
                                    if (Integer.parseInt("0") != 0) {
                                        key = 1;
                                    } else {
                                        key = 1595;
                                        // Sets key99 to 15, so the test below takes the base()
                                        // path. This cannot affect code 99, which never reaches
                                        // this branch.
                                        key99 = 15;
                                    }
                                    int modulus;
                                    // True after the assignment above, so seed and modulus both
                                    // take base(), and multiplier keeps its initial 3.
                                    if (key99 != 0) {
                                        seed = StringDecoder.base();
                                        modulus = seed;
                                    } else {
                                        modulus = 1;
                                        multiplier = 1;
                                    }
                                    String prefix = StringDecoder.decode(key,
                                            seed * multiplier % modulus != 0
                                            ? TextHelper.decode("", 92)
                                            : "");
                                    // For code 42, the builder receives the prefix and then the
                                    // digits "42" from append(int).
                                    if (Integer.parseInt("0") == 0) {
                                        builder.append(prefix);
                                        builder.append(statusCode);
                                    }
                                    return builder.append("").toString();
                                }
                        }
                }
            }
            // Code 1500 only: uses key1500, which is 4, with multiplier 2 and a TextHelper
            // fallback.
            int modulus;
            if (Integer.parseInt("0") != 0) {
                modulus = 1;
                key1500 = 1;
            } else {
                seed = StringDecoder.base();
                modulus = seed;
            }
            return StringDecoder.decode(key1500, seed * 2 % modulus != 0 ? TextHelper.decode("", 12) : "");
        }
        // Code 99 only: key99 still holds 13 here, because the only branch that reassigns it
        // returns before this point.
        int modulus;
        if (Integer.parseInt("0") != 0) {
            modulus = 1;
            key99 = 1;
        } else {
            seed = StringDecoder.base();
            modulus = seed;
        }
        return StringDecoder.decode(key99,
                seed * 5 % modulus != 0 ? StringDecoder.decode(81, "") : "");
    }

    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Null unless a three- or four-argument constructor received a message.
     */
    public final String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Equality rests on code, intent and message. The version is left out, so two results that
     * differ only in version are equal, which matches hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        try {
            // instanceof also rejects null, so equals(null) is false.
            if (!(other instanceof Status2)) {
                return false;
            }
            Status2 status = (Status2) other;
            // Intent and message, either of which may be null, go through ObjectUtils.equal rather
            // than a direct equals call.
            if (statusCode == status.statusCode
                    && ObjectUtils.equal(pendingIntent, status.pendingIntent)
                    && ObjectUtils.equal(statusMessage, status.statusMessage)) {
                return true;
            }
        } catch (DecodeException ignored) {
        }
        return false;
    }

    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /**
     * Fills a three-slot array with code, intent and message, the same fields equals compares, and
     * passes it to ObjectUtils.hash.
     */
    @Override
    public final int hashCode() {
        Object[] values = new Object[3];
        String text = "0";
        int parsed = Integer.parseInt("0");
        int offset = 0;
        Status2 source = null;
        int step;
        String nextText;
        int index;
        Status2 target;
        Object[] array;
        // parsed is 0, so the else branch sets step to 4, target to this, array to values and
        // index to 0.
        if (parsed != 0) {
            step = 13;
            nextText = "0";
            index = 1;
            target = null;
            array = null;
        } else {
            step = 4;
            nextText = "0";
            target = this;
            array = values;
            index = 0;
        }
        // step is 4, so values[0] gets the boxed status code.
        if (step != 0) {
            array[index] = target.statusCode;
        } else {
            offset = step + 14;
            text = nextText;
        }
        Object[] secondArray;
        // text is still "0", so offset becomes 8, secondArray points at values, and source is
        // this.
        if (Integer.parseInt(text) != 0) {
            offset += 5;
            secondArray = null;
        } else {
            offset += 8;
            source = this;
            secondArray = values;
        }
        // offset is 8, so values[1] gets the intent, which may be null.
        if (offset != 0) {
            secondArray[1] = source.pendingIntent;
            secondArray = values;
        }
        // The message, possibly null, fills the last slot, so all three slots are set before
        // hashing.
        secondArray[2] = statusMessage;
        return ObjectUtils.hash(values);
    }

    /**
     * Requires both a nonzero code and an intent. Code 0 with an intent gives false, and code 7
     * with a null intent also gives false.
     */
    public final boolean hasResolution() {
        boolean result = false;
        try {
            if (statusCode != 0 && pendingIntent != null) {
                result = true;
            }
        } catch (DecodeException ignored) {
        }
        return result;
    }

    /**
     * Only code 0 counts; UNKNOWN, built with 0, reports true.
     */
    public final boolean isSuccess() {
        boolean result = false;
        try {
            if (statusCode == 0) {
                result = true;
            }
        } catch (DecodeException ignored) {
        }
        return result;
    }

    /**
     * Adds three labelled entries to the ObjectUtils helper in order: the code name from
     * getStatusCodeString, the pending intent and the message. Each label is StringDecoder.decode
     * of a key worked out below, with the same base() divisibility test used in
     * getStatusCodeString.
     */
    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        String text = "0";
        int parsed = Integer.parseInt("0");
        int seed = 1;
        int step;
        int labelKey;
        // parsed is 0, so labelKey is -7 and step is 13, which then selects base() with multiplier
        // 3.
        if (parsed != 0) {
            step = 6;
            labelKey = 1;
        } else {
            labelKey = -7;
            step = 13;
        }
        int value;
        int modulus;
        int multiplier;
        if (step != 0) {
            value = StringDecoder.base();
            modulus = value;
            multiplier = 3;
        } else {
            value = 1;
            modulus = 1;
            multiplier = 1;
        }
        String codeLabel = StringDecoder.decode(labelKey,
                value * multiplier % modulus == 0 ? "" : TextHelper.decode("", 92));
        int secondParsed = Integer.parseInt("0");
        String fallbackText = "0";
        int codeStep;
        String codeName;
        String codeText;
        if (secondParsed != 0) {
            codeStep = 12;
            codeName = null;
            codeText = "0";
        } else {
            // secondParsed is 0, so the code is converted through getStatusCodeString, and
            // codeStep becomes 11.
            codeName = getStatusCodeString(statusCode);
            codeStep = 11;
            codeText = "0";
        }
        int keyPart = 0;
        int keyRest;
        if (codeStep != 0) {
            // codeStep is 11, so the code entry is added and the resolution key parts are set to
            // 53 and 95.
            helper = helper.add(codeLabel, codeName);
            keyPart = 53;
            keyRest = 95;
            codeText = "0";
        } else {
            keyRest = 0;
        }
        int resolutionValue;
        int resolutionModulus;
        int resolutionKey;
        if (Integer.parseInt(codeText) != 0) {
            resolutionValue = 1;
            resolutionModulus = 1;
            resolutionKey = 1;
        } else {
            // 53 plus 95 gives 148 as the key for the resolution label.
            resolutionKey = keyPart + keyRest;
            resolutionValue = StringDecoder.base();
            resolutionModulus = resolutionValue;
        }
        String resolutionLabel = StringDecoder.decode(resolutionKey,
                resolutionValue * 3 % resolutionModulus != 0 ? TextHelper.decode("", 114) : "");
        int resolutionStep;
        if (Integer.parseInt("0") != 0) {
            resolutionStep = 14;
            fallbackText = "0";
        } else {
            // Adds the intent entry, possibly null, and sets resolutionStep to 5, so the message
            // key below becomes 189.
            helper = helper.add(resolutionLabel, pendingIntent);
            resolutionStep = 5;
        }
        int messageKey;
        if (resolutionStep != 0) {
            messageKey = 189;
        } else {
            messageKey = 1;
            text = fallbackText;
        }
        int messageMultiplier;
        int messageModulus;
        if (Integer.parseInt(text) != 0) {
            messageMultiplier = 1;
            messageModulus = 1;
        } else {
            // text is still "0", so the message label uses base() with multiplier 2.
            seed = StringDecoder.base();
            messageMultiplier = 2;
            messageModulus = seed;
        }
        // The message entry is added last, and the helper's text is returned.
        return helper.add(StringDecoder.decode(messageKey,
                seed * messageMultiplier % messageModulus != 0
                ? TextHelper.decode("", 69) : ""), statusMessage).toString();
    }

    /**
     * Writes an object header, then field 1 (version), field 2 (status code), field 3 (pending
     * intent) and field 4 (message), then closes the header with the position returned by
     * beginObjectHeader. These field numbers are the layout a reader has to match.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String text = "0";
        int parsed = Integer.parseInt("0");
        String nextText = "0";
        int header = 1;
        int step;
        String stepText;
        Status2 source;
        int start;
        if (parsed != 0) {
            step = 12;
            stepText = "0";
            source = null;
            start = 1;
        } else {
            // start holds what beginObjectHeader returns; it is copied into header below and
            // passed back to finishObjectHeader.
            start = SafeParcelWriter.beginObjectHeader(parcel);
            source = this;
            stepText = "0";
            step = 11;
        }
        if (step != 0) {
            // step is 11, so the version goes out as field 1, header takes start, and step resets
            // to 0.
            SafeParcelWriter.writeInt(parcel, 1, source.version);
            stepText = "0";
            header = start;
            step = 0;
        } else {
            step += 15;
        }
        if (Integer.parseInt(stepText) != 0) {
            step += 10;
            nextText = stepText;
        } else {
            // stepText is "0", so the code is written as field 2 and step becomes 15.
            SafeParcelWriter.writeInt(parcel, 2, source.getStatusCode());
            step += 15;
        }
        if (step != 0) {
            // step is 15, so the intent is written as field 3 with the caller's flags.
            SafeParcelWriter.writeParcelable(parcel, 3, source.getPendingIntent(), flags, false);
        } else {
            text = nextText;
        }
        if (Integer.parseInt(text) == 0) {
            // text is still "0", so the message is written as field 4.
            SafeParcelWriter.writeString(parcel, 4, source.getStatusMessage(), false);
        }
        // header equals start at this point, so the header opened above is the one that gets
        // closed.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
