package actions;

import session.ModeHolder;

/**
 * What LookupCallback does once the position of a bico is known; each action names the mode in
 * which it runs: going on with a bico stores its position and opens its information.
 */
public enum ActionType {
    /**
     * Both actions read the mode once, when the enum is first loaded; later changes to
     * ModeHolder.CURRENT do not reach them.
     */
    SAVE_LOCATION(ModeHolder.CURRENT.getMode()),
    SHOW_INFO(ModeHolder.CURRENT.getMode());

    private final String code;

    ActionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
