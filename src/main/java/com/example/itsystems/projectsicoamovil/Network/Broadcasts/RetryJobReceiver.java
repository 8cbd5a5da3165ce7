/*
 * Handles two notification actions: both cancel the notification whose id arrives as an int extra,
 * and the second also restarts syncing by passing an explicit SyncService intent to
 * SyncService.startSync. Any other action does nothing.
 */
package com.example.itsystems.projectsicoamovil.Network.Broadcasts;

import app.location.TextHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.itsystems.projectsicoamovil.Network.Services.Jobs.SyncService;

import java.util.Objects;

import app.util.NotificationHelper;

public class RetryJobReceiver extends BroadcastReceiver {
    NotificationHelper notifier;
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new NotificationHelper is made for every broadcast, so this field keeps no state
        // between calls.
        notifier = new NotificationHelper(context);
        // A missing id extra falls back to 0, so cancelNotification then targets notification 0.
        int notificationId =  intent.getIntExtra(TextHelper.decodeString("", 150),0);
        String action = intent.getAction();
        // A broadcast without an action throws NullPointerException here instead of skipping both
        // comparisons.
        Objects.requireNonNull(action);
        if (action.equals(TextHelper.decodeString("",10))) {
            notifier.cancelNotification(notificationId);
        } else if (action.equals(TextHelper.decodeString("", 52))) {

            notifier.cancelNotification(notificationId);
            Intent retry = new Intent(context, com.example.itsystems.projectsicoamovil.Network.Services.Jobs.SyncService.class);
            SyncService.startSync(context, retry);

        }
    }
}
