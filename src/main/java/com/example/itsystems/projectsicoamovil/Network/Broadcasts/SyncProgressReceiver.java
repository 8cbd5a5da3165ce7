/*
 * Turns sync broadcasts into notifications, with the intent's action choosing one of four steps:
 * show a generic notice, update an upload progress bar, post a success notice that opens
 * MainActivity, or cancel a notification. The id, max, progress and total come from int extras,
 * and each posting branch rebuilds progressHandle through a NotificationHelper made fresh per
 * broadcast. Other actions are ignored.
 */
package com.example.itsystems.projectsicoamovil.Network.Broadcasts;

import app.location.TextHelper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.itsystems.projectsicoamovil.MainActivity;
import com.example.itsystems.projectsicoamovil.R;

import java.util.Objects;

import androidx.core.app.NotificationCompat;

import app.util.NotificationHelper;

public class SyncProgressReceiver extends BroadcastReceiver {
    NotificationCompat.Builder progressHandle;
    NotificationHelper notifier;
    @Override
    public void onReceive(Context context, Intent intent) {
        notifier = new NotificationHelper(context);
        // A missing id defaults to 1, the same id the upload branches post to, whereas max,
        // progress and total default to 0.
        int notificationId =  intent.getIntExtra(TextHelper.decodeString("", 149),1);
        int max = intent.getIntExtra(TextHelper.decodeString("", -14), 0);
        int progress =intent.getIntExtra(TextHelper.decodeString("", 40), 0);
        int total =intent.getIntExtra(TextHelper.decodeString("", 1887), 0);

        String action = intent.getAction();
        Objects.requireNonNull(action);
        if (action.equals(TextHelper.decodeString("", 16))) {
            String title = context.getString(R.string.message_generic_title);
            String message = context.getString(R.string.message_generic_body);
            progressHandle = notifier.buildNotification(title, message);
            notifier.showNotification(notificationId,progressHandle);
        } else if (action.equals(TextHelper.decodeString("", -18))) {
            String title = context.getString(R.string.uploading);
            final StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append(context.getString(R.string.in_progress));
            messageBuilder.append(" ");
            // The text is in_progress, a space, total, a separator string, then progress; total 10
            // and progress 3 give the in_progress text, " 10", the separator and "3".
            messageBuilder.append(total);
            messageBuilder.append(TextHelper.decodeString("", 14));
            messageBuilder.append(progress);
            String message = messageBuilder.toString();
            // Progress is multiplied by 100 before being passed with max, so progress 3 and max 10
            // arrive as 300 and 10.
            progressHandle = notifier.buildProgressNotification(title, message, 100 * progress, max);
            // Upload progress and completion share notification id 1
            notifier.showNotification(1,progressHandle);
        } else if (action.equals(TextHelper.decodeString("", 55))) {
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            PendingIntent pi = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            progressHandle = notifier.buildIntentNotification(context.getString(R.string.message_upload_success), context.getString(R.string.file_upload_successful), pi);
            notifier.showNotification(1,progressHandle);
        } else if (action.equals(TextHelper.decodeString("", 58))) {
            // A cancel without an id extra uses the default 1 and so clears the upload
            // notification.
            notifier.cancelNotification(notificationId);
        }
    }
}
