package session;

/**
 * How class_bico loads a bico: going on with it, or keeping the movement of one that is
 * cancelled.
 */
public enum ModeHolder {
    /**
     * getMode gives the text, which differs from the constant's name.
     */
    CURRENT("ACTUAL"),
    CANCEL("CANCELADO");

    private final String mode;

    ModeHolder(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
