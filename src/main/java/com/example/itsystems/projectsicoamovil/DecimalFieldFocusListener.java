package com.example.itsystems.projectsicoamovil;

import android.view.View;
import android.widget.EditText;

//Focus Listener para campos tipo decimal
class DecimalFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Owning screen whose weight and quantity fields feed the total.
     */
    final clas_cajas this$0;

    DecimalFieldFocusListener(clas_cajas clas_cajas_obj) {
        super();
        this$0 = clas_cajas_obj;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        String s = "";
        EditText edittext;
        if (flag) {
            // al recibir el foco se vacia el campo si vale cero
            if (Double.parseDouble(this$0.peso1Input.getText().toString()) != 0.0D)
                return;
            edittext = this$0.peso1Input;
        } else {
            // Leaving the field empty restores "0" and skips the total recalculation.
            if (this$0.peso1Input.length() == 0) {
                this$0.peso1Input.setText("0");
                return;
            }
            // For tipo 1 only the first line counts, e.g. 4 * 500.0 / 1000 = 2.0, written straight
            // to the total field.
            if (this$0.tipo == 1) {
                clas_cajas clas_cajas_obj1 = this$0;
                clas_cajas_obj1.cantidad1 = Integer.parseInt(clas_cajas_obj1.cantidad1Input.getText().toString());
                clas_cajas_obj1.peso1 = Double.parseDouble(clas_cajas_obj1.peso1Input.getText().toString());
                clas_cajas_obj1.total = (double) clas_cajas_obj1.cantidad1 * clas_cajas_obj1.peso1 / 1000D;
                EditText edittext2 = clas_cajas_obj1.totalInput;
                StringBuilder stringbuilder1 = new StringBuilder();
                stringbuilder1.append("");
                edittext2.setText(stringbuilder1.append(clas_cajas_obj1.total).toString());
                return;
            }
            // Any tipo other than 1 or 2 returns without changing the total.
            if (this$0.tipo.intValue() != 2)
                return;
            clas_cajas clas_cajas_obj = this$0;
            clas_cajas_obj.cantidad1 = Integer.parseInt(clas_cajas_obj.cantidad1Input.getText().toString());
            clas_cajas_obj.peso1 = Double.parseDouble(clas_cajas_obj.peso1Input.getText().toString());
            clas_cajas_obj.cantidad2 = Integer.parseInt(clas_cajas_obj.cantidad2Input.getText().toString());
            clas_cajas_obj.peso2 = Double.parseDouble(clas_cajas_obj.peso2Input.getText().toString());
            // Both lines are summed then divided by 1000, e.g. (2 * 750.0 + 3 * 500.0) / 1000 =
            // 3.0.
            clas_cajas_obj.total = ((double) clas_cajas_obj.cantidad1 * clas_cajas_obj.peso1
                    + (double) clas_cajas_obj.cantidad2 * clas_cajas_obj.peso2) / 1000D;
            edittext = clas_cajas_obj.totalInput;
            StringBuilder stringbuilder3 = new StringBuilder();
            stringbuilder3.append("");
            s = stringbuilder3.append(clas_cajas_obj.total).toString();
        }
        edittext.setText(s);
    }
}
