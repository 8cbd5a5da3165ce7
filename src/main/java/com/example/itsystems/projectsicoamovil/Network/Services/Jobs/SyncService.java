/*
 * Runs queued sync work in the background through JobIntentService, driving an UploadTask. Work
 * arrives through startSync; onHandleWork either starts the upload at once when the intent carries
 * a certain string extra, or checks connectivity and applies the same Wi-Fi-only rule as the
 * scheduler. A finished task is replaced before use and a running one is not started again.
 */
package com.example.itsystems.projectsicoamovil.Network.Services.Jobs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.Parametros;

import export.UploadTask;

import app.location.TextHelper;

import app.network.ConnectivityChecker;

import app.ui.NetworkStateProvider;

import ui.SyncContext;

import errors.EnqueueException;

import androidx.core.app.JobIntentService;

public class SyncService extends JobIntentService {
    private ConnectivityChecker connectivityMonitor;
    /**
     * Created in onCreate, so it is set before any onHandleWork; replaced there once its status is
     * FINISHED.
     */
    private UploadTask syncTask;

    @Override
    public void onCreate() {
        super.onCreate();
        SyncContext context = new SyncContext(this);
        syncTask = new UploadTask(this, context);
        connectivityMonitor = new ConnectivityChecker(NetworkStateProvider.getExecutor(), this);
    }

    public static void startSync(Context context, Intent work) {
        try {
            // JobIntentService needs the same job id for every enqueue of this class, so 111 must
            // stay fixed.
            JobIntentService.enqueueWork(context, SyncService.class, 111, work);
        } catch (EnqueueException e) {
        }
    }
    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onHandleWork(Intent intent) {
        // an AsyncTask runs once: a finished upload is followed by a new one
        if (syncTask.getStatus() == android.os.AsyncTask.Status.FINISHED) syncTask = new UploadTask(this, new SyncContext(this));
        Log.d(TextHelper.decodeString("", 41), TextHelper.decodeString("", 42));
        String notifId = intent.getStringExtra(TextHelper.decodeString("", 4));
        // With this extra present the sync runs without checking the network first
        if (notifId != null) {
            Log.d(TextHelper.decodeString("", -3), TextHelper.decodeString("", 4));

            // Calling execute on a running AsyncTask throws, so that case is skipped; a finished
            // one was already replaced above.
            if (syncTask.getStatus() != android.os.AsyncTask.Status.RUNNING)
                syncTask.execute();
            return;
        }
        // The parameters are read again inside the callback, so a setting changed after the work
        // was enqueued is honoured.
        connectivityMonitor.checkConnectivity(new ConnectivityChecker.ConnectivityCallback() {
            @Override
            public void onResult(boolean validNetwork, boolean isWifi) {
                DatabaseHelper dbHelper = new DatabaseHelper(SyncService.this);
                Parametros parametros = dbHelper.getParametros();
                dbHelper.close();
                if (parametros != null) {
                    if (parametros.isOnlyWIFI()) {
                        // Wi-Fi-only needs both a Wi-Fi connection and a valid network; otherwise
                        // any valid network is enough.
                        if (isWifi && validNetwork) {
                            if (syncTask.getStatus() != android.os.AsyncTask.Status.RUNNING)
                                syncTask.execute();
                        }
                    } else {
                        if (validNetwork) {
                            if (syncTask.getStatus() != android.os.AsyncTask.Status.RUNNING)
                                syncTask.execute();
                        }
                    }
                }
            }
        });
    }

}
