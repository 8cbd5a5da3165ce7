package app.resources;

public final class ResourceIds {
    public static final int resourceId = 2130968616;
}
