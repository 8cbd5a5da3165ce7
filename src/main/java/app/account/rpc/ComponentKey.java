package app.account.rpc;

public final class ComponentKey {
    private final int flags;

    private final String packageName;

    private final String className;

    private final boolean explicit;

    public ComponentKey(String str, String str2, boolean z, int i) {
        packageName = str;
        className = str2;
        explicit = z;
        flags = 129;
    }

    final String getPackageName() {
        return packageName;
    }

    final int getFlags() {
        return flags;
    }

    final String getClassName() {
        return className;
    }
}
