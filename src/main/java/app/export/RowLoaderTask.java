package app.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.location.TextHelper;
import strings.StringDecoder;
import app.util.FileCache;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RowLoaderTask extends AsyncTask<String,String,List<String[]>> {
    /**
     * RowLoaderTask helper
     */
    private FileCache fileHelper;

    public RowCallback callback = null;
    /**
     * Contexto de ejecución
     */
    private Context context;

    /**
     * Mensaje de progreso
     */
    private ProgressDialog progressDialog;

    /**
     * RowLoaderTask
     * @param context Contexto de ejecución
     * @param callback RowCallback
     */
    public RowLoaderTask(Context context, RowCallback callback) {
        fileHelper = new FileCache();
        this.context = context;
        this.progressDialog = new ProgressDialog(this.context);
        this.callback = callback;
    }

    /**
     * Lee las filas en segundo plano
     *
     * @param files prefijo y nombre de archivo
     * @return rows rows
     */
    @Override
    protected List<String[]> doInBackground(String... files) {
        try {
            return readMatchingRows(files);
        } catch(ReadException e) {
            return null;
        }
    }

    /**
     * Muestra resultado
     * @param rows rows
     */
    @Override
    protected void onPostExecute(List<String[]> rows) {
        try {
            showRows(rows);
        } catch(ReadException e) {
            // no logic
        }
    }

    /**
     * Muestra el diálogo de progreso
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setTitle(TextHelper.decodeString("", 6));
        progressDialog.setMessage(TextHelper.decodeString("", 29));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Lee del archivo indicado las filas cuyo primer campo coincide con el prefijo
     *
     * @param params prefijo y nombre de archivo
     * @return rows rows
     */
    protected List<String[]> readMatchingRows(String... params) {
        String rowPrefix = params[0];
        String fileName = params[1];
        List<String[]> result = new ArrayList<String[]>();

        try (FileInputStream fileInputStream = fileHelper.openInputStream(context, fileName)) {
            if(fileInputStream != null) {
                BufferedReader r = new BufferedReader(new InputStreamReader(fileInputStream));
                String line;
                while ((line = r.readLine()) != null) {
                    // add & check for matching prefix
                    if(line.contains(rowPrefix)) {
                        String[] split = line.split("");
                        // check for match
                        if(split[0].equals(rowPrefix)) {
                            result.add(split);
                        }
                    }
                }
            }
        } catch(Exception e) {
            // no logic
        }
        return result;
    }

    /**
     * Procedimiento para mostrar las filas
     * @param rows rows
     */
    protected void showRows(List<String[]> rows) {
        super.onPostExecute(rows);
        this.callback.onResult(rows);
        this.progressDialog.dismiss();
        String message;
        if (rows.size() > 0) {
            message = StringDecoder.decode(72, "");
        } else {
            message = StringDecoder.decode(495, "");
        }

        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Procedimiento para obtener los resultados de lectura
     */
    public interface RowCallback {
        /**
         * Procedimiento para obtener los resultados de lectura
         * @param rows List<String[]>
         */
        void onResult(final List<String[]> rows);
    }

}
