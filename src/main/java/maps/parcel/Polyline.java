/*
 * Wraps an IPolylineDelegate and forwards every call to it. Setters pass values straight through,
 * the tag is wrapped with ObjectWrapper on the way in and unwrapped on the way out, and equality
 * and hashing are answered by the delegate. Each RemoteException is rethrown as the unchecked
 * RemoteRuntimeException, so callers face no checked exceptions.
 */
package maps.parcel;

import android.os.RemoteException;

import java.util.List;

import app.account.rpc.Preconditions;
import app.ipc.IPolylineDelegate;
import app.lifecycle.ObjectWrapper;

public final class Polyline {
    private final IPolylineDelegate delegate;
    public Polyline(IPolylineDelegate iPolylineDelegate) {
        // The delegate goes through Preconditions.checkNotNull before it is stored, since every
        // method dereferences it.
        this.delegate = Preconditions.checkNotNull(iPolylineDelegate);
    }

    public final Object getTag() {
        try {
            return ObjectWrapper.unwrap(this.delegate.getTag());
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }

    }

    public final void setColor(int color) {
        try {
            this.delegate.setColor(color);
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    public final void setJointType(int jointType) {
        try {
            this.delegate.setJointType(jointType);
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    public final void setPattern(List<PatternItem> list) {
        try {
            this.delegate.setPattern(list);
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    public final void setWidth(float width) {
        try {
            this.delegate.setWidth(width);
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // A non-Polyline argument, including null, returns false without a remote call.
        if(!(obj instanceof Polyline)) {
            return false;
        } else {
            try {
                // The delegate's remote answer, not object identity, decides whether two Polyline
                // wrappers are equal.
                return this.delegate.equalsRemote(((Polyline)obj).delegate);
            } catch(RemoteException e) {
                throw new RemoteRuntimeException(e);
            }
        }
    }

    public final void setTag(Object tag) {
        try {
            this.delegate.setTag(ObjectWrapper.wrap(tag));
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Taken from the delegate, as equality is, and like equals it can throw
            // RemoteRuntimeException.
            return this.delegate.hashCodeRemote();
        } catch(RemoteException e) {
            throw new RemoteRuntimeException(e);
        }
    }
}
