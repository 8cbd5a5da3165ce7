/*
 * Maps a status code to a fixed message text, with a generic text followed by the code for
 * anything unlisted. Each listed code (-1, 0, then 2 through 18 except 9, 11 and 12) returns its
 * own text from TextHelper.decode. All other codes fall to the default branch.
 */
package api.client;

import app.location.TextHelper;
import strings.StringDecoder;

/**
 * Holds only the static lookup and keeps no state.
 */
public class ErrorMessages
{

	/**
	 * Returns the error message string for the given error code.
	 *
	 * @param errorCode unknown codes get a generic message with the code appended.
	 * @return String name for the error constant
	 */
	public static String getErrorString(final int errorCode)
	{
		// Codes 1, 9, 11 and 12 have no case here and get the generic form. So does any negative
		// code other than -1 and any code above 18.
		switch (errorCode)
		{
			case -1:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 3 % seed != 0 ? StringDecoder.decode(30, "") : "", 58);
			}
			case 0:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 3 % seed != 0 ? StringDecoder.decode(26, "") : "", -26);
			}
			case 2:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 4 % seed != 0 ? StringDecoder.decode(36, "") : "", 6);
			}
			case 3:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 4 % seed != 0 ? TextHelper.decode("", 43) : "", 5);
			}
			case 4:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(10, "") : "", 60);
			}
			case 5:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(115, "") : "", 80);
			}
			case 6:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(42, "") : "", 6);
			}
			case 7:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(54, "") : "", 45);
			}
			case 8:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 2 % seed != 0 ? TextHelper.decode("", 17) : "", 55);
			}
			case 10:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? TextHelper.decode("", 92) : "", 255);
			}
			case 13:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(117, "") : "", 15);
			}
			case 14:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 2 % seed != 0 ? TextHelper.decode("", 13) : "", 5);
			}
			case 15:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 3 % seed != 0 ? StringDecoder.decode(17, "") : "", 141);
			}
			case 16:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 3 % seed != 0 ? TextHelper.decode("", 81) : "", 3);
			}
			case 17:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 5 % seed != 0 ? StringDecoder.decode(81, "") : "", 225);
			}
			case 18:
			{
				int seed = TextHelper.seed();
				return TextHelper.decode(seed * 4 % seed != 0 ? TextHelper.decode("", 29) : "", 5);
			}
			default:
				// Starts with room for 32 characters; StringBuilder grows if the prefix and code
				// need more.
				StringBuilder sb = new StringBuilder(32);
				int multiplier = 5;
				int seed = 1;
				int divisor;
				if (Integer.parseInt("0") != 0)
				{
					divisor = 1;
					multiplier = 1;
				}
				else
				{
					seed = TextHelper.seed();
					divisor = seed;
				}
				// prefix is the input text for the generic message, which is decoded before the
				// code is appended.
				String prefix = seed * multiplier % divisor != 0 ? StringDecoder.decode(97, "") : "";
				sb.append(Integer.parseInt("0") == 0 ? TextHelper.decode(prefix, -55) : prefix);
				// The code is appended in decimal after the generic text, so 9 gives that text
				// followed by "9", and -20 gives it followed by "-20".
				sb.append(errorCode);
				return sb.toString();
		}
	}
}
