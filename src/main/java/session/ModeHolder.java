package session;

import actions.ActionType;

/**
 * How class_bico loads a bico: going on to its information, or keeping the position of one that
 * is cancelled.
 */
public enum ModeHolder {
    CURRENT(ActionType.SHOW_INFO.getCode()),
    CANCEL(ActionType.SAVE_LOCATION.getCode());

    private final String mode;

    ModeHolder(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
