package app.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.account.rpc.AccountService;
import app.location.TextHelper;
import app.ipc.ParcelUtils;
import app.ipc.BaseProxy;
import strings.StringDecoder;

public final class ServiceProxy extends BaseProxy implements SignInService {

  ServiceProxy(IBinder iBinder) {
    super(iBinder, buildProxyString());
  }

  // Picks and decodes the string passed to the base proxy; the offset is read only once.
  private static String buildProxyString() {
    int offset = TextHelper.randomOffset();
    return TextHelper.decodeString(
        offset * 5 % offset != 0
            ? StringDecoder.decode(112, "\u0015%r;5,v#97.{08~+r`tbmi*'y|o',ak|0hwfl5sylk\u00f8\u20b7\u213erkiesvp(")
            : "69:v>54;1;q!/&1+,\"i/$9e?$)!9?|::!3%686u\u0015\u000e78nHlPawpnkl", 2773);
  }

  @Override public final void revokeSession(int requestId) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    parcel.writeInt(requestId);
    transactVoid(7, parcel);
  }

  @Override public final void requestAccount(AccountService clientCallbacks, int requestId, boolean logout) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelUtils.writeInterface(Integer.parseInt("0") != 0 ? null : parcel, clientCallbacks);
    (Integer.parseInt("0") != 0 ? null : parcel).writeInt(requestId);
    ParcelUtils.writeBoolean(Integer.parseInt("0") != 0 ? null : parcel, logout);
    transactVoid(9, parcel);
  }

  @Override public final void signIn(Envelope request, SignInCallbacks clientCallbacks) throws RemoteException {
    Parcel parcel = obtainRequestParcel();
    ParcelUtils.writeParcelable(Integer.parseInt("0") != 0 ? null : parcel, request);
    ParcelUtils.writeInterface((Integer.parseInt("0") != 0 ? null : parcel), clientCallbacks);
    transactVoid(12, parcel);
  }
}
