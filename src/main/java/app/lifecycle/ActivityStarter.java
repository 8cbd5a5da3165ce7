/*
 * Click listener that starts a fixed intent from a stored context. If no activity can handle the
 * intent, it catches ActivityNotFoundException and logs it as an error, so the click never crashes
 * the caller.
 */
package app.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.location.TextHelper;
import strings.StringDecoder;

final class ActivityStarter implements View.OnClickListener {

    private final Context context;
    private final Intent intent;

    ActivityStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public final void onClick(View view) {
        try {
            context.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            // The log tag and message both come from TextHelper. The exception is passed to Log.e
            // so its stack trace is written to the log.
            int tagOffset = TextHelper.randomOffset();
            String tag = TextHelper.decodeString(tagOffset * 2 % tagOffset != 0 ? StringDecoder.decodeString(24, "") : "", 1403);
            int messageOffset = TextHelper.randomOffset();
            Log.e(tag, TextHelper.decodeString(messageOffset * 2 % messageOffset != 0 ? TextHelper.decodeString("", 66) : "", 6), e);
        }
    }
}
