/*
 * Mirrors the decimal listener for cantidad1Input. Gaining focus clears a zero quantity. Losing
 * focus restores "0" when the field is empty, or else recomputes outer.total from outer's quantity
 * and weight fields and writes it to totalInput. Which pairs are summed depends on outer.tipo, and
 * every path that changes text ends at the single setText call at the bottom.
 */
package com.example.itsystems.projectsicoamovil;

import android.view.View;
import android.widget.EditText;

//Focus Listener para campos tipo Integer
class IntegerFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Holds the shared screen state, whose fields are also written by DecimalFieldFocusListener.
     */
    final clas_cajas outer;

    IntegerFieldFocusListener(clas_cajas outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String s = "";
        EditText field;
        // A value of zero falls through with s empty and clears cantidad1Input. Text such as "2.5"
        // or an empty field throws NumberFormatException in parseInt.
        if (hasFocus) {
            // al recibir el foco se vacia el campo si vale cero
            if (Integer.parseInt(outer.cantidad1Input.getText().toString()) != 0)
                return;
            field = outer.cantidad1Input;
        } else {
            // Putting "0" back keeps the next focus gain and the total recomputation parseable.
            if (outer.cantidad1Input.length() == 0) {
                outer.cantidad1Input.setText("0");
                return;
            }
            // In the single-pair case, cantidad1 4 and peso1 125 give 4*125/1000 = 0.5.
            if (outer.tipo == 1) {
                outer.cantidad1 = Integer.parseInt(outer.cantidad1Input.getText().toString());
                outer.peso1 = Double.parseDouble(outer.peso1Input.getText().toString());
                outer.total = outer.cantidad1 * outer.peso1 / 1000D;
                field = outer.totalInput;
                s = "" + outer.total;
            } else {
                // Any tipo other than 1 or 2 returns without touching total. For tipo 2, cantidad1
                // 2, peso1 500, cantidad2 4 and peso2 250 give (1000+1000)/1000 = 2.0.
                if (outer.tipo.intValue() != 2)
                    return;
                outer.cantidad1 = Integer.parseInt(outer.cantidad1Input.getText().toString());
                outer.peso1 = Double.parseDouble(outer.peso1Input.getText().toString());
                outer.cantidad2 = Integer.parseInt(outer.cantidad2Input.getText().toString());
                outer.peso2 = Double.parseDouble(outer.peso2Input.getText().toString());
                outer.total = (outer.cantidad1 * outer.peso1
                        + outer.cantidad2 * outer.peso2) / 1000D;
                field = outer.totalInput;
                s = "" + outer.total;
            }
        }
        // Writes either the empty string, which clears the quantity, or the new total.
        field.setText(s);
    }
}
