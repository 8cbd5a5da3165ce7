/*
 * Parcelable request that carries an account, a request type and a sign-in account across
 * processes. The four fields are set only through the constructors and are written as SafeParcel
 * fields 1 to 4. CREATOR handles the reverse direction.
 */
package app.account.rpc;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;

public class AuthAccountRequest extends AbstractSafeParcelable {

    /**
     * Stays null if building AuthAccountRequestCreator throws ProcessException, because the
     * exception is swallowed.
     */
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR;
    /**
     * Serialized as field 1 so the reader can tell which layout it received.
     */
    private final int version;

    static {
        Parcelable.Creator<AuthAccountRequest> creator = null;
        try {
            creator = new AuthAccountRequestCreator();
        } catch (ProcessException e) {
        }
        CREATOR = creator;
    }

    private final Account account;
    private final int requestType;
    private final GoogleSignInAccount signInAccount;

    AuthAccountRequest(int version, Account account, int requestType, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.requestType = requestType;
        this.signInAccount = signInAccount;
    }

    /**
     * Public callers always get version 2; only package code can pick another version.
     */
    public AuthAccountRequest(Account account, int requestType, GoogleSignInAccount signInAccount) {
        this(2, account, requestType, signInAccount);
    }

    public Account getAccount() {
        return account;
    }

    public int getRequestType() {
        return requestType;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int guard;
        int state;
        AuthAccountRequest authAccountRequest;
        int counter;
        int header;
        if (Integer.parseInt("0") != 0) {
            state = 14;
            guard = 1;
            authAccountRequest = null;
            counter = 0;
            header = 0;
        } else {
            guard = 13;
            state = 3;
            authAccountRequest = this;
            header = SafeParcelWriter.beginObjectHeader(parcel);
            counter = 13;
        }
        if (state != 0) {
            SafeParcelWriter.writeInt(parcel, 1, authAccountRequest.version);
            counter = 0;
            state = Integer.parseInt("0");
        } else {
            state += 8;
        }
        if (state != 0) {
            state = 0;
        } else {
            counter = state + 14;
            guard = counter;
        }
        if (Integer.parseInt("0") == 0) {
            counter = state + 11;
            SafeParcelWriter.writeParcelable(parcel, 2, authAccountRequest.getAccount(), flags, false);
        }
        if (counter != 0) {
            SafeParcelWriter.writeInt(parcel, 3, authAccountRequest.getRequestType());
            guard = Integer.parseInt("0");
        }
        if (guard == 0) {
            SafeParcelWriter.writeParcelable(parcel, 4, authAccountRequest.getSignInAccount(), flags, false);
        }
        // Closing the header records the object's total length, so it must come after the last
        // field.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
