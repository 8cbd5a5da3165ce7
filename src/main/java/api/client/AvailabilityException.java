/*
 * Holds a map from API keys to per-API connection results and exposes it three ways: a lookup for
 * one API, the whole map, and a message listing every entry. The map reference is stored as
 * passed, so later changes to that map show through all three.
 */
package api.client;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.availability.Status2;
import app.account.rpc.Preconditions;
import androidx.collection.ArrayMap;
import app.location.TextHelper;
import app.signin.ApiKey;
import strings.StringDecoder;

/**
 * An Exception class that encapsulates one or more connection results.
 */
public class AvailabilityException
		extends Exception
{

	private final ArrayMap<ApiKey<?>, Status2> results;

	public AvailabilityException(ArrayMap<ApiKey<?>, Status2> results)
	{
		this.results = results;
	}

	/**
	 * Returns the connection result corresponding to the given apiInstance.
	 *
	 * @param apiInstance used for the connection result
	 * @return the connection result
	 */
	public Status2 getResultFor(
			ApiHolder<? extends Api.Options> apiInstance)
	{
		ApiKey<? extends Api.Options> key = apiInstance.getApiKey();
		// present is false both for a key that is missing and for one mapped to null. The check
		// runs before the second get, so a result is read only after checkArgument has been given
		// that test.
		boolean present = this.results.get(key) != null;
		int seed = TextHelper.seed();
		String message = seed * 5 % seed != 0 ? TextHelper.decode("", 5) : "";
		if (Integer.parseInt("0") == 0)
		{
			message = TextHelper.decode(message, 124);
		}
		Preconditions.checkArgument(present, message);
		return this.results.get(key);
	}

	/**
	 * Returns the connection results by ApiKey.
	 *
	 * @return the status codes
	 */
	public final ArrayMap<ApiKey<?>, Status2> getConnectionResults()
	{
		return results;
	}

	/**
	 * Returns a string with all connection results.
	 */
	@Override
	public String getMessage()
	{
		List<String> messages = Integer.parseInt("0") != 0 ? null : new ArrayList<>();
		// Starts true and is cleared as soon as any result reports success; it picks which of two
		// header texts starts the message. Two failures keep it true, while one success among them
		// makes it false.
		boolean hasDetail = true;
		for (ApiKey<?> apiKey : this.results.keySet())
		{
			Status2 connectionResult = this.results.get(apiKey);
			if (connectionResult.isSuccess())
			{
				hasDetail = false;
			}
			String detail = apiKey.getApiName();
			String code = String.valueOf(connectionResult);
			int seed = StringDecoder.seed();
			// Each entry is the API name, a separator text and the result's String.valueOf form.
			// The capacity adds 2 for that separator.
			messages.add(new StringBuilder(String.valueOf(detail).length() + 2 + code.length()).append(detail)
					.append(StringDecoder.decode(19,
							seed * 5 % seed != 0 ? StringDecoder.decode(99, "") : ""))
					.append(code)
					.toString());
		}
		StringBuilder sb = new StringBuilder();
		int headerSeed = StringDecoder.seed();
		sb.append(hasDetail ? StringDecoder.decode(94,
				headerSeed * 4 % headerSeed != 0 ? StringDecoder.decode(117, "") : "") : StringDecoder.decode(3,
				headerSeed * 4 % headerSeed != 0 ? StringDecoder.decode(47, "") : ""));
		int separatorSeed = StringDecoder.seed();
		// Entries are joined by a separator text after the header, in the map's key order. An
		// empty map produces only the header.
		sb.append(TextUtils.join(StringDecoder.decode(-38,
				separatorSeed * 5 % separatorSeed != 0 ? StringDecoder.decode(24, "") : ""), messages));
		return sb.toString();
	}
}
