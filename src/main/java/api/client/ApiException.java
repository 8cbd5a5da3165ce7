/*
 * Wraps a Status in a checked exception. Its message is the status code, then a separator text,
 * then the status message, and the Status stays available to subclasses and the package.
 */
package api.client;

import com.google.android.gms.common.api.Status;

import app.location.TextHelper;
import strings.StringDecoder;

/**
 * Exception raised for a status.
 */
public class ApiException
		extends Exception
{

	protected final Status status;

	public ApiException(Status status)
	{
		super(buildMessage(status));
		this.status = status;
	}

	// Joins the status code and the status message.
	private static String buildMessage(Status status)
	{
		int code = status.getStatusCode();
		String statusMessage;
		// A null status message is replaced by "", so the message never contains "null". Code 7
		// with no message gives "7" followed only by the separator.
		if (status.getStatusMessage() != null)
		{
			statusMessage = status.getStatusMessage();
		}
		else
		{
			statusMessage = "";
		}
		StringBuilder builder = new StringBuilder(String.valueOf(statusMessage).length() + 13).append(code);
		int seed = StringDecoder.seed();
		return builder.append(StringDecoder.decode(111, seed * 4 % seed != 0 ? TextHelper
						.decode("", 97) : ""))
				.append(statusMessage)
				.toString();
	}

}
