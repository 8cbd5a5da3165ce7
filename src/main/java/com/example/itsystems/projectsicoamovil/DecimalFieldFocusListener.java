/*
 * Keeps peso1Input and the total of a clas_cajas screen in step. Gaining focus clears peso1Input
 * when it holds zero, so the user can type over it. Losing focus puts "0" back if the field is
 * empty, or else recomputes outer.total from the quantity and weight fields and shows it in
 * totalInput. How many quantity/weight pairs are used depends on outer.tipo.
 */
package com.example.itsystems.projectsicoamovil;

import android.view.View;
import android.widget.EditText;

//Focus Listener para campos tipo decimal
class DecimalFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * This is the screen whose fields this listener reads and overwrites, the same state
     * IntegerFieldFocusListener changes.
     */
    final clas_cajas outer;

    DecimalFieldFocusListener(clas_cajas outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String s = "";
        EditText field;
        // Only a zero value falls through to the shared setText with s still empty, which clears
        // the field. Text that is not a valid double throws NumberFormatException here.
        if (hasFocus) {
            // al recibir el foco se vacia el campo si vale cero
            if (Double.parseDouble(outer.peso1Input.getText().toString()) != 0.0D)
                return;
            field = outer.peso1Input;
        } else {
            // Restoring "0" keeps later parseDouble calls from failing on an empty field.
            if (outer.peso1Input.length() == 0) {
                outer.peso1Input.setText("0");
                return;
            }
            // tipo 1 uses a single pair. For example, cantidad1 3 and peso1 250 give 3*250/1000 =
            // 0.75, written straight to totalInput.
            if (outer.tipo == 1) {
                outer.cantidad1 = Integer.parseInt(outer.cantidad1Input.getText().toString());
                outer.peso1 = Double.parseDouble(outer.peso1Input.getText().toString());
                outer.total = outer.cantidad1 * outer.peso1 / 1000D;
                outer.totalInput.setText("" + outer.total);
                return;
            }
            // tipo 2 sums both pairs, while any other tipo leaves total as it was.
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
        field.setText(s);
    }
}
