package actions;

/**
 * What LookupCallback does once the position of a bico is known.
 */
public enum ActionType {
    /** open the record's information */
    SHOW_INFO("INFO"),
    /** store the position with the movement */
    SAVE_LOCATION("UBICACION");

    private final String code;

    ActionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
