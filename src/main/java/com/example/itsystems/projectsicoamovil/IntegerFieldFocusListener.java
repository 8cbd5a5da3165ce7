package com.example.itsystems.projectsicoamovil;

import android.view.View;
import android.widget.EditText;

//Focus Listener para campos tipo Integer
class IntegerFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Owning screen whose input fields and running totals this listener reads and writes.
     */
    final clas_cajas this$0;

    IntegerFieldFocusListener(clas_cajas clas_cajas_obj) {
        super();
        this$0 = clas_cajas_obj;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        String s = "";
        EditText edittext;
        // On gaining focus a zero value is cleared to an empty string; leaving empty later
        // restores "0".
        if (flag) {
            // al recibir el foco se vacia el campo si vale cero
            if (Integer.parseInt(this$0.cantidad1Input.getText().toString()) != 0)
                return;
            edittext = this$0.cantidad1Input;
        } else {
            // An empty field is reset to "0" without recomputing, so the total keeps its previous
            // value.
            if (this$0.cantidad1Input.length() == 0) {
                this$0.cantidad1Input.setText("0");
                return;
            }
            // tipo is compared as an Integer; tipo values other than 1 or 2 leave the total
            // untouched.
            if (this$0.tipo == 1) {
                clas_cajas clas_cajas_obj = this$0;
                clas_cajas_obj.cantidad1 = Integer.parseInt(clas_cajas_obj.cantidad1Input.getText().toString());
                clas_cajas_obj.peso1 = Double.parseDouble(clas_cajas_obj.peso1Input.getText().toString());
                // Dividing by 1000 scales the product, e.g. 12 units of 250.0 give 12 * 250.0 /
                // 1000 = 3.0.
                clas_cajas_obj.total = (double) clas_cajas_obj.cantidad1 * clas_cajas_obj.peso1 / 1000D;
                edittext = clas_cajas_obj.totalInput;
                StringBuilder stringbuilder = new StringBuilder();
                stringbuilder.append("");
                s = stringbuilder.append(clas_cajas_obj.total).toString();
            } else {
                if (this$0.tipo.intValue() != 2)
                    return;
                clas_cajas clas_cajas_obj1 = this$0;
                clas_cajas_obj1.cantidad1 = Integer.parseInt(clas_cajas_obj1.cantidad1Input.getText().toString());
                clas_cajas_obj1.peso1 = Double.parseDouble(clas_cajas_obj1.peso1Input.getText().toString());
                clas_cajas_obj1.cantidad2 = Integer.parseInt(clas_cajas_obj1.cantidad2Input.getText().toString());
                clas_cajas_obj1.peso2 = Double.parseDouble(clas_cajas_obj1.peso2Input.getText().toString());
                // Two lines are summed before scaling, e.g. (10 * 200.0 + 5 * 400.0) / 1000 = 4.0.
                clas_cajas_obj1.total = ((double) clas_cajas_obj1.cantidad1 * clas_cajas_obj1.peso1
                        + (double) clas_cajas_obj1.cantidad2 * clas_cajas_obj1.peso2) / 1000D;
                edittext = clas_cajas_obj1.totalInput;
                StringBuilder stringbuilder1 = new StringBuilder();
                stringbuilder1.append("");
                s = stringbuilder1.append(clas_cajas_obj1.total).toString();
            }
        }
        // Writes either the cleared value or the recomputed total, depending on the branch taken.
        edittext.setText(s);
    }
}
