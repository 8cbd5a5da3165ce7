package app.loader;

/**
 * Boolean <-> Byte codec.
 */
public final class BooleanByteCodec {

    /**
     * Convert Boolean to byte.
     * null -> -1, false -> 0, true -> 1
     */
    public static byte toByte(Boolean value) {
        try {
            return (byte) (value != null ? (value ? 1 : 0) : -1);
        } catch (BoolConversionException e) {
            return 0;
        }
    }

    /**
     * Convert byte to Boolean.
     * 0 -> false, 1 -> true, anything else -> null
     */
    public static Boolean toBoolean(byte value) {
        try {
            switch (value) {
                case -1:
                    return null;
                case 0:
                    return false;
                case 1:
                    return true;
                default:
                    return null;
            }
        } catch (BoolConversionException e) {
            return null;
        }
    }
}
