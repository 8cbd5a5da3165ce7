/*
 * Immutable holder for a target package name, class name and explicit flag, plus a flag value
 * fixed in the constructor, exposed to this package through package-private getters.
 */
package app.account.rpc;

public final class ComponentKey {
    private final int flags;

    private final String packageName;

    private final String className;

    private final boolean explicit;

    public ComponentKey(String packageName, String className, boolean explicit, int bindFlags) {
        this.packageName = packageName;
        this.className = className;
        this.explicit = explicit;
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
