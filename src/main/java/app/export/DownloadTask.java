/*
 * Downloads one named file into local storage on a background thread and shows its progress in a
 * horizontal, non-cancelable dialog. onPreExecute sets up and shows the dialog. doInBackground
 * builds the URL from stored parameters, streams the response into a FileCache output stream in
 * 1024-byte chunks, and publishes a percentage after each chunk. onProgressUpdate moves the dialog
 * bar, and onPostExecute dismisses the dialog, shows the returned status text as a toast and
 * notifies the optional callback.
 */
package app.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api2.ApiClient;
import app.location.TextHelper;
import app.util.FileCache;
import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import strings.StringDecoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a file over HTTP into local storage, showing the progress in a dialog.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Opens the local output file, named after the download.
     */
    private FileCache fileStore = new FileCache();
    /**
     * Optional; while it is null no completion notice is sent.
     */
    public DownloadCallback callback = null;

    /**
     * The dialog is built from this context when the task is created, and it is shown later in
     * onPreExecute.
     */
    public DownloadTask(Context context) {
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
    }

    public DownloadTask(Context context, DownloadCallback callback) {
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Dialog texts are chosen through branches on Integer.parseInt("0").
        int flag = Integer.parseInt("0");
        ProgressDialog dialog = null;
        int check = 1;
        ProgressDialog target;
        int seed;
        // parseInt("0") is 0, so the else branch runs: the target is the task's own dialog and the
        // seed comes from TextHelper.randomOffset().
        if (flag != 0) {
            target = null;
            seed = 1;
        } else {
            target = progressDialog;
            seed = TextHelper.randomOffset();
        }
        String title;
        // For a nonzero seed where seed * 5 does not overflow, the remainder is 0, so the title
        // starts from the empty string.
        if (seed * 5 % seed != 0) {
            title = TextHelper.decodeString("", 101);
        } else {
            title = "";
        }
        int state;
        String text;
        // The else branch runs, decoding the title with 15 and setting state to 13, which makes
        // the next branch apply the title.
        if (Integer.parseInt("0") != 0) {
            state = 4;
            text = "0";
        } else {
            title = TextHelper.decodeString(title, 15);
            state = 13;
            text = "0";
        }
        // With state 13 the title is set and state drops to 0; the branch after it then sets the
        // horizontal style and leaves state at 6.
        if (state != 0) {
            target.setTitle(title);
            target = progressDialog;
            text = "0";
            state = 0;
        } else {
            state += 6;
        }
        DownloadTask task;
        if (Integer.parseInt(text) != 0) {
            state += 6;
            task = null;
        } else {
            target.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            state += 6;
            task = this;
        }
        // State 6 is nonzero, so dialog gets the task's progressDialog here, and this is where it
        // takes a value before setMessage uses it.
        if (state != 0) {
            dialog = task.progressDialog;
            check = TextHelper.randomOffset();
        }
        String message;
        if (check * 2 % check != 0) {
            message = TextHelper.decodeString("", 78);
        } else {
            message = "";
        }
        // parseInt("0") is 0, so the message passed to the dialog is decoded with 531.
        dialog.setMessage(Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 531) : message);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only the first parameter is used, both as the remote name and as the local file
            // name.
            String fileName = params[0];
            String fallback;
            int key;

            try {
                // Reads the stored parameters once and closes the helper right away; only the
                // security flag is needed from them.
                DatabaseHelper databaseHelper = new DatabaseHelper(context.getApplicationContext());
                Parametros p;
                if (Integer.parseInt("0") != 0) {
                    databaseHelper = null;
                    p = null;
                } else {
                    p = databaseHelper.getParametros();
                    databaseHelper.close();
                }
                // When the flag is set, the whole URL text comes from ApiClient.fetchText for the
                // file name; otherwise a decoded base text is put in front of the file name.
                boolean secure = p.isContenedorJSConSeguridad();
                int step = 4;
                int seed;

                // Build URL
                URL downlink = secure ? new URL(ApiClient.getInstance().fetchText(fileName))
                        : new URL(new StringBuilder()
                        .append(TextHelper.decodeString((seed = TextHelper.randomOffset()) * 2 % seed == 0
                        ? "" : StringDecoder.decode(96, ""),
                        4)).append(fileName).toString());

                // Open connection
                int state;
                HttpURLConnection connection;
                // The else branch runs, so the connection is opened from the URL, and state 7
                // makes the next branch call connect().
                if (Integer.parseInt("0") != 0) {
                    state = 9;
                    connection = null;
                } else {
                    connection = (HttpURLConnection) downlink.openConnection();
                    state = 7;
                }
                if (state != 0) {
                    connection.connect();
                } else {
                    connection = null;
                }

                // Any response other than 200 aborts the download
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The status text is decoded with 851, and no local file has been opened yet
                    // at this point.
                    int check = TextHelper.randomOffset();
                    return TextHelper.decodeString(check * 2 % check == 0 ? "" : TextHelper.decodeString("", 69),
                            851);
                }

                // Open the local output stream
                FileOutputStream output = fileStore.openOutputStream(context, fileName);

                // A null stream from FileCache returns a status decoded with -7 without reading
                // the response body.
                if (output == null) {
                    int check = TextHelper.randomOffset();
                    return TextHelper.decodeString(check * 5 % check != 0 ? StringDecoder.decode(85, "") : "", -7);
                }

                InputStream input = connection.getInputStream();
                int total;
                // The else branch runs, so total is the Content-Length (HttpURLConnection gives -1
                // when it is absent), and step stays 4, so accumulated starts at 0.
                if (Integer.parseInt("0") != 0) {
                    step = 15;
                    input = null;
                    total = 1;
                } else {
                    total = connection.getContentLength();
                }
                int accumulated;
                if (step != 0) {
                    accumulated = 0;
                } else {
                    total = 1;
                    accumulated = 1;
                }
                // Bytes are copied in 1024-byte chunks until read returns -1 at the end of the
                // stream; each chunk is written before its progress is computed.
                byte[] data = new byte[1024];
                while (true) {
                    int length = input.read(data);
                    if (length == -1) {
                        break;
                    }
                    output.write(data, 0, length);
                    int progressState;
                    String progressText;
                    // Each pass takes the else branches: accumulated grows by the chunk length, a
                    // one-element array is built, and the percentage is accumulated / total * 100,
                    // truncated to int.
                    if (Integer.parseInt("0") != 0) {
                        progressState = 11;
                        progressText = "0";
                        accumulated = 1;
                    } else {
                        progressText = "0";
                        accumulated += length;
                        progressState = 13;
                    }
                    DownloadTask task;
                    int size;
                    if (progressState != 0) {
                        task = this;
                        progressText = "0";
                        progressState = 0;
                        size = 1;
                    } else {
                        progressState += 4;
                        size = 0;
                        task = null;
                        accumulated = 1;
                    }
                    Integer[] progress;
                    Integer[] values;
                    if (Integer.parseInt(progressText) != 0) {
                        progressState += 11;
                        progress = null;
                        values = null;
                    } else {
                        values = new Integer[size];
                        progressState += 8;
                        progressText = "0";
                        progress = values;
                    }
                    float scale = 1.0F;
                    int index;
                    float fraction;
                    int divisor;
                    // Worked example: with total 4096 and a first chunk of 1024 bytes, fraction is
                    // 1024 / 4096 = 0.25, and times 100 that gives 25.
                    if (progressState != 0) {
                        progressText = "0";
                        index = 0;
                        fraction = accumulated;
                        progressState = 0;
                        divisor = total;
                    } else {
                        progressState += 8;
                        divisor = 1;
                        index = 1;
                        fraction = 1.0F;
                    }
                    if (Integer.parseInt(progressText) != 0) {
                        progressState += 7;
                    } else {
                        fraction /= (float) divisor;
                        scale = 100.0F;
                        progressState += 15;
                    }
                    // progressState is 15 here (0, then +8, reset to 0, then +15), so the computed
                    // percentage is stored rather than the fallback 1.
                    values[index] = progressState != 0 ? (int) (fraction * scale) : 1;
                    // publishProgress hands the array to onProgressUpdate on the main thread.
                    task.publishProgress(progress);
                }

                // The streams and the connection are closed here, once the whole body has been
                // copied.
                output.close();
                input.close();
                connection.disconnect();

            } catch (MalformedURLException e) {
                // MalformedURLException is a subclass of IOException, so it has to be caught first
                // to get its own status, decoded with 61.
                int check = TextHelper.randomOffset();
                fallback = check * 2 % check == 0 ? ""
                        : StringDecoder.decode(122, "");
                key = 61;
                return TextHelper.decodeString(fallback, key);
            } catch (IOException e) {
                // Any other I/O failure while connecting, reading or writing returns the status
                // decoded with -22.
                int check = TextHelper.randomOffset();
                fallback = check * 4 % check == 0 ? "" : StringDecoder.decode(66, "");
                key = -22;
                return TextHelper.decodeString(fallback, key);
            }

            // Reached only after a complete copy; returns the success status decoded with 315.
            int check = TextHelper.randomOffset();
            fallback = check * 3 % check == 0 ? "" : StringDecoder.decode(41, "");
            key = 315;
            return TextHelper.decodeString(fallback, key);
        } catch (DownloadException e) {
            // A DownloadException yields null, which onPostExecute still passes to the toast.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        try {
            super.onProgressUpdate(progress);
            // Only the first value is read, and doInBackground publishes one-element arrays.
            progressDialog.setProgress(progress[0]);
        } catch (DownloadException e) {
        }
    }

    @Override
    protected void onPostExecute(String message) {
        try {
            super.onPostExecute(message);
            int state;
            // The else branch runs, dismissing the dialog and setting state to 12, so the toast
            // below is created and shown.
            if (Integer.parseInt("0") != 0) {
                state = 6;
            } else {
                progressDialog.dismiss();
                state = 12;
            }
            (state != 0 ? Toast.makeText(this.context, message, Toast.LENGTH_SHORT) : null).show();

            // The callback runs after the toast, whatever the status was.
            if (callback != null) {
                callback.onFinished();
            }
        } catch (DownloadException e) {
        }
    }

    /**
     * A completion notice with no arguments; the status text itself goes only to the toast.
     */
    public interface DownloadCallback {
        void onFinished();
    }

}
