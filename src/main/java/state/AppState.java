package state;

/**
 * The mode in which the parcel check asks for a position.
 */
public enum AppState {
    /**
     * The single constant; getValue gives the parcel check's mode text.
     */
    current("ORTOFOTO");

    private final String value;

    AppState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
