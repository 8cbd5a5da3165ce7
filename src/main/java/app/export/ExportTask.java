/*
 * Downloads one kind of data from ApiClient in the background, replaces the matching local tables
 * through DatabaseHelper, and returns a summary text. Each execution handles only the first
 * DownloadType passed. Most types are fetched by the document id stored in the local state, and
 * the inspector download uses the state id instead. onPreExecute opens a progress dialog, and
 * showResult later dismisses it and writes the returned text into the TextView. For POLIGONOS, an
 * ExportRunnable is posted to the UI thread; its callback rewrites the TextView again once
 * FileCache finishes with the new file-name list.
 */
package app.export;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import app.api2.ApiClient;
import app.api2.AppConfig;
import app.download.DownloadType;
import app.location.TextHelper;
import app.util.FileCache;
import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.DownloadsActivity;
import com.example.itsystems.projectsicoamovil.Models.DocumentaDentroPoligResult;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.Huertas;
import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.NombreArchivoXMunicipio;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.R;

import java.io.IOException;
import java.util.List;

public class ExportTask extends AsyncTask<DownloadType,Integer,String> {
    public ExportTask(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }
    /**
     * Used both to open DatabaseHelper and to read string resources; the POLIGONOS branch also
     * casts it to Activity.
     */
    Context context;
    TextView textView;
    /**
     * Assigned only in onPreExecute and read in showResult, so the task must go through the normal
     * AsyncTask lifecycle.
     */
    ProgressDialog progressDialog;

    @Override
    protected String doInBackground(DownloadType... downloadType) {
        // A thrown ExportException turns into a null result, which showResult then writes to the
        // TextView.
        try {
            return downloadData(downloadType);
        } catch(ExportException e) {
            return null;
        }
    }

    /**
     * Downloads the data of the given type and stores it in the local database
     */
    protected String downloadData(DownloadType... downloadType) {
        // Only the first argument is read; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        DownloadType dt = downloadType[0];
        // Contiene el resultado del download
        String resultText = "";

        DatabaseHelper db = new DatabaseHelper(context);
        // The state row is looked up by the primary and secondary keys from AppConfig; it supplies
        // both the document id and the state id used below.
        DatabaseHelper.DbState dbState = db.getState(AppConfig.getInstance().getPrimaryKey(), AppConfig.getInstance().getSecondaryKey());
        int documentId = dbState.getDocumentId();
        dbState = db.getState(AppConfig.getInstance().getPrimaryKey(), AppConfig.getInstance().getSecondaryKey());
        int stateId = dbState.getStateId();

        List<Huertas> huertas;
        List<NombreArchivoXMunicipio> nombres;
        List<String> deleteFiles;
        List<EvidenciaItem> evidencias;
        Parametros parametros = null;
        DocumentaDentroPoligResult jsonInPoligono;
        List<InspectorJLSVFisica> inspectores;
        // Decode the operation and execute
        switch(dt) {
            case HUERTOS_APTOS:
                huertas = null;
                // A failed fetch leaves huertas null, so the existing orchard rows are kept and
                // the error text is returned.
                try {
                    huertas = ApiClient.getInstance().listOrchards(documentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if(huertas != null) {
                        db.clearOrchards();
                        db.insertOrchards(huertas);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // The count is read back from the database after the replace; for example, 12
                // inserted orchards gives the label followed by 12.
                int count = db.getOrchardCount();
                StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.label_descargas_huertos_aptos)).append(count);
                resultText = huertas == null ? context.getString(R.string.connection_error_msg) : sb.toString();
                db.close();
                break;
            case POLIGONOS:
                nombres = null;
                try {
                    nombres = ApiClient.getInstance().listFileNamesByMunicipality(documentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The clear, insert and cache wipe happen only when the name list arrived.
                    if(nombres != null) {
                        db.clearFileNames();
                        db.insertFileNames(nombres);
                        // The names just inserted are read back and later handed to
                        // ExportRunnable.
                        deleteFiles = db.getFileNames();
                        String[] cacheFiles = FileCache.listCacheFiles(context);
                        // Every file that FileCache lists is deleted before the runnable is
                        // posted.
                        for (String cacheFile : cacheFiles) {
                            FileCache.deleteFile(context, cacheFile);
                        }
                        ((Activity) context).runOnUiThread(new ExportRunnable(this,deleteFiles));
                    }
                    // This label is what showResult displays first; the runnable's callback later
                    // replaces it with the label plus the polygon text.
                    resultText = context.getString(nombres == null ? R.string.connection_error_msg : R.string.label_descargas_poligonos);
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    // The database is closed whether the block succeeds or throws.
                    db.close();
                }
                break;
            case PERMISOS_DOCUMENTAR:
                jsonInPoligono = null;
                try {
                    jsonInPoligono = ApiClient.getInstance().getDocumentInPolygon(documentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if(jsonInPoligono != null) {
                        // The single result replaces every stored document row.
                        db.clearDocuments();
                        db.insertDocument(jsonInPoligono);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
                StringBuilder indPermisos = new StringBuilder();
                resultText = jsonInPoligono == null ? context.getString(R.string.connection_error_msg)
                        : indPermisos.append(context.getString(R.string.label_descargas_permisos)).append(DownloadsActivity.buildPermisosText(context)).toString();
                break;

            case SETTINGS:
                evidencias = null;
                try {
                    evidencias = ApiClient.getInstance().listEvidenceItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    parametros = ApiClient.getInstance().getParameters();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Old evidence rows are cleared only when a non-empty evidence list and the
                // parameters both arrived.
                if(evidencias != null && evidencias.size() > 0 && parametros != null) {
                    db.clearEvidence();
                }

                try {
                    if(evidencias != null && evidencias.size() > 0) {
                        for (EvidenciaItem item : evidencias) {
                            db.insertEvidence(item.getId(), item.getTitulo(), item.getDescripcion(), item.getObligatorio(), item.getObligatorioCopias(), item.getIsObligatorioOtraVez());
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Parameters are saved whenever they arrived, independently of whether the
                    // evidence download succeeded.
                    if(parametros != null) {
                        db.saveParameters(parametros.isCinchoObligatorio(),
                                parametros.isQRSeparadorEntreNombreCampoYValor(),
                                parametros.isQRSeparadorEntreCadaConcepto(),
                                parametros.isNombreTicket(),
                                parametros.isLetraBico(),
                                parametros.isOnlyWIFI(),
                                parametros.isPermiteCambiarNombreTecnico(),
                                parametros.isContenedorJSConSeguridad(),
                                parametros.isTarjetaFisicaActiva(),
                                parametros.isTarjetaDigitalActiva());
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                db.close();
                // Either fetch failing produces the connection error text, even if the other one
                // was stored.
                resultText = evidencias == null || parametros == null ? context.getString(R.string.connection_error_msg) : DownloadsActivity.buildSettingsText(context);
                break;

            case JLSV_ASOCIADAS:
                inspectores = null;
                try {
                    // Inspectors are fetched by state id rather than by document id.
                    inspectores = ApiClient.getInstance().listPhysicalInspectors(stateId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if(inspectores != null) {
                        // The table is cleared only after a list arrives; an exception thrown
                        // partway through the inserts leaves it partly filled.
                        db.clearInspectors();
                        for (InspectorJLSVFisica item : inspectores) {
                            db.insertInspector(item.GetIdInspector(), item.GetIdJLSVFisica(),item.GetNombreJLSVFisica());
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                db.close();
                // On success the text comes from buildHuertosAptosText, not from a count of
                // inspectors.
                resultText = inspectores == null ? context.getString(R.string.connection_error_msg) : DownloadsActivity.buildHuertosAptosText(context);
                break;
        }

        // A DownloadType that matches no case returns the empty string.
        return resultText;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // ExportException from showResult is swallowed, so the dialog may stay open if it is
            // thrown before dismiss.
            showResult(result);
        } catch(ExportException e) {
            // no logic
        }
    }

    /**
     * Show the result
     */
    protected void showResult(String result) {
        // The dialog is dismissed before the text is shown.
        progressDialog.dismiss();
        textView.setText(result);
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // The final true makes the dialog indeterminate; its title and message come from
        // TextHelper.decodeString.
        progressDialog = ProgressDialog.show(context, TextHelper.decodeString("", 104), TextHelper.decodeString("", 133), true);
        super.onPreExecute();
    }

    /**
     * The outer task is stored so the runnable and its callback can reach its context and
     * TextView.
     */
    private class ExportRunnable implements Runnable {
        ExportTask exportTask;
        List rows;
        ExportRunnable(ExportTask exportTask, List rows) {
            this.exportTask = exportTask;
            this.rows = rows;
        }
        @Override
        public void run() {
            // Runs on the UI thread and passes the list read back from the database together with
            // a completion callback.
            FileCache.deleteUnlistedWithCallback(exportTask.context, this.rows, new ExportDoneCallback(this));
        }

        /**
         * Implements DownloadTask.DownloadCallback so FileCache can report when it is done.
         */
        private class ExportDoneCallback implements DownloadTask.DownloadCallback {
            ExportRunnable runnable;

            ExportDoneCallback(ExportRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onFinished() {
                // Replaces whatever the TextView shows with the polygon label followed by the text
                // from buildPoligonosText.
                this.runnable.exportTask.textView.setText(runnable.exportTask.context.getString(R.string.label_descargas_poligonos) + DownloadsActivity.buildPoligonosText(runnable.exportTask.context));
            }
        }
    }


}
