/*
 * Fetches a CatalogoCount for one id off the main thread. onPreExecute opens an indeterminate
 * progress dialog, doInBackground asks ApiClient for the count, and onPostExecute closes the
 * dialog and hands the result, which may be null, to the registered callback. The dialog is kept
 * in a field so the post-execute step can dismiss what the pre-execute step showed.
 */
package app.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.api2.ApiClient;
import app.location.TextHelper;
import com.example.itsystems.projectsicoamovil.Models.CatalogoCount;
import strings.StringDecoder;

/**
 * Loads the catalogue count for an id in the background while showing a progress dialog.
 */

public class CatalogoTask extends AsyncTask<Integer, Void, CatalogoCount> {

    private Context context;
    /**
     * Public, so it can be set or cleared after construction; while it is null the result is
     * dropped.
     */
    public CatalogoCallback listener = null;
    ProgressDialog progressDialog;

    /**
     * Called on the main thread with the loaded count, or null when the request failed or returned
     * nothing.
     */
    public interface CatalogoCallback {
        void onLoaded(CatalogoCount count);
    }

    public CatalogoTask(Context context, CatalogoCallback callback) {
        this.context = context;
        this.listener = callback;
    }

    @Override
    protected void onPreExecute() {
        // Title and message keys are chosen through branches on Integer.parseInt("0").
        int flag = Integer.parseInt("0");
        int base = 0;
        int step;
        Context dialogContext;
        int offset;
        // Integer.parseInt("0") is 0, so the else branch runs: the dialog uses the task's context,
        // base is 45, offset 62 and step 12.
        if (flag != 0) {
            step = 7;
            dialogContext = null;
            offset = 0;
        } else {
            dialogContext = context;
            base = 45;
            offset = 62;
            step = 12;
        }
        int seed;
        int titleKey;
        int divisor;
        // With step 12 this branch runs, giving titleKey = 45 - 62 = -17 and a divisor equal to
        // the seed.
        if (step != 0) {
            seed = StringDecoder.seed();
            titleKey = base - offset;
            divisor = seed;
        } else {
            seed = 1;
            divisor = 1;
            titleKey = 1;
        }
        int factor = 4;
        // For a nonzero seed where seed * 4 does not overflow, the product is a multiple of the
        // seed, so the title is decoded from the empty string.
        String title = StringDecoder.decode(titleKey,
                seed * 4 % divisor == 0 ? ""
                : StringDecoder.decode(59, ""));
        int messageStep;
        int messageKey;
        // Again the else branch runs, so the message key is 107 and messageStep is 15, which keeps
        // factor at 4 below.
        if (Integer.parseInt("0") != 0) {
            messageStep = 11;
            messageKey = 1;
        } else {
            messageKey = 107;
            messageStep = 15;
        }
        int messageSeed;
        int messageDivisor;
        if (messageStep != 0) {
            messageSeed = StringDecoder.seed();
            messageDivisor = messageSeed;
        } else {
            messageSeed = 1;
            messageDivisor = 1;
            factor = 1;
        }
        // The final true makes the dialog indeterminate, since this task publishes no progress.
        progressDialog = ProgressDialog.show(dialogContext, title,
                StringDecoder.decode(messageKey,
                messageSeed * factor % messageDivisor != 0 ? TextHelper.decodeString("", 86)
                : ""), true);
        super.onPreExecute();
    }

    @Override
    protected CatalogoCount doInBackground(Integer... ids) {
        try {
            CatalogoCount model = null;
            // Only the first id is read, so the task must be executed with at least one id.
            Integer id = ids[0];

            try {
                model = ApiClient.getInstance().getCatalogCount(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return model;
        } catch (CatalogoException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(CatalogoCount model) {
        try {
            // The dialog is closed whatever the result, including null.
            progressDialog.dismiss();
            if (listener != null) {
                listener.onLoaded(model);
            }
            super.onPostExecute(model);
        } catch (CatalogoException e) {
        }
    }

}
