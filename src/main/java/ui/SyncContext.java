package ui;

import android.content.Context;
import android.content.Intent;

import com.example.itsystems.projectsicoamovil.Network.Broadcasts.SyncProgressReceiver;

import app.location.TextHelper;

/**
 * Reports the upload to SyncProgressReceiver, which shows it as notifications; actions and extras
 * go under the keys that the receiver reads.
 */
public class SyncContext {
    private final Context context;

    public SyncContext(Context context) {
        this.context = context;
    }

    private Intent report(String action) {
        // setClass makes the broadcast explicit, so it goes to SyncProgressReceiver only.
        return new Intent(action).setClass(context, SyncProgressReceiver.class);
    }

    /** A message that the upload could not be done. */
    public void showMessage() {
        // Each report is its own broadcast; nothing is kept between calls.
        Intent intent = report(TextHelper.decodeString("", 16));
        intent.putExtra(TextHelper.decodeString("", 149), 1);
        context.sendBroadcast(intent);
    }

    /** progress: the part being sent; max: 100 for each part; total: how much of the part is sent, in percent. */
    public void showProgress(int progress, int max, int total) {
        Intent intent = report(TextHelper.decodeString("", -18));
        // Each value goes under its own key, so swapping two arguments changes what the receiver
        // shows rather than failing.
        intent.putExtra(TextHelper.decodeString("", -14), max);
        intent.putExtra(TextHelper.decodeString("", 40), progress);
        intent.putExtra(TextHelper.decodeString("", 1887), total);
        context.sendBroadcast(intent);
    }

    public void showSuccess() {
        context.sendBroadcast(report(TextHelper.decodeString("", 55)));
    }
}
