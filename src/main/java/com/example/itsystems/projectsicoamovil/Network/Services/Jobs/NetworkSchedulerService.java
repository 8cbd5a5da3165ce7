/*
 * A job service that, while its job runs, listens for connectivity broadcasts and, on each change,
 * checks the network and hands sync work to SyncService when the stored parameters allow it.
 * onCreate builds the receiver with this service as its listener, onStartJob registers it and
 * initialises the API client, and onStopJob unregisters it, so a job must start before it can be
 * stopped. onChanged reads Parametros from the database on every change, so a changed Wi-Fi-only
 * setting applies from the next change without restarting the job.
 */
package com.example.itsystems.projectsicoamovil.Network.Services.Jobs;

import app.location.TextHelper;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Network.Broadcasts.ConnectivityReceiver;

import app.api2.ApiClient;

import app.network.ConnectivityChecker;

import errors.JobException;

import strings.StringDecoder;

public class NetworkSchedulerService extends JobService implements ConnectivityReceiver.ConnectivityListener {
    private static final String TAG = NetworkSchedulerService.class.getSimpleName();

    private ConnectivityReceiver connectivityReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, StringDecoder.decode(1375, ""));
        // Built once per service instance; the same object must be passed to registerReceiver and
        // unregisterReceiver for the unregister to match.
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, StringDecoder.decode(1525, ""));
        // Not sticky: if the process is killed, the system does not recreate the service for this
        // start, since the job scheduler drives its life.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, StringDecoder.decode(109, "") + connectivityReceiver);
        registerReceiver(connectivityReceiver, new IntentFilter(StringDecoder.decode(101, "")));
        ApiClient.getInstance().init(this, "", "");
        // True tells JobScheduler the job keeps running after this returns, so the receiver stays
        // registered until onStopJob.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            Log.i(TAG, TextHelper.decodeString("", 5));
            unregisterReceiver(connectivityReceiver);
            // True asks the scheduler to reschedule the job.
            return true;
        } catch (JobException e) {
            // False means the job is not rescheduled when unregistering fails.
            return false;
        }
    }

    @Override
    public void onChanged(ConnectivityChecker connectivityChecker) {
        try {
            connectivityChecker.checkConnectivity(new ConnectivityChecker.ConnectivityCallback() {
                @Override
                public void onResult(boolean validNetwork, boolean isWifi) {
                    // The toast is shown on every check, whatever the outcome and before the
                    // stored parameters are read.
                    String message = validNetwork
                            ? StringDecoder.decode(1537, "")
                            : StringDecoder.decode(94, "");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    Parametros parametros = null;
                    DatabaseHelper dbHelper = new DatabaseHelper(NetworkSchedulerService.this);
                    parametros = dbHelper.getParametros();
                    dbHelper.close();
                    // With no stored parameters, nothing is enqueued.
                    if (parametros != null) {
                        Intent intent;
                        // Example: Wi-Fi-only on and a valid cellular network gives isWifi false,
                        // so it returns without syncing; with Wi-Fi-only off, the same network
                        // goes on to enqueue.
                        if (parametros.isOnlyWIFI()) {
                            if (!isWifi || !validNetwork) {
                                return;
                            }
                            intent = new Intent(NetworkSchedulerService.this, SyncService.class);
                            intent.putExtra(StringDecoder.decode(2623, ""), StringDecoder.decode(15, ""));
                        } else {
                            if (!validNetwork) {
                                return;
                            }
                            intent = new Intent(NetworkSchedulerService.this, SyncService.class);
                            intent.putExtra(StringDecoder.decode(5, ""), StringDecoder.decode(5, ""));
                        }
                        // The work is queued rather than run here; SyncService checks connectivity
                        // again when it handles it, unless the intent carries its bypass extra.
                        SyncService.startSync(NetworkSchedulerService.this, intent);
                    }
                }
            });
        } catch (JobException e) {
        }
    }
}
