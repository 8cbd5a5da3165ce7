package records;

/**
 * The states a receipt goes through: open while it is captured, closed once it is done.
 */
public enum RecordStatus {
    /**
     * getValue gives the one-letter stored code, not the constant's name.
     */
    OPEN("A"),
    CLOSED("C");

    private final String value;

    RecordStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
