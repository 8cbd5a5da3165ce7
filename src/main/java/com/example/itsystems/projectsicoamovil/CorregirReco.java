/*
 * Activity that pairs a new seal number with a scanned Aztec ticket. onCreate reads four intent
 * extras, sets up both fields and attaches InputWatcher to the seal field and ScanWatcher to the
 * Aztec field. Those watchers and the dialog listeners read and write this activity's
 * package-private fields directly: lecturas collects scanned entries, completo marks a ticket as
 * complete, codigoActual holds the accepted seal number and repositorio is the shared database
 * helper.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import listeners.BuscarClickListener;

public class CorregirReco extends Activity {
    ArrayList<String> lecturas;
    boolean completo;
    String acumulado;
    String codigoActual;
    Integer idInspeccion;
    Integer idMunicipio;
    DatabaseHelper repositorio;
    TextView tvNombre, tvRelacion;
    EditText editAztec, editNuevoCincho;
    String textoCincho;
    Integer versionAppCortes;
    Integer estado = 0;
    String serialNumber;
    AlertDialog.Builder dialogBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corregir_reco);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new BuscarClickListener(this));


        repositorio = new DatabaseHelper(this.getApplicationContext());
        // getExtras() is used without a null check, so the launching intent needs extras; a
        // missing int key yields 0 and a missing string key yields null.
        idInspeccion = getIntent().getExtras().getInt("glb_idinsp");
        idMunicipio = getIntent().getExtras().getInt("glb_idmuni");
        versionAppCortes = getIntent().getExtras().getInt("VersionAppCortes");
        serialNumber = getIntent().getExtras().getString("SerialNumber");

        tvRelacion = findViewById(R.id.textViewRel);
        tvNombre = findViewById(R.id.textView);
        editNuevoCincho = findViewById(R.id.txtNewCincho);
        // TYPE_NULL keeps the soft keyboard from opening, while setTextIsSelectable leaves the
        // field focusable so it still receives key input.
        editNuevoCincho.setInputType(InputType.TYPE_NULL);
        editNuevoCincho.setTextIsSelectable(true);

        editAztec = findViewById(R.id.txtAztec);
        editAztec.setInputType(InputType.TYPE_NULL);
        editAztec.setTextIsSelectable(true);
        // Stays disabled until InputWatcher accepts a seal number with no existing records.
        editAztec.setEnabled(false);
        acumulado = "";

        // One builder serves the whole activity; InputWatcher reconfigures it each time it shows
        // the P sub-letter dialog, so buttons set there replace earlier ones.
        dialogBuilder = new AlertDialog.Builder(this);

        lecturas = new ArrayList<>();

        tvNombre.setText("SICOA MOVIL Versión " + versionAppCortes.toString());
        tvRelacion.setText("Sustitución de " + repositorio.getParametros().isNombreTicket());

        textoCincho = "";

        editAztec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion a tap only shows a notice when exactly 28 entries were read;
                // before it, a tap clears the field and shows a notice only while nothing has been
                // read.
                if (completo == true) {
                    if (lecturas.size() == 28) {
                        int offset = TextHelper.randomOffset();
                        Toast.makeText(CorregirReco.this, TextHelper.decodeString(offset * 3 % offset == 0 ? "" : TextHelper.decodeString("", 118), 112), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (lecturas.size() == 0) {
                        int offset = TextHelper.randomOffset();
                        Toast.makeText(CorregirReco.this, TextHelper.decodeString(offset * 4 % offset != 0 ? TextHelper.decodeString("", 33) : "", 3), Toast.LENGTH_SHORT).show();
                    }
                    editAztec.setText("");
                }
            }
        });

        editAztec.addTextChangedListener(new ScanWatcher(this));

        editNuevoCincho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNuevoCincho.setText("");
                int offset = TextHelper.randomOffset();
                Toast.makeText(CorregirReco.this, TextHelper.decodeString(offset * 5 % offset == 0 ? "" : TextHelper.decodeString("", 62), 1085), Toast.LENGTH_SHORT).show();
            }
        });
        editNuevoCincho.addTextChangedListener(new InputWatcher(this));


    }

}
