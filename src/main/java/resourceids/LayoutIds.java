package resourceids;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130969249;
    }
}
