/*
 * Parcelable result of a connection attempt: a binder to the account service, a connection status
 * and two flags. getAccountAccessor wraps the stored binder on demand. equals compares the status
 * and the wrapped accessor, while hashCode uses only the status. writeToParcel emits SafeParcel
 * fields 1 to 5.
 */
package app.account.rpc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.Status2;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public class ConnectionResolution extends AbstractSafeParcelable {

    /**
     * Stays null if building ConnectionResolutionCreator throws RemoteCallException.
     */
    public static final Parcelable.Creator<ConnectionResolution> CREATOR;
    private final int version;

    static {
        Parcelable.Creator<ConnectionResolution> creator = null;
        try {
            creator = new ConnectionResolutionCreator();
        } catch (RemoteCallException e) {
        }
        CREATOR = creator;
    }

    /**
     * Kept raw and wrapped only when requested. It is written to the parcel as a strong binder.
     */
    private IBinder binder;
    private Status2 connectionResult;
    private boolean resolutionRequired;
    private boolean recoverable;

    ConnectionResolution(int version, IBinder binder, Status2 connectionResult, boolean resolutionRequired, boolean recoverable) {
        this.version = version;
        this.binder = binder;
        this.connectionResult = connectionResult;
        this.resolutionRequired = resolutionRequired;
        this.recoverable = recoverable;
    }

    /**
     * Builds a new proxy from the binder on each call. It returns null if RemoteCallException is
     * thrown.
     */
    public AccountService getAccountAccessor() {

        try {
            return AccountService.Stub.asInterface(this.binder);
        } catch (RemoteCallException e) {
            return null;
        }
    }

    public Status2 getConnectionResult() {
        return this.connectionResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        try {
            if (!(o instanceof ConnectionResolution)) {
                return false;
            }
            ConnectionResolution other = (ConnectionResolution) o;
            Status2 result = null;
            // parseInt("0") is 0, so result takes this instance's connectionResult and other stays
            // set.
            if (Integer.parseInt("0") != 0) {
                other = null;
            } else {
                result = this.connectionResult;
            }
            if (result.equals(other.connectionResult) && this.getAccountAccessor().equals(other.getAccountAccessor())) {
                return true;
            }
        } catch (RemoteCallException e) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal objects share an equal connectionResult, so hashing on it alone keeps this
        // consistent with equals.
        return this.connectionResult.hashCode();
    }

    public boolean isResolutionRequired() {
        return this.resolutionRequired;
    }

    public boolean isRecoverable() {
        return this.recoverable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int guard;
        int state;
        ConnectionResolution connectionResolution;
        int counter;
        int header;
        if (Integer.parseInt("0") != 0) {
            state = 4;
            guard = 1;
            connectionResolution = null;
            counter = 0;
            header = 0;
        } else {
            guard = 7;
            state = 11;
            connectionResolution = this;
            header = SafeParcelWriter.beginObjectHeader(parcel);
            counter = 7;
        }
        if (state != 0) {
            SafeParcelWriter.writeInt(parcel, 1, connectionResolution.version);
            counter = 0;
            state = Integer.parseInt("0");
        } else {
            state += 11;
        }
        if (state != 0) {
            state = 0;
        } else {
            counter = state + 11;
            guard = counter;
        }
        if (Integer.parseInt("0") == 0) {
            counter = state + 7;
            SafeParcelWriter.writeStrongBinder(parcel, 2, connectionResolution.binder, false);
        }
        if (counter != 0) {
            SafeParcelWriter.writeParcelable(parcel, 3, connectionResolution.getConnectionResult(), flags, false);
            guard = Integer.parseInt("0");
            counter = 0;
        }
        if (guard != 0) {
            counter += 6;
        } else {
            SafeParcelWriter.writeBoolean(parcel, 4, connectionResolution.isResolutionRequired());
            counter += 7;
        }
        if (counter != 0) {
            SafeParcelWriter.writeBoolean(parcel, 5, connectionResolution.isRecoverable());
        }
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
