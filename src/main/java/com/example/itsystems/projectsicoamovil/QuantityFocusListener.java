/*
 * Recomputes the same combined weight total as the focus leaves the second quantity field. On
 * gaining focus a zero entry is blanked. On losing focus an empty entry goes back to "0";
 * otherwise all four quantity and weight fields are parsed into the shared clas_cajas fields and
 * the result is written to the total field.
 */
package com.example.itsystems.projectsicoamovil;

import android.view.View;

class QuantityFocusListener implements View.OnFocusChangeListener {
    final clas_cajas outer;

    QuantityFocusListener(clas_cajas outer) {
        this.outer = outer;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // a zero is cleared so a new quantity can be typed
            if (Integer.parseInt(this.outer.cantidad2Input.getText().toString()) != 0) {
                return;
            }
            this.outer.cantidad2Input.setText("");
            return;
        }

        if (this.outer.cantidad2Input.length() == 0) {
            this.outer.cantidad2Input.setText("0");
            return;
        }

        // Each of the four fields must hold a parsable number, or the parse throws
        // NumberFormatException.
        this.outer.cantidad1 = Integer.parseInt(this.outer.cantidad1Input.getText().toString());
        this.outer.peso1 = Double.parseDouble(this.outer.peso1Input.getText().toString());
        this.outer.cantidad2 = Integer.parseInt(this.outer.cantidad2Input.getText().toString());
        this.outer.peso2 = Double.parseDouble(this.outer.peso2Input.getText().toString());

        // both quantity * weight products are summed and divided by 1000
        double total = this.outer.cantidad1.intValue() * this.outer.peso1;
        double second = this.outer.cantidad2 * this.outer.peso2;
        // For example, 4 × 125 plus 5 × 300 gives 2000 / 1000 = 2.0.
        this.outer.total = (total + second) / 1000.0;

        this.outer.totalInput.setText("" + this.outer.total);
    }
}
