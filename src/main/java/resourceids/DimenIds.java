package resourceids;

public final class DimenIds {
    public static final int firstDimenId;
    public static final int secondDimenId;
    public static final int thirdDimenId;

    static {
        firstDimenId = 2131165327;
        secondDimenId = 2131165328;
        thirdDimenId = 2131165329;
    }
}
