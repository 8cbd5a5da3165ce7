package session;

/**
 * The capture session: the mode in which class_bico asks for a position, and the user who signed
 * in.
 */
public enum SessionHolder {
    current("BICO");

    /** Set when the user signs in. */
    public static final Session session = new Session();

    private final String value;

    SessionHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Session {
        /**
         * Starts as the empty string rather than null.
         */
        public String user = "";

        public String userName() {
            return user;
        }
    }
}
