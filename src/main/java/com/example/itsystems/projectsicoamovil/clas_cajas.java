/*
 * Collects one or two pairs of box quantity and per-box weight for the record identified by the
 * launching intent, computes a total as the sum of quantity times weight divided by 1000, saves it
 * through DatabaseHelper.updateCajas and then opens clas_imprimir. onCreate reads the extras,
 * prefills the first pair and the total from the stored record, and attaches focus listeners to
 * the inputs. onCheckboxClicked switches between one-pair mode (tipo 1) and two-pair mode (tipo
 * 2). Siguiente3 validates according to tipo and stores the parsed values in the shared fields,
 * which a one-second timer callback later reads to check permissions, save and navigate.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.BuscarClickListener;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import strings.StringDecoder;

public class clas_cajas extends Activity {

    /**
     * Key of the record loaded in onCreate and updated on save; it is also forwarded to
     * clas_imprimir.
     */
    Integer boxId;
    Integer boxCount;
    String boxName;
    EditText cantidad1Input, peso1Input, cantidad2Input, peso2Input, totalInput, confirmarInput;
    TextView tipo2Label, cantidad2Label, peso2Label, titleLabel, relLabel;
    /**
     * tipo is 1 when only the first pair is used and 2 when the checkbox reveals the second pair;
     * Siguiente3 branches on it.
     */
    Integer tipo, cantidad1, cantidad2;
    /**
     * total is in thousandths of the weight unit, so 20 boxes at 25.0 give 20 × 25.0 / 1000 = 0.5.
     */
    Double peso1,peso2,total;
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            // Checking reveals the second row of labels and inputs and switches to two-pair mode.
            case R.id.checkBox:
                if (checked) {
                    tipo2Label.setVisibility(View.VISIBLE);
                    cantidad2Label.setVisibility(View.VISIBLE);
                    peso2Label.setVisibility(View.VISIBLE);
                    cantidad2Input.setVisibility(View.VISIBLE);
                    peso2Input.setVisibility(View.VISIBLE);

                    tipo = 2;
                }
                else {
                    // Unchecking hides the second row and clears its inputs. A later switch back
                    // to two pairs therefore starts empty, and tipo 2 in Siguiente3 requires those
                    // fields to be filled again.
                    tipo2Label.setVisibility(View.INVISIBLE);
                    cantidad2Label.setVisibility(View.INVISIBLE);
                    peso2Label.setVisibility(View.INVISIBLE);
                    cantidad2Input.setVisibility(View.INVISIBLE);
                    peso2Input.setVisibility(View.INVISIBLE);
                    cantidad2Input.setText("");
                    peso2Input.setText("");
                    // The total is recomputed from the first pair only when both of its fields
                    // have text; otherwise the displayed total is left as it was.
                    boolean peso = peso1Input.length() != 0;
                    boolean cantidad = cantidad1Input.length() != 0;
                    if(peso && cantidad){
                        cantidad1 = Integer.parseInt(cantidad1Input.getText().toString());
                        peso1 =  Double.parseDouble(peso1Input.getText().toString());
                        // Multiplying by 1.0 first keeps the arithmetic in double, so 40 boxes at
                        // 22.5 give 0.9 rather than a truncated value.
                        total = 1.0*cantidad1*peso1/1000;
                        totalInput.setText("" + total);
                    }
                    tipo = 1;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_cajas);
        FloatingActionButton fab = findViewById(R.id.fab);

        // The floating button's click handling is delegated to BuscarClickListener, which receives
        // this activity.
        fab.setOnClickListener(new BuscarClickListener(this));
        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // The identifiers come from the launching intent's extras; boxId selects the record read
        // below and written on save.
        boxId = getIntent().getExtras().getInt(StringDecoder.decode(-43, ""));
        boxCount = getIntent().getExtras().getInt(StringDecoder.decode(507, ""));
        boxName = getIntent().getExtras().getString(StringDecoder.decode(-43, ""));
        titleLabel = findViewById(R.id.textView);
        titleLabel.setText(StringDecoder.decode(3, "")+boxCount);

        relLabel = findViewById(R.id.textViewRel);
        tipo2Label = findViewById(R.id.viewTipo2);
        cantidad2Label = findViewById(R.id.viewCantidad2);
        peso2Label = findViewById(R.id.viewpeso2);
        cantidad2Input = findViewById(R.id.txtcantidad2);
        peso2Input = findViewById(R.id.txtpeso2);
        cantidad1Input = findViewById(R.id.txtcantidad1);
        confirmarInput = findViewById(R.id.eTConfirmarCajas);
        peso1Input = findViewById(R.id.txtpeso1);
        totalInput = findViewById(R.id.txttotal);
        // Defaults are set before any prefill, so a screen with no stored values starts in
        // one-pair mode with zero totals.
        tipo = 1;
        cantidad1 = 0;
        cantidad2 = 0;
        peso1 = 0.0;
        peso2 = 0.0;
        total = 0.0;

        // The record for boxId is read once here for the first condition; the blocks below read it
        // again for each value they copy.
        ReciboAux aux = db.getReciboAux(boxId);

        // When the record's tipo_bico is empty, the first pair and the stored approximate weight
        // are copied into the inputs, and relLabel shows a prefix followed by a parameter value.
        if(aux.getTipo_bico().equals("")) {
            DatabaseHelper.HuertaRecord hr = db.getReciboAux(boxId);
            Integer caja1 = hr.getCajas1();
            relLabel.setText(StringDecoder.decode(4, "") + db.getParametros().isNombreTicket());
            cantidad1Input.setText(caja1.toString());
            peso1Input.setText(db.getReciboAux(boxId).getPeso1().toString());
            totalInput.setText(db.getReciboAux(boxId.intValue()).getPesoaproximado().toString());
        }
        // This check is separate from the one above and depends on the name looked up for the
        // record's bico. When both conditions hold, both blocks run and write the same three
        // values.
        if(db.getNombreBico(db.getReciboAux(boxId).getBico()).equals("")) {
            DatabaseHelper.HuertaRecord hr = db.getReciboAux(boxId);
            Integer caja1 = hr.getCajas1();
            cantidad1Input.setText(caja1.toString());
            peso1Input.setText(db.getReciboAux(boxId).getPeso1().toString());
            totalInput.setText(db.getReciboAux(boxId.intValue()).getPesoaproximado().toString());
        }
        // The helper is closed after all reads; the listeners attached below do not use this
        // instance, and saving opens a new one.
        db.close();

        // Each input gets its own focus listener class, constructed with this activity.
        cantidad1Input.setOnFocusChangeListener(new IntegerFieldFocusListener(this));
        peso1Input.setOnFocusChangeListener(new DecimalFieldFocusListener(this));
        cantidad2Input.setOnFocusChangeListener(new QuantityFocusListener(this));
        peso2Input.setOnFocusChangeListener(new PriceFocusListener(this));
        // Whether the total field gains or loses focus, the result of getSystemService is cast to
        // InputMethodManager and used to hide the soft keyboard for that field's window.
        totalInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        InputMethodManager imm;
                        if (hasFocus) {
                            imm = (InputMethodManager)getSystemService(StringDecoder.decode(65, ""));
                        } else {
                            imm = (InputMethodManager)getSystemService(StringDecoder.decode(6, ""));
                        }

                        imm.hideSoftInputFromWindow(totalInput.getWindowToken(), 0);
                    }
                }
        );
    }

    /**
     * Click handler for the continue action. Validation and parsing happen immediately, while
     * saving and navigation wait one second in the timer callback.
     */
    public void Siguiente3(View view) {
        if (tipo == 1){
            // In one-pair mode the quantity, the weight and the confirmation must all be
            // non-empty; otherwise a message is shown and nothing changes.
            if(cantidad1Input.length()!= 0 && peso1Input.length()!= 0 && confirmarInput.length() !=0 ){

                Double peso = Double.parseDouble(peso1Input.getText().toString());
                // the quantity has to match its confirmation field
                if (Integer.parseInt(cantidad1Input.getText().toString()) != Integer.parseInt(confirmarInput.getText().toString())){
                    Toast.makeText(getApplicationContext(),StringDecoder.decode(134, ""), Toast.LENGTH_SHORT).show();
                }else{
                    // The per-box weight must lie between 15 and 50 inclusive, so 14.9 is rejected
                    // and 50 is accepted.
                    if (!(peso>=15 && peso<=50)){
                        Toast.makeText(getApplicationContext(),StringDecoder.decode(10, ""), Toast.LENGTH_LONG).show();
                    }else{
                        // The values are parsed into the fields that the timer callback later
                        // passes to updateCajas.
                        cantidad1 = Integer.parseInt(cantidad1Input.getText().toString());
                        peso1 =  Double.parseDouble(peso1Input.getText().toString());
                        total = 1.0*cantidad1*peso1/1000;
                        totalInput.setText(""+ total);
                        // The second pair is zeroed so that a save in one-pair mode writes no
                        // values left over from an earlier two-pair attempt.
                        cantidad2 = 0;
                        peso2 = 0.0;

                        // The timer has a single one-second interval; all the work happens in
                        // onFinish, on the main thread, after the delay.
                        new CountDownTimer(1000, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // The check parses the text shown in totalInput, so a zero total,
                                // for example from a quantity of 0, shows a message instead of
                                // saving.
                                if (Double.parseDouble(totalInput.getText().toString()) != 0.0) {
                                    // neither permission granted: request one and stop here
                                    if (ContextCompat.checkSelfPermission(clas_cajas.this.getApplicationContext(), StringDecoder.decode(75, "")) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(clas_cajas.this.getApplicationContext(), StringDecoder.decode(1, "")) != PackageManager.PERMISSION_GRANTED) {
                                        // After the request nothing is saved, so the user has to
                                        // tap again once the permission has been granted.
                                        ActivityCompat.requestPermissions(clas_cajas.this, new String[]{StringDecoder.decode(82, "")}, 1);
                                        Toast.makeText(clas_cajas.this.getApplicationContext(),StringDecoder.decode(28, ""),Toast.LENGTH_LONG).show();
                                    } else {
                                        DatabaseHelper db = new DatabaseHelper(clas_cajas.this.getApplicationContext());
                                        // All five values and the record key are written in a
                                        // single call, and the helper is closed before navigation.
                                        db.updateCajas(clas_cajas.this.cantidad1, clas_cajas.this.peso1, clas_cajas.this.cantidad2, clas_cajas.this.peso2, clas_cajas.this.total, clas_cajas.this.boxId);
                                        db.close();

                                        // The next screen receives the record key, the count and
                                        // the name read in onCreate.
                                        Intent i = new Intent(clas_cajas.this, clas_imprimir.class);
                                        i.putExtra(StringDecoder.decode(4, ""), boxId);
                                        i.putExtra(StringDecoder.decode(4, ""), boxCount);
                                        i.putExtra(StringDecoder.decode(125, ""), boxName);
                                        clas_cajas.this.startActivity(i);
                                    }
                                }else{
                                    Toast.makeText(clas_cajas.this.getApplicationContext(), StringDecoder.decode(5, ""), Toast.LENGTH_SHORT).show();

                                }

                            }

                        }.start();
                    }
                }
            }
            else{
                // A missing field stops the method here.
                Toast.makeText(getApplicationContext(),StringDecoder.decode(75, ""), Toast.LENGTH_SHORT).show();
                return;
            }

        }else if (tipo == 2){
            // Two-pair mode only requires the four inputs to be non-empty; it has no confirmation
            // field and no weight range check.
            if(cantidad1Input.length()!= 0 && peso1Input.length()!= 0 && cantidad2Input.length()!= 0 && peso2Input.length()!= 0  ){

                cantidad1 = Integer.parseInt(cantidad1Input.getText().toString());
                peso1 =  Double.parseDouble(peso1Input.getText().toString());
                cantidad2 = Integer.parseInt(cantidad2Input.getText().toString());
                peso2 =  Double.parseDouble(peso2Input.getText().toString());
                // Both pairs are combined, so 10 boxes at 20.0 plus 5 boxes at 30.0 give (200 +
                // 150) / 1000 = 0.35.
                total = (1.0*cantidad1*peso1 + 1.0*cantidad2 *peso2)/1000;
                // The displayed text is recomputed from the same expression, so it matches total.
                totalInput.setText("" + (1.0*cantidad1*peso1 + 1.0*cantidad2 *peso2)/1000);

                // Same delayed save-and-navigate flow as in one-pair mode, with its strings
                // obtained through TextHelper.
                new CountDownTimer(1000, 1000) {
                    public void onTick(long millisUntilFinished) { }
                    public void onFinish() {
                        if (Double.parseDouble(totalInput.getText().toString())!=0.0) {
                            // neither permission granted: request one and stop here
                            if (ContextCompat.checkSelfPermission(clas_cajas.this.getApplicationContext(), TextHelper.decode("", 76)) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(clas_cajas.this.getApplicationContext(), TextHelper.decode("", -12)) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(clas_cajas.this, new String[]{TextHelper.decode("", -6)}, 1);
                                // A duration of 1 has the same value as Toast.LENGTH_LONG.
                                Toast.makeText(clas_cajas.this.getApplicationContext(), TextHelper.decode("", 137), 1).show();
                            } else {
                                DatabaseHelper db = new DatabaseHelper(clas_cajas.this.getApplicationContext());
                                // The anonymous timer reads the activity's fields directly, so it
                                // saves the values parsed just before it started.
                                db.updateCajas(cantidad1, peso1, cantidad2, peso2, total, boxId);
                                db.close();
                                Intent i = new Intent(clas_cajas.this, clas_imprimir.class);
                                i.putExtra(TextHelper.decode("", 28), boxId);
                                i.putExtra(TextHelper.decode("", 28), boxCount);
                                i.putExtra(TextHelper.decode("", 40), boxName);
                                clas_cajas.this.startActivity(i);
                            }
                        }else{
                            Toast.makeText(clas_cajas.this.getApplicationContext(), TextHelper.decode("", 5), Toast.LENGTH_SHORT).show();
                        }
                    }
                }.start();
            }else{
                // A missing field in two-pair mode stops the method here.
                Toast.makeText(getApplicationContext(),StringDecoder.decode(6, ""), Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clas_cajas.this.finish();
        }
        // Every key, back included, returns false, so no event is reported as handled and the
        // superclass handler is not called.
        return false;

    }

}
