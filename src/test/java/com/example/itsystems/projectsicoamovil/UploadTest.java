/*
 * Robolectric tests of the upload path: the job that app start schedules, which receipts and
 * photos the database reports as pending, and what UploadTask, NetworkSchedulerService, the two
 * receivers and SyncService do when they run. Each test uses a fresh DatabaseHelper on the
 * Robolectric application and stores its receipts through TestData. The tests that run the
 * uploader first store a SecurePrefs value. They then let the code run until it throws at its
 * first lookup, and check the exception type together with what was left behind: broadcasts,
 * pending rows and task counts.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.example.itsystems.projectsicoamovil.Network.Broadcasts.RetryJobReceiver;
import com.example.itsystems.projectsicoamovil.Network.Broadcasts.SyncProgressReceiver;
import com.example.itsystems.projectsicoamovil.Network.Services.Jobs.NetworkSchedulerService;
import com.example.itsystems.projectsicoamovil.Network.Services.Jobs.SyncService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.SecurePrefs;
import export.UploadTask;
import ui.SyncContext;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new application and file system, so this helper starts on
        // empty tables.
        db = new DatabaseHelper(app);
    }

    @Test
    public void theAppStartSchedulesTheUploadJobOnTheNetwork() {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Exactly one job must be pending after MainActivity is set up, so no other start path
        // schedules a second one.
        assertEquals(1, jobs.size());
        assertEquals(NetworkSchedulerService.class.getName(), jobs.get(0).getService().getClassName());
        // NETWORK_TYPE_ANY makes the job wait for any connection, not only an unmetered one.
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.get(0).getNetworkType());
    }

    @Test
    public void closedReceiptsAndTheirPhotosArePendingUntilSent() {
        int open = TestData.storeReceipt(db, "12B34567");
        int closed = TestData.storeReceipt(db, "12B76543");
        // The sixth argument links each photo row to its receipt id, so the closed receipt owns
        // only cerrado.jpg.
        db.saveRecord(2, "abierto.jpg", "19.4", "-99.1", 0, open, 3);
        db.saveRecord(2, "cerrado.jpg", "19.4", "-99.1", 0, closed, 3);
        // Only the second receipt is closed; the open one must stay out of both pending lists.
        db.closeRecord("", closed);

        // Pending receipts come back with their photos attached as evidencias, so one query gives
        // the uploader both.
        List<ReciboAux> pending = db.getUnsentReceipts();
        assertEquals(1, pending.size());
        assertEquals(closed, pending.get(0).getIdRecibo());
        assertEquals("cerrado.jpg", pending.get(0).getEvidencias().get(0).getNombreArchivo());
        assertEquals(java.util.Collections.singletonList("cerrado.jpg"), db.getUnsentPhotos());

        // Receipts and photos are marked separately; both lists must be empty only after both
        // calls.
        db.markReceiptSent(closed);
        db.markPhotosSent(db.getUnsentPhotos());
        assertTrue(db.getUnsentReceipts().isEmpty());
        assertTrue(db.getUnsentPhotos().isEmpty());
    }

    @Test
    public void theUploaderStopsAtTheHiddenBaseUrlAndReportsIt() throws Exception {
        SecurePrefs.putString(app, "", "secreto");
        int closed = TestData.storeReceipt(db, "12B76543");
        db.closeRecord("", closed);
        UploadTask uploader = new UploadTask(app, new SyncContext(app));
        // get() blocks until the background step returns, and FALSE is the failure result.
        uploader.execute();
        // ApiClient.init builds its client on a hidden base URL, "", which Retrofit refuses
        assertEquals(Boolean.FALSE, uploader.get());
        try {
            // Idling the main looper runs the task's completion step, which broadcasts the report;
            // the receiver's throw reaches the test here.
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (NullPointerException e) {
            // the report reached SyncProgressReceiver, whose notification manager is looked up by a hidden name
        }
        // The broadcast is recorded even though its receiver threw, and it is addressed explicitly
        // to SyncProgressReceiver.
        Intent report = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(SyncProgressReceiver.class.getName(), report.getComponent().getClassName());
        // A failed upload leaves the closed receipt pending for the next attempt.
        assertEquals(1, db.getUnsentReceipts().size());
    }

    @Test
    public void theJobAndTheReceiversStopAtTheServicesTheyLookUpByHiddenNames() {
        SecurePrefs.putString(app, "", "secreto");
        NetworkSchedulerService job = Robolectric.buildService(NetworkSchedulerService.class).create().get();
        try {
            // The test passes null job parameters and expects the throw to come from
            // ApiClient.init.
            job.onStartJob(null);
            fail();
        } catch (IllegalArgumentException e) {
            // ApiClient.init: Retrofit refuses the hidden base URL
        }
        for (android.content.BroadcastReceiver receiver : new android.content.BroadcastReceiver[]{new SyncProgressReceiver(), new RetryJobReceiver()}) {
            try {
                receiver.onReceive(app, new Intent(""));
                fail();
            } catch (NullPointerException e) {
                // NotificationHelper: getSystemService("") answers null for the notification manager
            }
        }
    }

    @Test
    public void aSyncRequestAfterAFinishedOneUploadsAgain() throws Exception {
        SecurePrefs.putString(app, "", "secreto");
        int[] uploads = {0};
        // Each AsyncTask submitted is counted and then run inline on the calling thread, so
        // uploads[0] counts how many uploads started.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            uploads[0]++;
            task.run();
        });
        SyncService sync = Robolectric.buildService(SyncService.class).create().get();
        // onHandleWork is reached through reflection so that the work can be handed in directly,
        // without the JobIntentService queue.
        java.lang.reflect.Method handle = SyncService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // with the extra of a notification (its key is hidden, "") the upload runs without a network check
        Intent work = new Intent().putExtra("", "1");
        for (int i = 0; i < 2; i++) {
            handle.invoke(sync, work);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException e) {
                // the report's notification manager is looked up by a hidden name
            }
        }
        // Two means the second request started its own upload after the first had finished,
        // instead of being skipped.
        assertEquals(2, uploads[0]);
    }
}
