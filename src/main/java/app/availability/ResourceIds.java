package app.availability;

public final class ResourceIds
{
    public static final int resourceId;

    static
    {
        resourceId = 0x7f11002f;
    }
}
