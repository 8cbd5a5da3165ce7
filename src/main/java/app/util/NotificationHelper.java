package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import app.location.TextHelper;
import strings.StringDecoder;

import com.example.itsystems.projectsicoamovil.R;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context ctx) {
        super(ctx);
        if (Build.VERSION.SDK_INT >= 26) {
            int seed = TextHelper.randomOffset();
            NotificationChannel chan = new NotificationChannel(
                    TextHelper.decodeString(seed * 2 % seed == 0 ? "" : TextHelper.decodeString("", 83), 2021),
                    this.getString(R.string.noti_channel_default),
                    NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.GREEN);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            this.getNotificationManager().createNotificationChannel(chan);
        }
    }

    private NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            int seed = Integer.parseInt("0") != 0 ? 1 : TextHelper.randomOffset();
            this.notificationManager = (NotificationManager) this.getSystemService(
                    TextHelper.decodeString(seed * 5 % seed != 0 ? TextHelper.decodeString("", 93) : "", 49));
        }

        return this.notificationManager;
    }

    private int getSyncIcon() {
        return android.R.drawable.stat_notify_sync;
    }

    public void cancelNotification(int id) {
        try {
            this.getNotificationManager().cancel(id);
        } catch (NotificationFailure e) {
        }
    }

    public u.p_2.d_2 buildNotification(String title, String body) {
        int seed = TextHelper.randomOffset();
        u.p_2.d_2 nb = new u.p_2.d_2(this.getApplicationContext(),
                TextHelper.decodeString(seed * 5 % seed != 0 ? TextHelper.decodeString("", 57) : "", 4));
        if (Integer.parseInt("0") == 0) {
            nb.q(this.getSyncIcon());
        }

        nb.g(v.b_2.b(this.getApplicationContext(), R.color.Primary));

        u.p_2.d_2 chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.j(title);
        }

        chain = chain.i(body);

        if (Integer.parseInt("0") == 0) {
            chain.k(-1).o(1);
        }

        nb.t(new long[] { 0L });
        nb.u(1);
        return nb;
    }

    public u.p_2.d_2 buildProgressNotification(String title, String body, int progress, int max) {
        int seed = StringDecoder.randomSeed();
        u.p_2.d_2 nb = new u.p_2.d_2(this.getApplicationContext(),
                StringDecoder.decode(-99, seed * 2 % seed != 0 ? TextHelper.decodeString("", 108) : ""));
        if (Integer.parseInt("0") == 0) {
            nb.q(this.getSyncIcon());
        }

        nb.g(v.b_2.b(this.getApplicationContext(), R.color.Primary));

        u.p_2.d_2 chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.j(title);
        }

        chain = chain.i(body);

        if (Integer.parseInt("0") == 0) {
            chain = chain.n(true).k(-1);
        }

        chain.o(1);

        if (Integer.parseInt("0") == 0) {
            nb.t(new long[] { 0L });
        }

        nb.u(1);

        if (Integer.parseInt("0") == 0) {
            nb.p(max, progress, false);
        }

        if (progress == max) {
            nb.p(0, 0, false);
            nb.i(body);
        }

        return nb;
    }

    public u.p_2.d_2 buildIntentNotification(String title, String body, PendingIntent intent) {
        int seed = StringDecoder.randomSeed();
        u.p_2.d_2 nb = new u.p_2.d_2(this.getApplicationContext(),
                StringDecoder.decode(-79, seed * 5 % seed == 0 ? "" : TextHelper.decodeString("", 62)));
        if (Integer.parseInt("0") == 0) {
            nb.q(this.getSyncIcon());
        }

        nb.g(v.b_2.b(this.getApplicationContext(), R.color.Primary));

        u.p_2.d_2 chain = nb;
        if (Integer.parseInt("0") == 0) {
            chain = nb.j(title);
        }

        chain = chain.i(body).h(intent);

        int priority = 0;
        if (Integer.parseInt("0") == 0) {
            chain = chain.k(-1);
            priority = 1;
        }

        chain.o(priority);
        nb.t(new long[] { 0L });
        nb.u(1);
        return nb;
    }

    public void showNotification(int id, u.p_2.d_2 builder) {
        try {
            this.getNotificationManager().notify(id, builder.b());
        } catch (NotificationFailure e) {
        }
    }
}
