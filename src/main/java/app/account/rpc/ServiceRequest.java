/*
 * Carries a client's request to a service as a SafeParcelable. The public constructor sets the
 * version, client flags and calling pid; callers then fill the package-level fields directly, and
 * writeToParcel writes every field under a fixed id. The deserializing constructor takes all
 * fields back. It substitutes one specific package name, and for versions below 2 it turns the
 * account binder into an Account.
 */
package app.account.rpc;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.availability.ErrorChecker;
import app.availability.PageRecord;
import obdeno.AbstractSafeParcelable;
import obdeno.SafeParcelWriter;
import strings.StringDecoder;

/**
 * Bundled data that is sent from the client to the service.
 */
public class ServiceRequest extends AbstractSafeParcelable {
  /**
   * CREATOR field for supporting Parcelable protocol.
   */
  public static final Parcelable.Creator<ServiceRequest> CREATOR;

  /**
   * Format version: 4 for requests built here. On reading, it decides whether the account comes
   * from the binder.
   */
  private final int version;
  private final int callingPid;
  String packageName;
  /**
   * Kept only for version 2 or later. Below that, it is resolved into account and left null.
   */
  IBinder accountBinder;
  PageRecord[] optionalFeatures;
  PageRecord[] requiredFeatures;
  Bundle extras;
  Scope[] scopes;
  /**
   * Starts as ErrorChecker.CLIENT_VERSION for locally built requests; written as field 3.
   */
  private int requestFlags;
  Account account;
  /**
   * Defaults to true for locally built requests; written last, as field 12.
   */
  private boolean skipAuth;

  static {
    Parcelable.Creator<ServiceRequest> creator = null;
    try {
      creator = new RequestCreator();
    } catch (ParcelableException e) {
    }
    // CREATOR stays null if constructing RequestCreator throws ParcelableException.
    CREATOR = creator;
  }

  /**
   * Creates a ServiceRequest containing all of the required data.
   *
   * @param callingPid The callingPid.
   */
  public ServiceRequest(int callingPid) {
    this.version = 4;
    this.requestFlags = ErrorChecker.CLIENT_VERSION;
    this.callingPid = callingPid;
    this.skipAuth = true;
  }

  /**
   * Constructor for use when deserializing ServiceRequest from a Parcel.
   */
  ServiceRequest(int version, int callingPid, int requestFlags, String packageName,
      IBinder accountBinder, Scope[] scopes, Bundle extras, Account account,
      PageRecord[] requiredFeatures, PageRecord[] optionalFeatures, boolean skipAuth) {
    this.version = version;
    this.callingPid = callingPid;
    this.requestFlags = requestFlags;
    int offset = StringDecoder.getOffset();
    // When the incoming package name equals the first StringDecoder value, a second StringDecoder
    // value is stored in its place. Any other name, including null, is kept as given.
    if (StringDecoder.decode(1829, offset * 5 % offset != 0 ? StringDecoder.decode(106, "") : "").equals(packageName)) {
      int offset2 = StringDecoder.getOffset();
      this.packageName = StringDecoder.decode(3, offset2 * 4 % offset2 == 0 ? "" : StringDecoder.decode(123, ""));
    } else {
      this.packageName = packageName;
    }
    // Older versions carry the account only through the binder.
    if (version < 2) {
      // Versions 0 and 1 look the account up through the binder via AccountResolver, or use null
      // without a binder. accountBinder itself stays null.
      this.account = accountBinder != null ? AccountResolver.resolveAccount(AccountService.Stub.asInterface(accountBinder)) : null;
    } else {
      this.accountBinder = accountBinder;
      this.account = account;
    }
    this.scopes = scopes;
    this.extras = extras;
    this.requiredFeatures = requiredFeatures;
    this.optionalFeatures = optionalFeatures;
    this.skipAuth = skipAuth;
  }

  /**
   * Writes the fields of this request to the specified destination.
   *
   * @param out The Parcel to write to.
   * @param flags Either 0 or {@link android.os.Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Worked trace: guard and every check parse to 0, so each taken branch writes one field.
    // Version goes to id 1, callingPid 2, requestFlags 3, packageName 4, accountBinder 5, scopes
    // 6, extras 7, account 8, requiredFeatures 10, optionalFeatures 11 and skipAuth 12; id 9 is
    // never written. The counters only steer the branches, for example afterVersion goes from 0 to
    // 4, so the flags are written next.
    String lastCheck = "0";
    int guard = Integer.parseInt("0");
    int headerStart = 1;
    String savedCheck = "0";
    String check;
    ServiceRequest request;
    int headerPosition;
    int afterHeader;
    if (guard != 0) {
      check = "0";
      request = null;
      headerPosition = 1;
      afterHeader = 15;
    } else {
      headerPosition = SafeParcelWriter.beginObjectHeader(out);
      request = this;
      afterHeader = 2;
      check = "0";
    }
    int afterVersion;
    if (afterHeader != 0) {
      SafeParcelWriter.writeInt(out, 1, request.version);
      check = "0";
      // headerStart takes the position returned by beginObjectHeader, so the finishObjectHeader
      // call at the end closes the header opened above.
      headerStart = headerPosition;
      afterVersion = 0;
    } else {
      afterVersion = afterHeader + 4;
    }
    if (Integer.parseInt(check) != 0) {
      afterVersion += 14;
    } else {
      SafeParcelWriter.writeInt(out, 2, request.callingPid);
      afterVersion += 4;
      check = "0";
    }
    int afterRequestFlags;
    if (afterVersion != 0) {
      SafeParcelWriter.writeInt(out, 3, request.requestFlags);
      check = "0";
      afterRequestFlags = 0;
    } else {
      afterRequestFlags = afterVersion + 11;
    }
    int afterPackageName;
    if (Integer.parseInt(check) != 0) {
      afterPackageName = afterRequestFlags + 5;
    } else {
      SafeParcelWriter.writeString(out, 4, request.packageName, false);
      afterPackageName = afterRequestFlags + 3;
      check = "0";
    }
    int afterBinder;
    if (afterPackageName != 0) {
      SafeParcelWriter.writeStrongBinder(out, 5, request.accountBinder, false);
      check = "0";
      afterBinder = 0;
    } else {
      afterBinder = afterPackageName + 8;
    }
    if (Integer.parseInt(check) != 0) {
      afterBinder += 15;
    } else {
      SafeParcelWriter.writeParcelableArray(out, 6, request.scopes, flags, false);
      afterBinder += 13;
      check = "0";
    }
    int afterExtras;
    if (afterBinder != 0) {
      SafeParcelWriter.writeBundle(out, 7, request.extras, false);
      check = "0";
      afterExtras = 0;
    } else {
      afterExtras = afterBinder + 15;
    }
    int afterAccount;
    if (Integer.parseInt(check) != 0) {
      afterAccount = afterExtras + 4;
      savedCheck = check;
    } else {
      SafeParcelWriter.writeParcelable(out, 8, request.account, flags, false);
      afterAccount = afterExtras + 12;
    }
    int afterRequired;
    if (afterAccount != 0) {
      SafeParcelWriter.writeParcelableArray(out, 10, request.requiredFeatures, flags, false);
      afterRequired = 0;
    } else {
      afterRequired = afterAccount + 10;
      lastCheck = savedCheck;
    }
    int afterOptional;
    if (Integer.parseInt(lastCheck) != 0) {
      afterOptional = afterRequired + 8;
    } else {
      SafeParcelWriter.writeParcelableArray(out, 11, request.optionalFeatures, flags, false);
      afterOptional = afterRequired + 10;
    }
    if (afterOptional != 0) {
      SafeParcelWriter.writeBoolean(out, 12, request.skipAuth);
    }
    SafeParcelWriter.finishObjectHeader(out, headerStart);
  }
}
