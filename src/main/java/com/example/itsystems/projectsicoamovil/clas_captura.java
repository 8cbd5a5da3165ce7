package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.Normalizer;
import java.util.List;

import strings.StringDecoder;
import errors.QueryException;

import listeners.BuscarClickListener;

public class clas_captura extends Activity {
    String tipoOperacion;
    String tipoBico;
    Integer idPedido;
    Integer idCliente;
    Integer idRegistro;
    TextView tvTitulo;
    TextView tvRelacion;
    TextView tvTipoHuerto;
    Spinner spinnerEmpaque;
    Spinner spinnerCorte;
    Spinner spinnerTipoFruta;
    EditText editPlacas;
    EditText editChofer;
    Spinner spinnerBico;
    String tipoCaptura;


    private void loadEmpaques() {

        DatabaseHelper myDBHelper = new DatabaseHelper(getApplicationContext());
        List<String> items = myDBHelper.getEmpaques(this.tipoOperacion);
        myDBHelper.close();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEmpaque.setAdapter(dataAdapter);
    }

    private void loadCortes() {

        try {
            DatabaseHelper myDBHelper = new DatabaseHelper(getApplicationContext());
            List<String> items = myDBHelper.getCortes(this.tipoOperacion);
            myDBHelper.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCorte.setAdapter(dataAdapter);
        } catch (QueryException e){
        }
    }

    private void loadTiposFruta() {

        try {
            DatabaseHelper myDBHelper = new DatabaseHelper(getApplicationContext());
            List<String> items = myDBHelper.getTiposFruta();
            myDBHelper.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerTipoFruta.setAdapter(dataAdapter);
        } catch (QueryException e){
        }
    }

    public static String removeAccents(String acentos){
        return Normalizer.normalize(acentos, Normalizer.Form.NFD).replaceAll(StringDecoder.decode(82, ""),"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lyt_captura1);
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());

        /*REPRESENTA ELEMENTOS FLOTANTES EN LA ACTIVIDAD*/
        FloatingActionButton myFAB = findViewById(R.id.fab);

//		setOnClickListener especifica lo que realizara el boton una vez presionado
        myFAB.setOnClickListener(new BuscarClickListener(clas_captura.this));

        spinnerEmpaque = findViewById(R.id.spinnerempaque);
        spinnerCorte = findViewById(R.id.spinnercorte);
        spinnerTipoFruta = findViewById(R.id.spinnertipofruta);
        editPlacas = findViewById(R.id.txtplacas);
        editChofer = findViewById(R.id.txtchofer);
        spinnerBico = findViewById(R.id.spinner);
        tvTipoHuerto = findViewById(R.id.tvTipoHuerto);

        /*Obtiene el identificador del registro*/
        Bundle bundle = getIntent().getExtras();
        idRegistro = bundle.getInt(StringDecoder.decode(357, ""));

        /*Obtiene el tipo de operacion*/
        Intent intent = getIntent();
        Bundle bundle2 = intent.getExtras();
        tipoOperacion = bundle2.getString(StringDecoder.decode(197, ""));

        /*Obtener el identificador del pedido seleccionado*/
        Bundle bundle3 = getIntent().getExtras();
        idPedido = bundle3.getInt(StringDecoder.decode(4, ""));

        /*Obtiene el tipo de captura*/
        Intent intent2 = getIntent();
        Bundle bundle4 = intent2.getExtras();
        tipoCaptura = bundle4.getString(StringDecoder.decode(369, ""));

        /*Obtener el identificador del cliente seleccionado*/
        Bundle bundle5 = getIntent().getExtras();
        idCliente = bundle5.getInt(StringDecoder.decode(1209, ""));

        /*Relaciona tvTitulo con el textview considerando el id creado en layout*/
        tvTitulo = findViewById(R.id.textView);
        /*Convierte idPedido a string*/
        /*Concatena en variable titulo la descripcion del numero de pedido obtenido y el numero de pedido obtenido*/
        String titulo = new StringBuilder().append(StringDecoder.decode(-70, "")).append(idPedido.toString()).toString();
        /*Lo establece como titulo en etiqueta creada*/
        tvTitulo.setText(titulo);

        tvRelacion = findViewById(R.id.textViewRel);

        ReciboAux huerta = db.getReciboAux(idRegistro);
        tipoBico = huerta.getTipo_bico();

        loadEmpaques();
        loadCortes();
        loadTiposFruta();

        if(tipoBico.equals("")) {
            tvRelacion.setText(new StringBuilder().append(StringDecoder.decode(3, "")).append(db.getParametros().isNombreTicket()).toString());
            spinnerBico.setVisibility(View.VISIBLE);
            tvTipoHuerto.setVisibility(View.VISIBLE);

            editPlacas.setText(db.getReciboAux(idRegistro).getPlacas());
            editChofer.setText(db.getReciboAux(idRegistro).getChoferTransporte());

            ReciboAux huerta2 = db.getReciboAux(idRegistro);
            String empaque = db.getNombreEmpaque(huerta2.getId_empaque());
            int loc3 = db.getPosicionBico(idRegistro);
            String cosechadora = db.getNombreCosechadora(db.getReciboAux(idRegistro).getId_cosechadora());

            //"Empaque" y "cosechadora" son los datos que llegan del resultado de la consulta a
            //la base de datos. id_empaque e id_cosechadora son el int en la base de datos para el valor
            //mostrado entre el spinner; por lo tanto, no estan disponibles para mostrar,
            //pero es el valor obtenido de la consulta que se compara: el espacio [i] de cada arreglo
            //es el valor correspondiente al registro del pesaje.

            int loc1 = 0;
            int loc2 = 0;
            List<String> empaques = db.getEmpaques(this.tipoOperacion);
            for (int i = 0; i < empaques.size(); i++) {
                if (empaques.get(i).equals(empaque)) {
                    loc2 = i;
                }
            }
            List<String> cortes = db.getCortes(this.tipoOperacion);
            for (int i = 0; i < cortes.size(); i++) {
                if (cortes.get(i).equals(cosechadora)) {
                    loc1 = i;
                }
            }

            spinnerCorte.setSelection(loc1);
            spinnerEmpaque.setSelection(loc2);
            spinnerBico.setSelection(loc3);

            ReciboAux huerta3 = db.getReciboAux(idRegistro);
            int tipoFruta = huerta3.getId_tipofruta();

            if (tipoFruta == 4){ tipoFruta = 3; }
            if (tipoFruta == 6){ tipoFruta = 4; }

            spinnerTipoFruta.setSelection(tipoFruta);
        }

        if (db.getNombreBico(db.getReciboAux(idRegistro).getBico()).equals("")) {

            editPlacas.setText(db.getReciboAux(idRegistro).getPlacas());
            editChofer.setText(db.getReciboAux(idRegistro).getChoferTransporte());

            String empaque = db.getNombreEmpaque(db.getReciboAux(idRegistro).getId_empaque());
            String cosechadora = db.getNombreCosechadora(db.getReciboAux(idRegistro).getId_cosechadora());

            //"Empaque" y "cosechadora" son los datos que llegan del resultado de la consulta a
            //la base de datos. id_empaque e id_cosechadora son el int en la base de datos para el valor
            //mostrado entre el spinner; por lo tanto, no estan disponibles para mostrar,
            //pero es el valor obtenido de la consulta que se compara: el espacio [i] de cada arreglo
            //es el valor correspondiente al registro del pesaje.

            int loc1 = 0;
            int loc2 = 0;
            List<String> empaques = db.getEmpaques(this.tipoOperacion);
            for (int i = 0; i < empaques.size(); i++) {
                if (empaques.get(i).equals(empaque)) {
                    loc2 = i;
                }
            }
            List<String> cortes = db.getCortes(this.tipoOperacion);
            for (int i = 0; i < cortes.size(); i++) {
                if (cortes.get(i).equals(cosechadora)) {
                    loc1 = i;
                }
            }

            spinnerCorte.setSelection(loc1);
            spinnerEmpaque.setSelection(loc2);

            int tipoFruta = db.getReciboAux(idRegistro).getId_tipofruta();

            if (tipoFruta == 4){ tipoFruta = 3; }
            if (tipoFruta == 6){ tipoFruta = 4; }

            spinnerTipoFruta.setSelection(tipoFruta);
        }

        db.close();

        editPlacas.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String name = s.toString();
                if (!name.equals(name.toUpperCase())) {
                    name = name.toUpperCase();
                    editPlacas.setText(name);
                }
            }

        });
    }

    public void Siguiente2(View vista) {

        String empaque = spinnerEmpaque.getSelectedItem().toString();
        String cosechadora = spinnerCorte.getSelectedItem().toString();
        String tipoFruta = spinnerTipoFruta.getSelectedItem().toString();
        String placas = editPlacas.getText().toString();
        String choferTransporte = editChofer.getText().toString();
        choferTransporte = removeAccents(choferTransporte);

        if (empaque.equals(StringDecoder.decode(-112+387,"")) || cosechadora.equals(StringDecoder.decode(4,"")) || tipoFruta.equals(StringDecoder.decode(-87+(-17+276),""))
                || placas.equals("") || choferTransporte.equals("")) {
            Toast.makeText(getApplicationContext(), StringDecoder.decode(3,"") ,
                    Toast.LENGTH_SHORT).show();
        } else {
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            int idempaque = db.getIdEmpaque(empaque);
            int idcosechadora = db.getIdCosechadora(cosechadora);
            int idtipofruta = db.getIdTipoFruta(tipoFruta);

            if(tipoBico.equals("")){
                String bic = spinnerBico.getSelectedItem().toString();
                int bicoResultado;
                if (bic.equals(StringDecoder.decode(689,""))){
                    bicoResultado = 0;
                } else {
                    bicoResultado = 1;
                }
                db.actualizarBico(bicoResultado, idRegistro);
            }


            db.actualizarCaptura(placas, idempaque, idcosechadora, idtipofruta, idRegistro, choferTransporte, db.getCliente(idCliente).getClave());
            db.close();


            Intent intent1 = new Intent(clas_captura.this, clas_cajas.class);

            intent1.putExtra(StringDecoder.decode(2109,""), idRegistro);
            intent1.putExtra(StringDecoder.decode(47+5,""), idPedido);
            intent1.putExtra(StringDecoder.decode(115+19,""), tipoCaptura);

            startActivity(intent1);
        }

    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {

        if(key == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return false;
    }
}
