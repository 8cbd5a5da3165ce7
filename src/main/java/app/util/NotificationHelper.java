/*
 * Wraps a Context to register a notification channel and to build, post and cancel notifications.
 * On Android 8.0 and later the constructor registers the channel. The three builder methods return
 * configured NotificationCompat.Builder objects, which showNotification builds and posts under an
 * id and cancelNotification removes by that id. The NotificationManager is looked up once and
 * cached for all of these calls.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.location.TextHelper;
import strings.StringDecoder;

import com.example.itsystems.projectsicoamovil.R;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context ctx) {
        super(ctx);
        // Channels exist only from API 26. On older versions, the builders' priority and defaults
        // control alerting instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int seed = TextHelper.randomOffset();
            NotificationChannel chan = new NotificationChannel(
                    TextHelper.decodeString(seed * 2 % seed == 0 ? "" : TextHelper.decodeString("", 83), 2021),
                    this.getString(R.string.noti_channel_default),
                    NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.GREEN);
            // Notifications on this channel show a green light where the device supports it and
            // hide their content on a secure lock screen.
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            this.getNotificationManager().createNotificationChannel(chan);
        }
    }

    /**
     * Fetched on first use and cached in the field, so later calls reuse the same manager.
     */
    private NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            int seed = Integer.parseInt("0") != 0 ? 1 : TextHelper.randomOffset();
            this.notificationManager = (NotificationManager) this.getSystemService(
                    TextHelper.decodeString(seed * 5 % seed != 0 ? TextHelper.decodeString("", 93) : "", 49));
        }

        return this.notificationManager;
    }

    /**
     * Platform sync icon used by all three builders as the small status-bar icon.
     */
    private int getSyncIcon() {
        return android.R.drawable.stat_notify_sync;
    }

    /**
     * A NotificationFailure raised while cancelling is swallowed, so a failed cancel stays silent.
     */
    public void cancelNotification(int id) {
        try {
            this.getNotificationManager().cancel(id);
        } catch (NotificationFailure e) {
        }
    }

    /**
     * Builds a plain alert with the sync icon, the app's Primary color, title and body, all
     * default sound, vibration and light, high priority and public lock-screen visibility.
     */
    public NotificationCompat.Builder buildNotification(String title, String body) {
        int seed = TextHelper.randomOffset();
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this.getApplicationContext(),
                TextHelper.decodeString(seed * 5 % seed != 0 ? TextHelper.decodeString("", 57) : "", 4));
        if (Integer.parseInt("0") == 0) {
            nb.setSmallIcon(this.getSyncIcon());
        }

        nb.setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Primary));

        NotificationCompat.Builder chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.setContentTitle(title);
        }

        chain = chain.setContentText(body);

        if (Integer.parseInt("0") == 0) {
            chain.setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        nb.setVibrate(new long[] { 0L });
        nb.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return nb;
    }

    /**
     * Adds an ongoing flag and a determinate progress bar showing progress out of max.
     */
    public NotificationCompat.Builder buildProgressNotification(String title, String body, int progress, int max) {
        int seed = StringDecoder.randomSeed();
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this.getApplicationContext(),
                StringDecoder.decode(-99, seed * 2 % seed != 0 ? TextHelper.decodeString("", 108) : ""));
        if (Integer.parseInt("0") == 0) {
            nb.setSmallIcon(this.getSyncIcon());
        }

        nb.setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Primary));

        NotificationCompat.Builder chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.setContentTitle(title);
        }

        chain = chain.setContentText(body);

        if (Integer.parseInt("0") == 0) {
            chain = chain.setOngoing(true).setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        chain.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (Integer.parseInt("0") == 0) {
            nb.setVibrate(new long[] { 0L });
        }

        nb.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if (Integer.parseInt("0") == 0) {
            nb.setProgress(max, progress, false);
        }

        // This check runs after setProgress, so completion overrides the bar set above. For
        // example, 100 of 100 removes the bar while the notification stays ongoing.
        if (progress == max) {
            nb.setProgress(0, 0, false);
            nb.setContentText(body);
        }

        return nb;
    }

    /**
     * Works like buildNotification, except that tapping the notification fires the given
     * PendingIntent.
     */
    public NotificationCompat.Builder buildIntentNotification(String title, String body, PendingIntent intent) {
        int seed = StringDecoder.randomSeed();
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this.getApplicationContext(),
                StringDecoder.decode(-79, seed * 5 % seed == 0 ? "" : TextHelper.decodeString("", 62)));
        if (Integer.parseInt("0") == 0) {
            nb.setSmallIcon(this.getSyncIcon());
        }

        nb.setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Primary));

        NotificationCompat.Builder chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.setContentTitle(title);
        }

        chain = chain.setContentText(body).setContentIntent(intent);

        int priority = NotificationCompat.PRIORITY_DEFAULT;
        if (Integer.parseInt("0") == 0) {
            chain = chain.setDefaults(NotificationCompat.DEFAULT_ALL);
            priority = NotificationCompat.PRIORITY_HIGH;
        }

        chain.setPriority(priority);
        nb.setVibrate(new long[] { 0L });
        nb.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return nb;
    }

    /**
     * Builds the notification and posts it. Posting the same id again replaces the shown
     * notification, so repeated progress builds update one entry.
     */
    public void showNotification(int id, NotificationCompat.Builder builder) {
        try {
            this.getNotificationManager().notify(id, builder.build());
        } catch (NotificationFailure e) {
        }
    }
}
