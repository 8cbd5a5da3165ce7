package settings;

/**
 * The mode in which the camera screen asks for a position.
 */
public enum AppSettings {
    /**
     * The single constant; getValue gives the camera screen's mode text.
     */
    instance("CAMARA");

    private final String value;

    AppSettings(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
