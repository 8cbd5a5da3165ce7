/*
 * Receives incoming binder transactions on the callback side and turns each into a call on this
 * object's own SignInCallbacks methods. The transaction code picks the method, and the parcel
 * arguments are read in a fixed order, status first where there are two. A handled code writes
 * writeNoException into the reply and returns true. An unknown code, or a TransactionException
 * while reading or dispatching, returns false.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.availability.Status2;
import app.location.TextHelper;
import app.ipc.ParcelUtils;
import app.ipc.BaseStub;
import strings.StringDecoder;

public abstract class SignInCallbacksStub extends BaseStub
    implements SignInCallbacks {
  public SignInCallbacksStub() {
    super(interfaceDescriptor());
  }

  // Builds the descriptor handed to the stub base class.
  private static String interfaceDescriptor() {
    int key = TextHelper.key();
    return TextHelper.decode(117,
        key * 3 % key == 0 ? ""
        : StringDecoder.decode("", 112));
  }

  @Override
  protected boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes 1, 2 and 5 have no case, so they go to default and are refused like any other unknown
    // code.
    switch (code) {
      case 3:
        try {
          // steps starts at 4 and Integer.parseInt("0") is zero, so the else branch runs. The
          // status is read first, then the SignInResult, and callbacks ends up as this.
          int steps = 4;
          SignInResult signInResult = null;
          Parcelable parcelable = ParcelUtils.readParcelable(data, Status2.CREATOR);
          Status2 status2;
          if (Integer.parseInt("0") != 0) {
            steps = 12;
            status2 = null;
          } else {
            status2 = (Status2) parcelable;
            parcelable = ParcelUtils.readParcelable(data, SignInResult.CREATOR);
          }
          SignInCallbacks callbacks;
          if (steps != 0) {
            signInResult = (SignInResult) parcelable;
            callbacks = this;
          } else {
            callbacks = null;
          }
          callbacks.onSignInResolved(status2, signInResult);
        } catch (TransactionException exception) {
          return false;
        }
        break;
      case 4:
        try {
          onRevoke(ParcelUtils.readParcelable(data, Status.CREATOR));
        } catch (TransactionException exception) {
          return false;
        }
        break;
      case 6:
        try {
          onSignOut(ParcelUtils.readParcelable(data, Status.CREATOR));
        } catch (TransactionException exception) {
          return false;
        }
        break;
      case 7:
        try {
          GoogleSignInAccount googleSignInAccount = null;
          Parcelable parcelable = ParcelUtils.readParcelable(data, Status.CREATOR);
          int steps;
          Status status;
          // Here too the parse gives zero, so steps becomes 2 and the account is read after the
          // status; callbacks is then this.
          if (Integer.parseInt("0") != 0) {
            steps = 5;
            status = null;
          } else {
            status = (Status) parcelable;
            parcelable = ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
            steps = 2;
          }
          SignInCallbacks callbacks;
          if (steps != 0) {
            googleSignInAccount = (GoogleSignInAccount) parcelable;
            callbacks = this;
          } else {
            callbacks = null;
          }
          callbacks.onAccountResolved(status, googleSignInAccount);
        } catch (TransactionException exception) {
          return false;
        }
        break;
      case 8:
        try {
          // Code 8 carries a single Request, which goes straight to onSessionStarted.
          onSessionStarted(ParcelUtils.readParcelable(data, Request.CREATOR));
        } catch (TransactionException exception) {
          return false;
        }
        break;
      default:
        return false;
    }
    // This is reached only after a handled case; marking the reply with no exception lets the
    // caller's read of the reply complete normally.
    try {
      reply.writeNoException();
      return true;
    } catch (TransactionException exception) {
      return false;
    }
  }
}
