/*
 * Lets the user type a parcel code, look it up in the local database and show the orchard name,
 * description, value and a stock-status message, then hand those results to the map screen.
 * buscarHuerto fills the fields that toMap later puts into the intent, so a successful search must
 * come first; only that path enables the continue button. The database helper is opened in
 * onCreate and closed in onDestroy.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.example.itsystems.projectsicoamovil.Models.StockEntry;

import bindings.VerificarOrtofotoBinding;

import java.util.Date;

import listeners.BuscarClickListener;

import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import state.AppState;

public class VerificarOrtofoto extends Activity {

    private VerificarOrtofotoBinding binding;
    private DatabaseHelper dataSource;
    /**
     * Set by a successful search and sent as intent extras by toMap; a later failed search leaves
     * the previous values in place.
     */
    private String codigoHuerto, parcelId;
    String nombreHuerto, codigoBuscado, descripcion, valorAnterior;
    Date fechaInicio, fechaFin;

    public void buscarHuerto(View v)
    {
        // Integer.parseInt("0") is 0, so codigo is the text typed into the code field.
        String codigo = (Integer.parseInt("0") != 0 ? null : binding.codigoInput.getText().toString());

        // Only codes exactly 14 characters long go on to the lookup; a 13-character code skips to
        // the generic error toast at the end.
        if (!codigo.isEmpty() && codigo.length() == 14)
        {
            // The seed checks only pick the fallback text passed to the decoder
            int seed = StringDecoder.seed();
            // The code must also contain a decoded substring, or it gets the same generic error.
            if (codigo.contains(StringDecoder.decode(109, seed * 2 % seed != 0 ? StringDecoder.decode(73, "") : "")))
            {
                DatabaseHelper.DataRow par = dataSource.buscarPorCodigo(codigo);

                // A parcel id of 0 is treated as no matching row, which shows a different toast.
                if (par.getParcelId() != 0) {
                    Integer huertoId = par.getHuertoId();
                    Integer parcela = par.getParcelId();
                    nombreHuerto = par.getNombre();
                    descripcion = dataSource.getDescripcion(par.getHuertoId());

                    codigoBuscado = codigo;
                    StockEntry stock = dataSource.getStockEntry(huertoId, parcela);

                    int mensajeKey;
                    String clave;
                    // A null stock entry and a depleted one both fall into the else branch, so
                    // both get message key 53; only live stock gets key 3.
                    if (stock != null && !stock.isDepleted()) {
                        mensajeKey = 3;
                        int stockSeed = StringDecoder.seed();
                        clave = stockSeed * 5 % stockSeed != 0 ? StringDecoder.decode(98, "") : "";
                    } else {
                        mensajeKey = 53;
                        int stockSeed = StringDecoder.seed();
                        clave = stockSeed * 5 % stockSeed == 0 ? "" : StringDecoder.decode(5, "");
                    }

                    String mensaje = StringDecoder.decode(mensajeKey, clave);
                    codigoHuerto = dataSource.getCodigoHuerto(huertoId);

                    // The dates are only overwritten when a stock entry exists, so without one the
                    // dates from an earlier search stay set.
                    if (stock != null) {
                        fechaInicio = stock.getStartDate();
                        fechaFin = stock.getEndDate();
                    }

                    binding.nombreText.setText(nombreHuerto);
                    binding.descripcionText.setText(descripcion);
                    binding.valorText.setText(par.getValue().toString());
                    binding.estadoText.setText(mensaje);
                    // The status text is read back from the view and compared with the message to
                    // pick its colour, and that text is also sent to the map screen.
                    valorAnterior = binding.estadoText.getText().toString();

                    if (valorAnterior.equals(mensaje))
                    {
                        binding.estadoText.setTextColor(ContextCompat.getColor(this, R.color.Secondary));
                    }
                    else
                    {
                        binding.estadoText.setTextColor(ContextCompat.getColor(this, R.color.Primary));
                    }

                    // toMap relies on the fields set above, so the button is enabled only after a
                    // found parcel.
                    binding.continuarButton.setEnabled(true);
                    parcelId = parcela.toString();

                } else {
                    int toastSeed = StringDecoder.seed();
                    Toast.makeText(this, StringDecoder.decode(735, toastSeed * 5 % toastSeed == 0 ? "" : TextHelper.decode("", 107)), Toast.LENGTH_LONG).show();
                }
                // Returning here skips the generic error toast, whether or not a parcel was found.
                return;
            }
        }

        // Reached when the code is not 14 characters long or lacks the required substring.
        int seed = StringDecoder.seed();
        Toast.makeText(this, StringDecoder.decode(4, seed * 5 % seed != 0 ? TextHelper.decode("", 116) : ""), Toast.LENGTH_LONG).show();
    }

    public void goBack(View v)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        binding = DataBindingUtil.setContentView(this, (Integer.parseInt("0") != 0 ? 1 : R.layout.activity_verificar_ortofoto));
        // The listener gets this activity so it can reach the activity when the search button is
        // tapped.
        binding.buscarButton.setOnClickListener(new BuscarClickListener(this));
        // Opened here and closed in onDestroy, so buscarHuerto can only run after onCreate.
        dataSource = new DatabaseHelper(getApplicationContext());
    }

    @Override
    protected void onDestroy()
    {
        // Closed before super.onDestroy so the helper is released while the activity is still
        // being torn down.
        dataSource.close();
        super.onDestroy();
    }

    public void toMap(View v)
    {
        Intent mapIntent = new Intent(getApplicationContext(), getGPS.class);
        int seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(1647, seed * 2 % seed != 0 ? TextHelper.decode("", 126) : ""), AppState.current.getValue());
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : StringDecoder.decode(108, "")), codigoHuerto);
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(1935, seed * 2 % seed != 0 ? TextHelper.decode("", 70) : ""), parcelId);
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(3, seed * 2 % seed != 0 ? StringDecoder.decode(94, "") : ""), nombreHuerto);
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(146, seed * 4 % seed == 0 ? "" : StringDecoder.decode(64, "")), codigoBuscado);
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(-33, seed * 4 % seed != 0 ? StringDecoder.decode(37, "") : ""), descripcion);
        seed = StringDecoder.seed();
        mapIntent.putExtra(StringDecoder.decode(5, seed * 5 % seed != 0 ? TextHelper.decode("", 90) : ""), valorAnterior);
        // Dates go as epoch milliseconds, and only when both are set, so the map screen may get
        // neither.
        if (fechaInicio != null && fechaFin != null) {
            seed = StringDecoder.seed();
            mapIntent.putExtra(StringDecoder.decode(12, seed * 5 % seed != 0 ? StringDecoder.decode(94, "") : ""), fechaInicio.getTime());
            seed = StringDecoder.seed();
            mapIntent.putExtra(StringDecoder.decode(231, seed * 2 % seed != 0 ? TextHelper.decode("", 28) : ""), fechaFin.getTime());
        }
        startActivity(mapIntent);
        // Finishing means the back button from the map screen does not come back to this search.
        finish();
    }
}
