/*
 * Print screen for one box. onCreate reads the box's id, count and name from the intent and wraps
 * them in a ProductRecord. Each button then starts one action: Ubicar asks TimedLocationListener
 * for a location that PrintResultListener handles, and Imprimir fetches the printer layout on a
 * worker thread and lists its lines. LeerBico passes the record to BicoBluetoothManager, and
 * Evidencias opens the evidence list.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.Models.Huerta;
import com.example.itsystems.projectsicoamovil.Models.ItemRecord;
import com.example.itsystems.projectsicoamovil.Models.ProductRecord;
import com.example.itsystems.projectsicoamovil.Models.Releco;

import java.util.List;

import app.api2.ApiClient;
import app.util.BicoBluetoothManager;
import app.util.TimedLocationListener;
import strings.StringDecoder;

/**
 * The print screen of a record: it takes the record's position and lists the printer layout that
 * the server keeps for the ticket.
 */
public class clas_imprimir extends Activity {

    /**
     * Filled in onCreate and used as the record id in every action below.
     */
    Integer boxId;
    Integer boxCount;
    String boxName;
    /**
     * Set only by updateStatus.
     */
    String savedValue;
    String savedLatitude;
    String savedLongitude;
    ProductRecord product;
    TimedLocationListener locationListener;
    TextView statusView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_imprimir);
        statusView = findViewById(R.id.txtEstado);
        // read under the keys that clas_cajas writes
        boxId = getIntent().getExtras().getInt(StringDecoder.decode(4, ""));
        boxCount = getIntent().getExtras().getInt(StringDecoder.decode(4, ""));
        boxName = getIntent().getExtras().getString(StringDecoder.decode(125, ""));
        // Only the id, the zero, the name and the count are given; every other field of the record
        // starts null.
        product = new ProductRecord(boxId, 0, boxName, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, boxCount, null, null, null, null, null, null, null, null, null, null, null);
        ((TextView) findViewById(R.id.textView)).setText(boxName);
    }

    public void Ubicar(View view) {
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // The helper is handed to PrintResultListener and is not closed here. Each tap creates a
        // new listener and replaces the reference held in the field.
        locationListener = new TimedLocationListener(this, new PrintResultListener(this, db, boxId, new ItemRecord(boxId, boxName, "")));
        locationListener.requestLocation();
    }

    /**
     * The dialog is shown first and dismissed on the UI thread whatever the result, so the screen
     * is blocked only while the request runs.
     */
    public void Imprimir(View view) {
        startProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Releco> relecos;
                try {
                    // the handheld's own printer: its layout is kept under the device model
                    relecos = ApiClient.getInstance().listRelecos(Build.MODEL);
                } catch (RuntimeException e) {
                    // Only runtime exceptions are caught. Both a thrown exception and a null list
                    // end in the connection message.
                    relecos = null;
                }
                // Copied to a final local so the UI-thread runnable can capture it.
                final List<Releco> layout = relecos;
                // The views may only be touched on the UI thread, so the result is posted back to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgress();
                        if (layout == null) {
                            showMessage(getString(R.string.connection_error_msg));
                            return;
                        }
                        StringBuilder lines = new StringBuilder();
                        // Each line's text is followed by a newline. For example, lines "A" and
                        // "B" give "A\nB\n".
                        for (Releco line : layout) {
                            lines.append(line.getTexto()).append('\n');
                        }
                        statusView.setText(lines.toString());
                    }
                });
            }
        }).start();
    }

    /** The BICO device's reading of the record, over Bluetooth. */
    public void LeerBico(View view) {
        // A new manager is created on every tap, and it gets the record built in onCreate.
        new BicoBluetoothManager(this, product).selectDevice();
    }

    /** The record's photo evidence. */
    public void Evidencias(View view) {
        Intent intent = new Intent(this, EvidenciaListActivity.class);
        // under the key that EvidenciaListActivity reads
        intent.putExtra(StringDecoder.decodeString(133, ""), new Huerta(boxId));
        startActivity(intent);
    }

    void startProgress() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.msg_espere), true);
    }

    void stopProgress() {
        // The guard covers a call made before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    boolean isSameValue(String saved, String result) {
        // A null saved value never matches, not even a null result.
        return saved != null && saved.equals(result);
    }

    void updateStatus(Integer id, String value) {
        savedValue = value;
        // The stored value is not shown. The status text takes the id given here and the name from
        // the record.
        statusView.setText(getString(R.string.estado_registro, id, product.getName()));
    }

    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
