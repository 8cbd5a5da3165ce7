/*
 * Stand-in for androidx.databinding's runtime, which the registry does not serve: the base of the
 * bindings that DataBindingUtil returns.
 */
package androidx.databinding;

/**
 * Empty, unlike the library class.
 */
public abstract class ViewDataBinding {
}
