/*
 * Builds the titles and messages shown for numeric error codes, most of them formatted with the
 * app's display name from getAppName. Most codes map to local string resources. Some codes are
 * looked up by name in the resources from ServicesFacade.remoteResources, through one shared cache
 * that is locked while in use. formatResourceString falls back to a local format when that lookup
 * finds nothing, and getErrorTextOrDefault replaces a null result with a default text.
 * getLoggedErrorText also writes a Log.e entry for codes that have no local text.
 */
package app.account.rpc;

import androidx.collection.SimpleArrayMap;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.availability.ResourceIds;
import app.availability.ServicesFacade;
import strings.StringDecoder;
import app.device.PermissionUtil;
import app.location.TextHelper;
import app.strings.MessageStrings;
import app.packageinfo.PackageInfoHelper;

import javax.annotation.concurrent.GuardedBy;

public final class ErrorMessages
{
	// Strings already resolved from the remote resources, keyed by resource name.
	@GuardedBy("sCache")
	private static final SimpleArrayMap<String, String> cache;
	
	static
	{
		cache = new SimpleArrayMap<String, String>();
	}
	
	/**
	 * Tries the application label from PackageInfoHelper first. If that throws
	 * NullPointerException or NameNotFoundException, it uses ApplicationInfo.name, and the package
	 * name when that is null or empty. For example, with no label and no name set, package "a.b"
	 * yields "a.b".
	 */
	public static String getAppName(final Context context) {
		final String packageName = context.getPackageName();
		try {
			return PackageInfoHelper.getInstance(context).getApplicationLabel(packageName).toString();
		}
		catch (NullPointerException ex) {}
		catch (PackageManager.NameNotFoundException ex2) {}
		final String name = context.getApplicationInfo().name;
		String s;
		// TextUtils.isEmpty treats null and "" alike, so both fall through to the package name.
		if (TextUtils.isEmpty(name)) {
			s = packageName;
		}
		else {
			s = name;
		}
		return s;
	}
	
	/**
	 * Returns null instead of throwing when the title resource cannot be found.
	 */
	public static String getDefaultTitle(final Context context) {
		try {
			return context.getResources().getString(MessageStrings.defaultTitle);
		}
		catch (ResourceNotFoundException ex) {
			return null;
		}
	}
	
	/**
	 * Codes 1, 3, 9 and 18 use local formats with the app name as the one argument. Codes 5, 7,
	 * 16, 17 and 20 resolve a format by name through formatResourceString. Code 2 depends on a
	 * permission check, and any other code uses the ResourceIds.resourceId format. A
	 * ResourceNotFoundException from any branch turns the whole result into null.
	 */
	public static String getErrorMessage(final Context context, final int code) {
		try {
			final Resources resources = context.getResources();
			final String appName = getAppName(context);
			String string = null;
			switch (code) {
				case 1 : {
					string = resources.getString(MessageStrings.messageForCode1, new Object[] { appName });
					break;
				}
				case 3 : {
					string = resources.getString(MessageStrings.messageForCode3, new Object[] { appName });
					break;
				}
				case 16: {
					// The randomOffset check only picks the input string handed to the decoder.
					// The decoded result is the resource name resolved remotely, with a local
					// fallback format if it is not found.
					final int randomOffset = StringDecoder.randomOffset();
					string = formatResourceString(context, StringDecoder.decode(4, randomOffset * 5 % randomOffset != 0 ? TextHelper.decodeString("", 119) : ""), appName);
					break;
				}
				case 17: {
					final int randomOffset = StringDecoder.randomOffset();
					string = formatResourceString(context, StringDecoder.decode(180, randomOffset * 5 % randomOffset == 0 ? "" : StringDecoder.decode(49, "")), appName);
					break;
				}
				case 18: {
					string = resources.getString(MessageStrings.messageForCode18, new Object[] { appName });
					break;
				}
				case 7: {
					final int randomOffset = StringDecoder.randomOffset();
					string = formatResourceString(context, StringDecoder.decode(75, randomOffset * 5 % randomOffset != 0 ? StringDecoder.decode(113, "") : ""), appName);
					break;
				}
				case 20: {
					final int randomOffset = StringDecoder.randomOffset();
					string = formatResourceString(context, StringDecoder.decode(14, randomOffset * 4 % randomOffset == 0 ? "" : StringDecoder.decode(48, "")), appName);
					break;
				}
				case 5: {
					final int randomOffset = StringDecoder.randomOffset();
					string = formatResourceString(context, StringDecoder.decode(81, randomOffset * 4 % randomOffset != 0 ? TextHelper.decodeString("", 126) : ""), appName);
					break;
				}
				case 9: {
					string = resources.getString(MessageStrings.messageForCode9, new Object[] { appName });
					break;
				}
				// When PermissionUtil reports the permission as granted, the message has no
				// app-name argument; otherwise the app name is formatted in.
				case 2: {
					if (PermissionUtil.isPermissionGranted(context)) {
						string = resources.getString(MessageStrings.messageForCode2Granted);
						break;
					}
					string = resources.getString(MessageStrings.messageForCode2, new Object[] { appName });
					break;
				}
				// Covers every code not listed, including 0, 4, 6, 8, 10 and 11.
				default: {
					string = resources.getString(ResourceIds.resourceId, new Object[] { appName });
					break;
				}
			}
			return string;
		}
		catch (ResourceNotFoundException ex) {
			return null;
		}
	}
	
	/**
	 * Code 6 has no case in getErrorMessage, so it gets its own remote lookup here, formatted with
	 * the app name. Every other code is delegated unchanged.
	 */
	public static String getErrorMessageOrFallback(final Context context, final int code) {
		String errorMessage = null;
		if (code == 6) {
			final int randomOffset = TextHelper.randomOffset();
			errorMessage = formatResourceString(context, TextHelper.decodeString(randomOffset * 4 % randomOffset != 0 ? TextHelper.decodeString("", 24) : "", 27), getAppName(context));
		}
		else {
			errorMessage = getErrorMessage(context, code);
		}
		return errorMessage;
	}
	
	/**
	 * Code 6 is looked up remotely here because getLoggedErrorText returns null for it.
	 */
	public static String getErrorTextOrDefault(final Context context, final int code) {
		String text;
		if (code == 6) {
			final int randomOffset = StringDecoder.randomOffset();
			text = getCachedResourceString(context, StringDecoder.decode(1275, randomOffset * 3 % randomOffset == 0 ? "" : StringDecoder.decode(62, "")));
		}
		else {
			text = getLoggedErrorText(context, code);
		}
		String string = null;
		// Many codes come back null from getLoggedErrorText, for example 8 or 10, so this default
		// covers them as well as failed remote lookups.
		if (text == null) {
			string = context.getResources().getString(MessageStrings.defaultText);
		}
		else {
			string = text;
		}
		return string;
	}
	
	/**
	 * Codes 1, 2 and 3 have their own titles, and every other code gets the platform "OK" string.
	 * A missing resource yields null.
	 */
	public static String getErrorTitle(final Context context, final int code) {
		try {
			final Resources resources = context.getResources();
			String string = null;
			switch (code) {
				case 3: {
					string = resources.getString(MessageStrings.titleForCode3);
					break;
				}
				case 2: {
					string = resources.getString(MessageStrings.titleForCode2);
					break;
				}
				case 1: {
					string = resources.getString(MessageStrings.titleForCode1);
					break;
				}
				default: {
					string = resources.getString(android.R.string.ok);
					break;
				}
			}
			return string;
		}
		catch (ResourceNotFoundException ex) {
			return null;
		}
	}
	
	// Codes without a local text are logged; some of them are then looked up in the remote resources.
	public static String getLoggedErrorText(final Context context, final int code) {
		final Resources resources = context.getResources();
		String text = null;
		// Codes 1 to 3 return local text without logging. Codes 4, 6 and 18 return null silently.
		// Every other code writes a Log.e entry, and codes 5, 7, 17 and 20 then also try a remote
		// lookup by name.
		switch (code) {
			case 3: {
				text = resources.getString(MessageStrings.textForCode3);
				break;
			}
			case 2: {
				text = resources.getString(MessageStrings.textForCode2);
				break;
			}
			case 1: {
				text = resources.getString(MessageStrings.textForCode1);
				break;
			}
			// getErrorTextOrDefault handles 6 itself and substitutes the default text for these
			// nulls.
			case 4:
			case 6:
			case 18:
				text = null;
				break;
			// Integer.parseInt("0") is 0, so the else branch decodes the tag and flag stays 2.
			// That makes seed2 a fresh randomOffset and divisor equal to it. The decoded message
			// is logged, and the text then comes from the remote resources or null. Cases 7, 17
			// and 20 follow the same shape with other keys.
			case 5: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 5 % seed == 0) {
					tag = "";
				}
				else {
					tag = TextHelper.decodeString("", 3);
				}
				int flag = 2;
				if (Integer.parseInt("0") != 0) {
					flag = 12;
				}
				else {
					tag = TextHelper.decodeString(tag, 69);
				}
				int seed2 = 1;
				int factor = 3;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				Log.e(tag, TextHelper.decodeString(seed2 * factor % divisor != 0 ? StringDecoder.decode(12, "") : "", 50));
				final int keySeed = TextHelper.randomOffset();
				text = getCachedResourceString(context, TextHelper.decodeString(keySeed * 4 % keySeed != 0 ? TextHelper.decodeString("", 61) : "", 4));
				break;
			}
			case 7: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 3 % seed != 0) {
					tag = StringDecoder.decode(71, "");
				}
				else {
					tag = "";
				}
				int flag = 12;
				if (Integer.parseInt("0") == 0) {
					tag = TextHelper.decodeString(tag, 5);
					flag = 6;
				}
				int seed2 = 1;
				int factor = 2;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				Log.e(tag, TextHelper.decodeString(seed2 * factor % divisor != 0 ? StringDecoder.decode(106, "") : "", 3));
				final int keySeed = TextHelper.randomOffset();
				text = getCachedResourceString(context, TextHelper.decodeString(keySeed * 2 % keySeed == 0 ? "" : TextHelper.decodeString("", 99), 4));
				break;
			}
			// Same logging shape as case 5, but nothing is looked up afterwards, so the result is
			// null. Cases 16, 10, 11 and 9 do the same.
			case 8: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 2 % seed != 0) {
					tag = StringDecoder.decode(17, "");
				}
				else {
					tag = "";
				}
				int flag = 9;
				if (Integer.parseInt("0") != 0) {
					flag = 6;
				}
				else {
					tag = TextHelper.decodeString(tag, 109);
				}
				int seed2 = 1;
				int factor = 5;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				String message;
				if (seed2 * factor % divisor == 0) {
					message = "";
				}
				else {
					message = StringDecoder.decode(54, "");
				}
				Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 25) : message);
				text = null;
				break;
			}
			case 16: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 5 % seed != 0) {
					tag = TextHelper.decodeString("", 83);
				}
				else {
					tag = "";
				}
				int flag = 9;
				if (Integer.parseInt("0") == 0) {
					tag = TextHelper.decodeString(tag, 14);
					flag = 3;
				}
				int seed2 = 1;
				int factor;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					factor = 3;
					divisor = seed2;
				}
				else {
					factor = 1;
					divisor = 1;
				}
				String message;
				if (seed2 * factor % divisor != 0) {
					message = StringDecoder.decode(7, "");
				}
				else {
					message = "";
				}
				Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 3) : message);
				text = null;
				break;
			}
			case 17: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 3 % seed != 0) {
					tag = StringDecoder.decode(31, "");
				}
				else {
					tag = "";
				}
				int flag = 10;
				if (Integer.parseInt("0") != 0) {
					flag = 5;
				}
				else {
					tag = TextHelper.decodeString(tag, 102);
				}
				int seed2 = 1;
				int factor = 4;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				Log.e(tag, TextHelper.decodeString(seed2 * factor % divisor != 0 ? StringDecoder.decode(82, "") : "", -6));
				final int keySeed = TextHelper.randomOffset();
				text = getCachedResourceString(context, TextHelper.decodeString(keySeed * 4 % keySeed == 0 ? "" : TextHelper.decodeString("", 100), 3));
				break;
			}
			case 10: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 4 % seed != 0) {
					tag = TextHelper.decodeString("", 89);
				}
				else {
					tag = "";
				}
				int flag = 5;
				if (Integer.parseInt("0") == 0) {
					tag = TextHelper.decodeString(tag, 627);
					flag = 6;
				}
				int seed2 = 1;
				int factor;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					factor = 2;
					divisor = seed2;
				}
				else {
					factor = 1;
					divisor = 1;
				}
				String message;
				if (seed2 * factor % divisor == 0) {
					message = "";
				}
				else {
					message = TextHelper.decodeString("", 6);
				}
				Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 2) : message);
				text = null;
				break;
			}
			case 20: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 3 % seed == 0) {
					tag = "";
				}
				else {
					tag = StringDecoder.decode(115, "");
				}
				int flag = 11;
				if (Integer.parseInt("0") != 0) {
					flag = 8;
				}
				else {
					tag = TextHelper.decodeString(tag, 3);
				}
				int seed2 = 1;
				int factor = 3;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				Log.e(tag, TextHelper.decodeString(seed2 * factor % divisor != 0 ? StringDecoder.decode(93, "") : "", 6));
				final int keySeed = TextHelper.randomOffset();
				text = getCachedResourceString(context, TextHelper.decodeString(keySeed * 5 % keySeed == 0 ? "" : TextHelper.decodeString("", 22), 4));
				break;
			}
			case 11: {
				final int seed = TextHelper.randomOffset();
				String tag;
				if (seed * 4 % seed == 0) {
					tag = "";
				}
				else {
					tag = StringDecoder.decode(61, "");
				}
				int flag = 9;
				if (Integer.parseInt("0") == 0) {
					tag = TextHelper.decodeString(tag, 323);
					flag = 6;
				}
				int seed2 = 1;
				int factor = 2;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				String message;
				if (seed2 * factor % divisor == 0) {
					message = "";
				}
				else {
					message = StringDecoder.decode(126, "");
				}
				Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 1855) : message);
				text = null;
				break;
			}
			case 9: {
				final int seed = TextHelper.randomOffset();
				String tag = "";
				if (seed * 4 % seed != 0) {
					tag = StringDecoder.decode(95, "");
				}
				int flag = 10;
				if (Integer.parseInt("0") != 0) {
					flag = 5;
				}
				else {
					tag = TextHelper.decodeString(tag, 130);
				}
				int seed2 = 1;
				int factor = 2;
				int divisor;
				if (flag != 0) {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				else {
					divisor = 1;
					factor = 1;
				}
				String message;
				if (seed2 * factor % divisor != 0) {
					message = TextHelper.decodeString("", 80);
				}
				else {
					message = "";
				}
				Log.e(tag, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 4) : message);
				text = null;
				break;
			}
			// Since parsing "0" gives 0, flag ends at 14 and a builder with capacity 33 is
			// created. seed2 is taken from randomOffset, and appendFlag becomes 15. The logged
			// line is the decoded message followed by the code in decimal; for example, code 42
			// logs the message with "42" appended. The result is null.
			case 0:
			default: {
				final int seed = TextHelper.randomOffset();
				String tag = "";
				if (seed * 5 % seed != 0) {
					tag = StringDecoder.decode(28, "");
				}
				String digits;
				int flag = 11;
				if (Integer.parseInt("0") != 0) {
					digits = "0";
				}
				else {
					tag = TextHelper.decodeString(tag, 2);
					digits = "0";
					flag = 14;
				}
				StringBuilder builder;
				if (flag != 0) {
					builder = new StringBuilder(33);
					digits = "0";
				}
				else {
					builder = null;
				}
				int seed2 = 1;
				int factor = 2;
				int divisor;
				if (Integer.parseInt(digits) != 0) {
					divisor = 1;
					factor = 1;
				}
				else {
					seed2 = TextHelper.randomOffset();
					divisor = seed2;
				}
				String message;
				if (seed2 * factor % divisor != 0) {
					message = StringDecoder.decode(101, "");
				}
				else {
					message = "";
				}
				int appendFlag = 9;
				if (Integer.parseInt("0") == 0) {
					message = TextHelper.decodeString(message, -72);
					appendFlag = 15;
				}
				if (appendFlag != 0) {
					// The builder is non-null here because the path that sets appendFlag to 15
					// also left flag at 14.
					builder.append(message);
					builder.append(code);
				}
				Log.e(tag, builder.toString());
				text = null;
				break;
			}
		}
		
		return text;
	}
	
	// Resolves a string by name from the remote resources and caches it when found and not empty.
	private static String getCachedResourceString(final Context context, final String name) {
		String string = null;
		// The whole check-then-resolve runs under the cache lock, so two callers cannot resolve
		// the same name at once. The remote lookup also blocks every other cached lookup while it
		// runs.
		synchronized (ErrorMessages.cache) {
			final String cached = ErrorMessages.cache.get(name);
			if (cached != null) {
				string = cached;
			}

			else {
				// Nothing is cached when the remote resources are unavailable, so a later call
				// tries again.
				final Resources remoteResources = ServicesFacade.remoteResources(context);
				if (remoteResources == null) {
					string = null;
				}
				else {
					final int typeSeed = TextHelper.randomOffset();
					final String defType = TextHelper.decodeString(typeSeed * 5 % typeSeed != 0 ? TextHelper.decodeString("", 103) : "", 86);
					final int packageSeed = TextHelper.randomOffset();
					// Resources.getIdentifier returns 0 when no resource matches the name, type
					// and package. Here the type and package are decoded constants.
					final int identifier = remoteResources.getIdentifier(name, defType, TextHelper.decodeString(packageSeed * 3 % packageSeed != 0 ? StringDecoder.decode(57, "") : "", 1377));
					// A missing name is logged as a warning with the name appended; String.valueOf
					// prints a null name as "null". The miss is not cached.
					if (identifier == 0) {
						final int tagSeed = TextHelper.randomOffset();
						String tag;
						if (tagSeed * 4 % tagSeed != 0) {
							tag = StringDecoder.decode(117, "");
						}
						else {
							tag = "";
						}
						int flag = 14;
						if (Integer.parseInt("0") == 0) {
							tag = TextHelper.decodeString(tag, 6);
							flag = 6;
						}
						int seed = 1;
						int factor;
						int divisor;
						if (flag != 0) {
							seed = TextHelper.randomOffset();
							factor = 2;
							divisor = seed;
						}
						else {
							factor = 1;
							divisor = 1;
						}
						String message;
						if (seed * factor % divisor != 0) {
							message = TextHelper.decodeString("", 11);
						}
						else {
							message = "";
						}
						if (Integer.parseInt("0") == 0) {
							message = TextHelper.decodeString(message, 1085);
						}
						final String value = String.valueOf(name);
						Log.w(tag, message + value);
						string = null;
					}
					else {
						final String resolved = remoteResources.getString(identifier);
						// An empty value counts as missing. Only non-empty strings enter the
						// cache, so missing or empty entries are looked up again on every call.
						if (TextUtils.isEmpty(resolved)) {
							final int tagSeed = TextHelper.randomOffset();
							String tag;
							if (tagSeed * 5 % tagSeed != 0) {
								tag = StringDecoder.decode(115, "");
							}
							else {
								tag = "";
							}
							int flag = 14;
							if (Integer.parseInt("0") != 0) {
								flag = 8;
							}
							else {
								tag = TextHelper.decodeString(tag, 21);
							}
							int seed = 1;
							int factor;
							int divisor;
							if (flag != 0) {
								seed = TextHelper.randomOffset();
								factor = 5;
								divisor = seed;
							}
							else {
								factor = 1;
								divisor = 1;
							}
							String message;
							if (seed * factor % divisor != 0) {
								message = TextHelper.decodeString("", 93);
							}
							else {
								message = "";
							}
							if (Integer.parseInt("0") == 0) {
								message = TextHelper.decodeString(message, 62);
							}
							final String value = String.valueOf(name);
							Log.w(tag, message + value);
							string = null;
						}
						else {
							ErrorMessages.cache.put(name, resolved);
							string = resolved;
						}
					}
				}
			}
		}
		return string;
	}
	
	/**
	 * Uses the remote string named by resourceId as the format when found, else the local
	 * ResourceIds.resourceId format. It fills in the single argument using the locale of the
	 * current configuration. String.format ignores the argument if the format has no placeholder.
	 */
	private static String formatResourceString(final Context context, final String resourceId, final String argument) {
		final Resources resources = context.getResources();
		final String cachedResourceString = getCachedResourceString(context, resourceId);
		String format = null;
		if (cachedResourceString == null) {
			format = resources.getString(ResourceIds.resourceId);
		}
		else {
			format = cachedResourceString;
		}
		return String.format(resources.getConfiguration().locale, format, argument);
	}
}
