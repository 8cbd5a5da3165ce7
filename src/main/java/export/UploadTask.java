/*
 * Runs the upload off the main thread. It reads the unsent receipts and photo names from
 * DatabaseHelper, then uploads each receipt and marks it sent. Next it asks the server which photo
 * files are missing, uploads those and marks every listed photo sent. A failed response or a
 * RuntimeException stops the work with false, and onPostExecute then reports success or a failure
 * message through SyncContext.
 */
package export;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaResult;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.example.itsystems.projectsicoamovil.Models.Response;

import java.util.List;

import app.api2.ApiClient;
import app.network.ProgressRequestBody;
import ui.SyncContext;

/**
 * The uploader: sends each closed receipt that is not sent yet, with its photos listed, then the
 * photo files that the server lacks, and reports the progress through the SyncContext.
 */
public class UploadTask extends AsyncTask<Void, Integer, Boolean> {
    private final Context context;
    private final SyncContext sync;

    public UploadTask(Context context, SyncContext sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        DatabaseHelper db = new DatabaseHelper(context);
        try {
            List<ReciboAux> recibos = db.getUnsentReceipts();
            List<String> photos = db.getUnsentPhotos();
            // Nothing to send counts as success and skips the network entirely.
            if (recibos.isEmpty() && photos.isEmpty()) {
                return true;
            }
            ApiClient api = ApiClient.getInstance();
            api.init(context, "", "");
            for (ReciboAux recibo : recibos) {
                Response<EvidenciaResult> answer = api.uploadEvidence(recibo);
                // A failure stops the loop: receipts already marked stay sent, and the rest are
                // tried again on a later run.
                if (answer == null || answer.getError() != null) {
                    return false;
                }
                db.markReceiptSent(recibo.getIdRecibo());
            }
            if (!photos.isEmpty()) {
                // The photo names go as one comma-separated string, so three names x, y and z
                // become "x,y,z".
                Response<List<String>> missing = api.fetchStrings(TextUtils.join(",", photos));
                if (missing == null || missing.getError() != null) {
                    return false;
                }
                // When the server returns no list, every unsent photo is uploaded.
                List<String> files = missing.getNewValue() != null ? missing.getNewValue() : photos;
                if (!files.isEmpty() && !Boolean.TRUE.equals(api.uploadFiles(context, files, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long numBytesRead, long totalNumBytesReadEstimate, int chunkIndex, int chunkCount) {
                        // Example: chunk index 1 of 3 with 50 of 200 bytes read gives progress 2,
                        // max 300 and total 25; Math.max keeps the division valid when the
                        // estimate is 0.
                        sync.showProgress(chunkIndex + 1, 100 * chunkCount, (int) (100 * numBytesRead / Math.max(1, totalNumBytesReadEstimate)));
                    }
                }))) {
                    return false;
                }
                // Every listed photo is marked, including those the server already had; an empty
                // missing list marks them all without uploading.
                db.markPhotosSent(photos);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // The database is closed on every path, including the early returns and the caught
            // exception.
            db.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            sync.showSuccess();
        } else {
            sync.showMessage();
        }
    }
}
