/*
 * Talks to a remote sign-in service and forwards sign-in, account and sign-out requests to it. The
 * public constructor fills an extras Bundle with buildExtras, and getServiceRequestExtras later
 * adds a package name to that same Bundle. createServiceInterface turns the bound IBinder into a
 * SignInService, and requestSignIn, requestAccount and signOut each get it through getService and
 * cast it. The session id taken from ClientSettings at construction is sent with each of these
 * remote calls. RemoteExceptions from the service are logged rather than rethrown.
 */
package app.remote;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import api.client.ApiClient;
import app.account.rpc.ApiClientBase;
import app.account.rpc.AccountService;
import app.account.rpc.AuthAccountRequest;
import app.account.rpc.ClientSettings;
import app.account.rpc.Preconditions;
import app.account.rpc.ServiceClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import app.location.TextHelper;
import app.signin.SignInApi;
import app.auth.SignInOptions;
import strings.StringDecoder;

public class SignInClient extends ApiClientBase
    implements SignInApi {

  /**
   * Built once and then changed by getServiceRequestExtras, so the same Bundle instance is
   * returned for every request.
   */
  private final Bundle extras;
  /**
   * Used for the package-name check and for picking the account in requestSignIn.
   */
  private final ClientSettings clientSettings2;
  /**
   * Set to true in the constructor and returned by usesDefaultAccount; nothing else writes it.
   */
  private final boolean enabled;
  /**
   * Must be non-null before requestAccount or signOut, because both unbox it to the int their
   * service calls take.
   */
  private Integer sessionId;

  /**
   * Each parse of "0" gives zero, so every else branch runs. signInOptions and sessionId come from
   * clientSettings, a fresh Bundle is made, and target refers to that same Bundle, so puts through
   * extras and through target land in one object.
   */
  public static Bundle buildExtras(ClientSettings clientSettings) {
    SignInOptions signInOptions = clientSettings.getClientConfig();
    int steps;
    String seed;
    Integer sessionId;
    if (Integer.parseInt("0") != 0) {
      steps = 10;
      seed = "0";
      signInOptions = null;
      sessionId = null;
    } else {
      sessionId = clientSettings.getSessionId();
      seed = "0";
      steps = 8;
    }
    Bundle extras;
    if (steps != 0) {
      extras = new Bundle();
      seed = "0";
    } else {
      extras = null;
      sessionId = null;
    }
    Bundle target;
    int key;
    if (Integer.parseInt(seed) != 0) {
      target = null;
      key = 1;
    } else {
      key = StringDecoder.key();
      target = extras;
    }
    String accountKey;
    if (key * 3 % key != 0) {
      accountKey = TextHelper.decode(89, "");
    } else {
      accountKey = "";
    }
    // The account is stored whether or not it is null; the session id and options below are added
    // only when present.
    extras.putParcelable(Integer.parseInt("0") == 0 ? StringDecoder.decode(accountKey, 425) : accountKey, clientSettings.getAccount());
    // A null session id is left out rather than stored.
    if (sessionId != null) {
      int sessionKey = StringDecoder.key();
      target.putInt(StringDecoder.decode(sessionKey * 5 % sessionKey == 0 ? ""
          : TextHelper.decode(51, ""), 729), sessionId);
    }
    // With no sign-in options the Bundle holds only the account and the session id. With options,
    // every flag and string is copied, and the two long values are copied only when set.
    if (signInOptions != null) {
      int offlineKey = StringDecoder.key();
      target.putBoolean(StringDecoder.decode(offlineKey * 4 % offlineKey != 0 ? TextHelper.decode(48, "")
          : "", -68), signInOptions.isOfflineAccess());
      int idTokenKey = StringDecoder.key();
      target.putBoolean(StringDecoder.decode(idTokenKey * 5 % idTokenKey == 0
          ? "" : StringDecoder.decode("", 97),
          95), signInOptions.isIdTokenRequested());
      int serverClientIdKey = StringDecoder.key();
      target.putString(StringDecoder.decode(serverClientIdKey * 4 % serverClientIdKey != 0
          ? TextHelper.decode(41, "")
          : "", 91), signInOptions.getServerClientId());
      // This entry is written as true whatever the options say.
      int flagKey = StringDecoder.key();
      target.putBoolean(StringDecoder.decode(flagKey * 2 % flagKey != 0 ? TextHelper.decode(119, "")
          : "", 957),
          true);
      int forceCodeKey = StringDecoder.key();
      target.putBoolean(StringDecoder.decode(forceCodeKey * 2 % forceCodeKey != 0 ? TextHelper.decode(1, "")
          : "", 583), signInOptions.isForceCodeForRefreshToken());
      int hostedDomainKey = StringDecoder.key();
      target.putString(StringDecoder.decode(hostedDomainKey * 5 % hostedDomainKey == 0 ? ""
          : StringDecoder.decode("", 125), -24), signInOptions.getHostedDomain());
      int requestEmailKey = StringDecoder.key();
      target.putBoolean(StringDecoder.decode(requestEmailKey * 3 % requestEmailKey == 0
          ? ""
          : StringDecoder.decode("", 17), 1281), signInOptions.isRequestEmail());
      // The timeout is a boxed value, so a null one is skipped instead of being unboxed; the
      // expiration below is handled the same way.
      if (signInOptions.getTimeoutSeconds() != null) {
        int timeoutKey = StringDecoder.key();
        target.putLong(StringDecoder.decode(timeoutKey * 3 % timeoutKey != 0 ? StringDecoder.decode("", 60)
            : "",
            2115), signInOptions.getTimeoutSeconds());
      }
      if (signInOptions.getExpirationSeconds() != null) {
        int expirationKey = StringDecoder.key();
        target.putLong(StringDecoder.decode(expirationKey * 4 % expirationKey != 0 ? StringDecoder.decode("", 126)
            : "", 2303), signInOptions.getExpirationSeconds());
      }
    }
    // target is the Bundle that extras refers to, so this returns the filled Bundle.
    return target;
  }

  /**
   * The public constructor below supplies buildExtras(clientSettings), so extras and sessionId
   * both come from the same settings object.
   */
  private SignInClient(Context context, Looper looper, boolean arePlayServicesOptionalOnWear, ClientSettings clientSettings, Bundle extras, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
    this.enabled = true;
    this.clientSettings2 = clientSettings;
    this.extras = extras;
    this.sessionId = clientSettings.getSessionId();
  }

  public SignInClient(Context context, Looper looper, boolean arePlayServicesOptionalOnWear, ClientSettings clientSettings, SignInOptions apiClientOptions, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener) {
    this(context, looper, true, clientSettings, buildExtras(clientSettings), connectionCallbacks, connectionFailedListener);
  }

  @Override
  protected Bundle getServiceRequestExtras() {
    // The parse gives zero, so packageName is the settings' package name and client is this.
    ClientSettings clientSettings = clientSettings2;
    int check = Integer.parseInt("0");
    ServiceClient client = null;
    String packageName;
    if (check != 0) {
      packageName = null;
    } else {
      packageName = clientSettings.getPackageName();
      client = this;
    }
    // The package-name entry is added only when the settings name a package other than the running
    // context's; when they match, extras is returned unchanged. Because the entry goes into the
    // shared field, it stays for later calls. If the settings' package name is null, equals
    // returns false and a null string is stored.
    if (!client.getContext().getPackageName().equals(packageName)) {
      Bundle bundle = extras;
      int innerCheck = Integer.parseInt("0");
      int key = 1;
      int steps;
      int shift;
      if (innerCheck != 0) {
        steps = 4;
        shift = 1;
      } else {
        shift = 75;
        steps = 9;
      }
      int factor;
      int divisor;
      if (steps != 0) {
        key = TextHelper.key();
        factor = 3;
        divisor = key;
      } else {
        factor = 1;
        divisor = 1;
      }
      bundle.putString(TextHelper.decode(shift,
          key * factor % divisor != 0 ? TextHelper.decode(54, "")
          : ""), clientSettings2.getPackageName());
    }
    return extras;
  }

  /**
   * A null binder gives null. Otherwise, if the binder lives in this process, queryLocalInterface
   * can return the object directly, and it is used when it is a SignInService. Any other result,
   * including null, is wrapped in a ServiceProxy built on the binder. A SignInException also gives
   * null.
   */
  @Override
  protected IInterface createServiceInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    try {
      int key = StringDecoder.key();
      IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(key * 4 % key == 0
          ? "" : StringDecoder.decode("", 45), 100));
      if (iInterface instanceof SignInService) {
        return (SignInService) iInterface;
      }
      return new ServiceProxy(iBinder);
    } catch (SignInException e) {
      return null;
    }
  }

  @Override
  protected String getLogTag() {
    int check = Integer.parseInt("0");
    int key = 1;
    int divisor;
    int shift;
    if (check != 0) {
      divisor = 1;
      shift = 1;
    } else {
      divisor = TextHelper.key();
      shift = -45;
      key = divisor;
    }
    return TextHelper.decode(shift,
        key * 5 % divisor == 0 ? ""
        : StringDecoder.decode("", 116));
  }

  @Override
  protected String getServiceDescriptor() {
    int check = Integer.parseInt("0");
    int key = 1;
    int divisor;
    int shift;
    if (check != 0) {
      divisor = 1;
      shift = 1;
    } else {
      divisor = TextHelper.key();
      shift = 3;
      key = divisor;
    }
    return TextHelper.decode(shift,
        key * 5 % divisor == 0 ? "" : StringDecoder.decode("", 122));
  }

  /**
   * Starts the connection with a DefaultFailedListener. A SignInException thrown while connecting
   * is caught and dropped, so the caller sees no error from here.
   */
  @Override
  public final void checkAccount() {
    try {
      connect(new ServiceClient.DefaultFailedListener());
    } catch (SignInException exception) {
    }
  }

  @Override
  public int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public boolean usesDefaultAccount() {
    // Every instance made through the shown constructors returns true here.
    return enabled;
  }

  /**
   * Forwards to the service with the stored session id, and trusted becomes the bypassCache
   * argument. A RemoteException is only logged as a warning, so the caller gets no sign that the
   * call failed.
   */
  @Override
  public final void requestAccount(AccountService accountService, boolean trusted) {
    try {
      ((SignInService) getService()).requestAccount(accountService, sessionId, trusted);
      return;
    } catch (RemoteException e) {
      int check = Integer.parseInt("0");
      int key = 1;
      int tagKey;
      int tagShift;
      if (check != 0) {
        tagKey = 1;
        tagShift = 1;
      } else {
        tagKey = TextHelper.key();
        tagShift = 3;
      }
      String tag = TextHelper.decode(tagShift, tagKey * 3 % tagKey != 0 ? TextHelper.decode(111, "") : "");
      int steps;
      int messageShift;
      if (Integer.parseInt("0") != 0) {
        steps = 13;
        messageShift = 1;
      } else {
        messageShift = 66;
        steps = 6;
      }
      int factor;
      int divisor;
      if (steps != 0) {
        key = TextHelper.key();
        factor = 4;
        divisor = key;
      } else {
        factor = 1;
        divisor = 1;
      }
      Log.w(tag, TextHelper.decode(messageShift,
          key * factor % divisor == 0 ? ""
          : StringDecoder.decode("", 2)));
      return;
    }
  }

  @Override
  public final void requestSignIn(SignInCallbacks signInCallbacks) {
    // The callbacks go through Preconditions.checkNotNull before any account or service work is
    // done.
    int checkKey = TextHelper.key();
    Preconditions.checkNotNull(signInCallbacks,
        TextHelper.decode(43,
        checkKey * 3 % checkKey != 0 ? TextHelper.decode(25, "") : ""));
    int steps = 10;
    int wtfKey = 1;
    try {
      int check = Integer.parseInt("0");
      IInterface service = null;
      int offset;
      String seed;
      Account account;
      SignInClient client;
      // check is zero, so account is the settings' account or the default and client is this.
      // offset then goes from 7 to 0 and next becomes 0 + 5 = 5, which takes the TextHelper.key
      // branch below.
      if (check != 0) {
        offset = 14;
        seed = "0";
        account = null;
        client = null;
      } else {
        account = clientSettings2.getAccountOrDefault();
        seed = "0";
        client = this;
        offset = 7;
      }
      if (offset != 0) {
        offset = 0;
        seed = "0";
      } else {
        offset += 13;
        account = null;
      }
      int next;
      int shift;
      if (Integer.parseInt(seed) != 0) {
        next = offset + 10;
        shift = 1;
      } else {
        shift = 105;
        next = offset + 5;
      }
      int decodeKey;
      int factor;
      int divisor;
      if (next != 0) {
        decodeKey = TextHelper.key();
        factor = 5;
        divisor = decodeKey;
      } else {
        decodeKey = 1;
        divisor = 1;
        factor = 1;
      }
      // The saved default GoogleSignInAccount from Storage is attached only when the account name
      // equals the decoded string; otherwise null is sent. account must be non-null here because
      // its name is read.
      GoogleSignInAccount accountSignedIn = TextHelper.decode(shift,
          decodeKey * factor % divisor == 0 ? ""
          : StringDecoder.decode("",
          89)).equals(account.name) ? Storage.getInstance(client.getContext()).getSavedDefaultGoogleSignInAccount() : null;
      // The request holds the account, this client's session id and the optional saved account. It
      // is wrapped in an Envelope and sent together with the callbacks.
      AuthAccountRequest authAccountRequest = new AuthAccountRequest(account, client.sessionId, accountSignedIn);
      if (Integer.parseInt("0") != 0) {
        authAccountRequest = null;
      } else {
        service = getService();
      }
      ((SignInService) service).signIn(new Envelope(authAccountRequest), signInCallbacks);
      return;
    } catch (RemoteException e) {
      // After logging the RemoteException, the failure is also reported to the caller through
      // onSessionStarted with a Request built from 8, so the callbacks still receive a reply.
      int tagShift;
      int tagKey;
      if (Integer.parseInt("0") != 0) {
        tagShift = 1;
        tagKey = 1;
      } else {
        tagShift = -63;
        tagKey = TextHelper.key();
      }
      String tag = TextHelper.decode(tagShift,
          tagKey * 5 % tagKey == 0 ? ""
          : StringDecoder.decode("", 15));
      int messageShift;
      int messageSteps;
      if (Integer.parseInt("0") != 0) {
        messageShift = 1;
        messageSteps = 8;
      } else {
        messageShift = 1125;
        messageSteps = 6;
      }
      int wtfFactor = 2;
      int messageKey;
      int messageDivisor;
      int messageFactor;
      if (messageSteps != 0) {
        messageKey = TextHelper.key();
        messageDivisor = messageKey;
        messageFactor = 2;
      } else {
        messageKey = 1;
        messageDivisor = 1;
        messageFactor = 1;
      }
      Log.w(tag, TextHelper.decode(messageShift,
          messageKey * messageFactor % messageDivisor != 0 ? StringDecoder.decode("", 112)
          : ""));
      try {
        signInCallbacks.onSessionStarted(new Request(8));
        return;
      } catch (RemoteException callbackException) {
        // If that callback also fails, Log.wtf records it with the first exception e, not
        // callbackException. steps is still 10 here, so wtfKey comes from TextHelper.key and
        // wtfFactor stays 2.
        int wtfTagShift;
        int wtfTagKey;
        if (Integer.parseInt("0") != 0) {
          wtfTagShift = 1;
          wtfTagKey = 1;
        } else {
          wtfTagShift = 166;
          wtfTagKey = TextHelper.key();
        }
        String wtfTag = TextHelper.decode(wtfTagShift,
            wtfTagKey * 2 % wtfTagKey == 0 ? "" : TextHelper.decode(85, ""));
        int wtfShift;
        if (Integer.parseInt("0") != 0) {
          steps = 9;
          wtfShift = 1;
        } else {
          wtfShift = 799;
        }
        int wtfDivisor;
        if (steps != 0) {
          wtfKey = TextHelper.key();
          wtfDivisor = wtfKey;
        } else {
          wtfDivisor = 1;
          wtfFactor = 1;
        }
        Log.wtf(wtfTag,
            TextHelper.decode(wtfShift,
            wtfKey * wtfFactor % wtfDivisor == 0
            ? ""
            : StringDecoder.decode("", 120)), e);
        return;
      }
    }
  }

  @Override
  public final void signOut() {
    // Asks the service to revoke the stored session; a RemoteException only produces a warning
    // log.
    try {
      ((SignInService) getService()).revokeSession(sessionId);
      return;
    } catch (RemoteException remoteException) {
      int tagKey = StringDecoder.key();
      String tag;
      if (tagKey * 5 % tagKey == 0) {
        tag = "";
      } else {
        tag = TextHelper.decode(4, "");
      }
      // The parse gives zero, so the chosen tag goes through StringDecoder.decode with shift -5
      // and steps becomes 3.
      int steps;
      if (Integer.parseInt("0") != 0) {
        steps = 12;
      } else {
        tag = StringDecoder.decode(tag, -5);
        steps = 3;
      }
      int messageKey = 1;
      int factor;
      int divisor;
      if (steps != 0) {
        messageKey = StringDecoder.key();
        factor = 5;
        divisor = messageKey;
      } else {
        factor = 1;
        divisor = 1;
      }
      Log.w(tag, StringDecoder.decode(messageKey * factor % divisor == 0
          ? ""
          : TextHelper.decode(42, ""), 6));
      return;
    }
  }
}
