package api.client;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.account.rpc.AccountService;
import app.account.rpc.ClientSettings;
import app.account.rpc.Preconditions;
import app.account.rpc.ServiceClient;
import app.availability.PageRecord;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * An API made of a client builder and a client key, used with an options object of type O.
 */
public final class Api<O extends Api.Options>
{
	/**
	 * Base type for the options object of an API.
	 */
	public interface Options
	{

		/**
		 * Options which can return a GoogleSignInAccount.
		 */
		public interface HasGoogleSignInOptions
				extends Options
		{

			public GoogleSignInAccount getSignInAccount();
		}

		/**
		 * Options which can return an Account.
		 */
		public interface HasAccountOptions
				extends Options
		{

			public Account getAccount();
		}
	}

	/**
	 * An {@link ApiBase} that builds its client.
	 */
	public static abstract class ClientBuilder<T extends Client, O>
			extends ApiBase<T, O>
	{

		/**
		 * Builds a client.
		 *
		 * @param context  a context
		 * @param looper   a looper
		 * @param settings client build settings
		 * @param options  the options of the API
		 * @param callback callback for client connection events
		 * @param listener listener for client connection failures
		 * @return the built client
		 */
		public abstract T createClient(Context context, Looper looper, ClientSettings settings, O options,
				ApiClient.ConnectionCallbacks callback, ApiClient.ConnectionFailedListener listener);
	}

	public static class ApiBase<T extends AnyClient, O>
	{

		/**
		 * Returns the scopes implied by the given options; none by default.
		 */
		public List<Scope> getImpliedScopes(O options) {
			return Collections.emptyList();
		}

		/**
		 * Returns the priority of this API; the lowest priority by default.
		 */
		public int getPriority()
		{
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Base type for all clients.
	 */
	public interface AnyClient
	{
	}

	/**
	 * A client of an API service.
	 */
	public interface Client
			extends AnyClient
	{

		public boolean isConnected();

		public void disconnect();

		public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

		public void connect(ServiceClient.OnConnectionFailedListener callback);

		public boolean isConnecting();

		public void getRemoteService(AccountService service, Set<Scope> scopes);

		public boolean requiresAccount();

		public int getMinApkVersion();

		public boolean needsAvailabilityCheck();

		public PageRecord[] getCurrentFeatures();

		public String getEndpointPackageName();

		public Intent getSettingsIntent();

		public boolean usesDefaultAccount();

		public IBinder getBinder();

		public void notifyCallback(ServiceClient.Callback callback);
	}

	/**
	 * A client bound to a service interface of type T.
	 */
	public interface ServiceBridge<T extends IInterface>
			extends AnyClient
	{
		public String getServiceDescriptor();

		public T asInterface(IBinder binder);

		public String getServiceName();

		public void setService(int code, T service);
	}

	public static final class ClientKey<C extends Client>
			extends AbstractKey<C>
	{
	}

	public static class AbstractKey<C extends AnyClient>
	{
	}

	private final ClientBuilder<?, O> clientBuilder;

	private final String name;

	private final ClientKey<?> clientKey;

	/**
	 * Creates an Api.
	 *
	 * @param name          The name of this api
	 * @param clientBuilder The client builder for this api
	 * @param key           The client key for this api
	 */
	public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder,
			ClientKey<C> key)
	{
		int seed = StringDecoder.seed();
		Preconditions.checkNotNull(clientBuilder, StringDecoder.decode(-49,
				seed * 2 % seed != 0 ? TextHelper.decode("", 50) : ""));
		int keySeed = StringDecoder.seed();
		Preconditions.checkNotNull(key, StringDecoder.decode(-47, keySeed * 5 % keySeed != 0
				? TextHelper.decode("", 80) : ""));
		this.name = name;
		this.clientBuilder = clientBuilder;
		this.clientKey = key;
	}

	/**
	 * Returns the client key for this Api.
	 */
	public final AbstractKey<?> getClientKey()
	{
		if (this.clientKey != null)
		{
			return this.clientKey;
		}
		int seed = StringDecoder.seed();
		throw new IllegalStateException(
				StringDecoder.decode(72, seed * 2 % seed != 0 ? StringDecoder.decode(16, "") : ""));
	}

	/**
	 * Returns the name of this Api.
	 */
	public final String getName()
	{
		return this.name;
	}

	/**
	 * Returns the {@link ApiBase} implementation for this api.
	 */
	public final ApiBase<?, O> getApiBase()
	{
		return this.clientBuilder;
	}

	/**
	 * Returns the {@link ClientBuilder} implementation for this api.
	 */
	public final ClientBuilder<?, O> getClientBuilder()
	{
		int seed = TextHelper.seed();
		String message = seed * 3 % seed == 0 ? "" : TextHelper.decode("", 98);
		Preconditions.checkState(this.clientBuilder != null,
				Integer.parseInt("0") == 0 ? TextHelper.decode(message, -48) : message);
		return this.clientBuilder;
	}
}
