/*
 * Converts between date strings and Date objects with SimpleDateFormat and builds timestamps from
 * the current clock. Patterns and locale parts come from StringDecoder. Parse and format failures
 * are logged and come back as an empty string or null rather than an exception.
 */
package app.util;

import android.util.Log;
import android.util.Pair;

import strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {


    /**
     * Parses fromString with fromFormat and renders it with toFormat. An empty fromString means
     * the current time, and either empty pattern is replaced by a decoded default. A null
     * fromString fails inside the try and yields the initial empty result, while a null pattern
     * throws before the try.
     */
    static public String convertDate(String fromFormat, String toFormat, String fromString) {
        String result = "";

        SimpleDateFormat sdf = null;
        if (fromFormat.equals("")) fromFormat = StringDecoder.decode("", 4);
        if (toFormat.equals("")) toFormat = StringDecoder.decode("", 31);

        sdf = new SimpleDateFormat(fromFormat, new Locale(StringDecoder.decode("", 143), StringDecoder.decode("", 27)));
        SimpleDateFormat sdf1 = new SimpleDateFormat(toFormat, new Locale(StringDecoder.decode("", 315), StringDecoder.decode("", 1539)));

        Date d = null;
        try{
            if (!fromString.equals(""))
                d = sdf.parse(fromString);
            else
                d = new Date(System.currentTimeMillis());
            result = sdf1.format(d);
        } catch (Exception e) {
            Log.e(StringDecoder.decode("", 1435), StringDecoder.decode("", 4) + e.getMessage());
        }

        return result;
    }

    /**
     * Returns null for a null date or a formatting error; an invalid pattern throws from the
     * constructor, which sits outside the try.
     */
    public static String formatDate(String format, Date now) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale(StringDecoder.decode("", 6), StringDecoder.decode("", 4)));
        try {
            String dateFormated = null;
            if (now != null) {
                dateFormated = dateFormat.format(now);
            }
            return dateFormated;
        } catch (Exception e) {
            Log.e(StringDecoder.decode("", 114), StringDecoder.decode("", -58) + e.getMessage());
        }

        return null;
    }

    /**
     * A null dateString and unparseable text both give null, so callers cannot tell the two apart.
     */
    public static Date parseDate(String format, String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, new Locale(StringDecoder.decode(1215, ""), StringDecoder.decode(53, "")));
        try {
            Date now = null;
            if (dateString != null) {
                now = dateFormat.parse(dateString);
            }
            return now;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(121, ""), StringDecoder.decode(115, "") + e.getMessage());
        }

        return null;
    }

    /**
     * Joins day, month, year, 24-hour hour, minute and second from one Calendar read as unpadded
     * ints, so the 5th appears as 5, not 05.
     */
    public static String timestampNow() {
        StringBuilder     tsBuilder = new StringBuilder();
        Calendar          cal;
        int               year;
        int               month;
        int               date;
        int               hour;
        int               min;
        int               sec;
        String            timeString;
        cal = Calendar.getInstance();

        year  = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the month + 1 below: January reads as 0 and is
        // written as 1.
        month = cal.get(Calendar.MONTH);
        date  = cal.get(Calendar.DATE);
        hour  = cal.get(Calendar.HOUR_OF_DAY);
        min   = cal.get(Calendar.MINUTE);
        sec   = cal.get(Calendar.SECOND);

        timeString = tsBuilder.append("").append(hour)
                .append("").append(min)
                .append("").append(sec).toString();

        // A new builder is needed because the old one still holds the time part, which is appended
        // at the end.
        tsBuilder = new StringBuilder();
        return tsBuilder.append("").append(date)
                .append("").append(month + 1)
                .append("").append(year)
                .append("").append(timeString).toString();
    }

    public static Pair<String, String> currentTimestampPair() {
        StringBuilder     tsBuilder = new StringBuilder();
        Calendar cal;
        int               year;
        int               month;
        int               date;
        int               hour;
        int               min;
        int               sec;
        String            dateStamp;
        String            dateStr;

        cal = Calendar.getInstance();

        year  = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        date  = cal.get(Calendar.DATE);
        // HOUR is the 12-hour field (0 to 11), unlike HOUR_OF_DAY in timestampNow.
        hour  = cal.get(Calendar.HOUR);
        min   = cal.get(Calendar.MINUTE);
        sec   = cal.get(Calendar.SECOND);

        dateStamp = tsBuilder.append("").append(date)
                .append("").append(month + 1)
                .append("").append(year).toString();

        // the time part is assembled but not returned
        tsBuilder = new StringBuilder();
        tsBuilder.append("").append(hour)
                .append("").append(min)
                .append("").append(sec);

        // The pair's second value uses a decoded pattern with the default locale, unlike the
        // explicit Locale objects in the other methods.
        final SimpleDateFormat sdf   = new SimpleDateFormat(StringDecoder.decode("", 11));
        dateStr    = sdf.format(new Date());

        return new Pair<String, String>(dateStamp, dateStr);
    }
}
