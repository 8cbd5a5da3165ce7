/*
 * Keeps one process-wide application Context. The first initialize call with a non-null context
 * stores its application context. A null context while nothing is stored leaves the field unset,
 * so a later call can still fill it. Once a context is set, every further call keeps it and only
 * logs a warning.
 */
package app.availability;

import android.content.Context;
import android.util.Log;

import javax.annotation.CheckReturnValue;

import app.location.TextHelper;
import strings.StringDecoder;

@CheckReturnValue
final class ContextHolder
{
    private static Context appContext;
    private static final Object lock;

    static 
    {
        lock = new Object();
    }

    /**
     * Static synchronized, so concurrent first calls cannot both store a context.
     */
    static synchronized void initialize(Context context)
    {
        if (appContext == null)
        {
            if (context != null)
            {
                // Storing the application context keeps any Activity passed in out of a static
                // field.
                appContext = context.getApplicationContext();
                return;
            }
        } else
        {
            int tagSeed = TextHelper.randomOffset();
            String tag;
            if (tagSeed * 2 % tagSeed == 0)
            {
                tag = "";
            } else
            {
                tag = StringDecoder.decode(126, "");
            }
            int step;
            if (Integer.parseInt("0") != 0)
            {
                step = 13;
            } else
            {
                tag = TextHelper.decodeString(tag, 44);
                step = 3;
            }
            int seed = 1;
            int factor;
            int divisor;
            if (step != 0)
            {
                seed = TextHelper.randomOffset();
                factor = 4;
                divisor = seed;
            } else
            {
                factor = 1;
                divisor = 1;
            }
            Log.w(tag, TextHelper.decodeString(seed * factor % divisor == 0 ? ""
                    : StringDecoder.decode(3, ""), 4));
        }
    }
}
