/*
 * Validates what the user types into the class_bico activity's input field each time the text
 * changes, and stores the resulting lookups back on that activity. The length and content of the
 * text choose one branch. A matching code stores an id from getIdCorte. Lengths one to six are
 * rejected and cleared. Exactly seven characters first looks for existing records to show in a
 * dialog, and otherwise uses the first four characters to pick one of three handlers. The fields
 * on the activity (gpsActive, focusState, tarjetaIdentity, cardId, alertBuilder and the input
 * field) are the shared state, and any exception ends in a toast.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.example.itsystems.projectsicoamovil.Models.BicoRecord;

import java.util.List;

/**
 * Only afterTextChanged does any work, and it reads and writes the activity's fields directly.
 */
class SearchTextWatcher implements TextWatcher{
    /**
     * The helper passed to the constructor is used only to read the parameters when building
     * refactor; each other lookup opens and closes its own DatabaseHelper.
     */
    final DatabaseHelper databaseHelper;
    final class_bico outer;
    SearchTextWatcher(class_bico activity, DatabaseHelper helper) {
        this.databaseHelper = helper;
        this.outer = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // i is taken from the editable, while input is read again from the activity's field.
            int i = editable.length();
            String input = outer.bicoInputField.getText().toString();
            String command = input;
            int status = 1;

            //Si el texto tiene mas de 7 caracteres y contiene la marca, se toman sus primeros 4 caracteres
            if (i > 7 && input.contains(TextHelper.decodeString("",28))) {
                // The length test above makes this four-character slice in range; a ten-character
                // marked text, for example, keeps only its first four characters as the command.
                String text = outer.bicoInputField.getText().subSequence(0, 4).toString();
                command = text;
            }

            //Si el texto coincide con el codigo, guardar el id correspondiente
            if (command.equals(TextHelper.decodeString("",76))){
                // gpsActive is set to true here, and focusState receives the id found for the
                // whole typed text.
                DatabaseHelper dbHelper = new DatabaseHelper(outer.getApplicationContext());
                outer.gpsActive=true;
                status = dbHelper.getIdCorte(editable.toString());
                outer.focusState=status;
                dbHelper.close();
            } else if (i == 1 || (i < 7 && i > 0)) {
                Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",-89), Toast.LENGTH_SHORT).show();
                outer.bicoInputField.setText("", TextView.BufferType.EDITABLE);
            }

            //Si el texto no tiene 7 caracteres y contiene la marca, mostrar alerta de formato incorrecto
            if (i != 7 && input.contains(TextHelper.decodeString("",45))){
                // The return skips the seven-character processing below.
                Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",1927), Toast.LENGTH_SHORT).show();
                outer.bicoInputField.setText("", TextView.BufferType.EDITABLE);
                return;
            }

            //Si el texto ingresado tiene exactamente 7 caracteres continuar operaciones para validar el bico
            if (i == 7 && !input.contains(TextHelper.decodeString("",6))) {
                // This helper is closed on each normal path out of this block.
                DatabaseHelper dbHelper = new DatabaseHelper(outer.getApplicationContext());
                outer.gpsActive=false;
                // The raw seven characters are kept on the activity before any lookup.
                outer.tarjetaIdentity=editable.toString();

                // This inserts the parameter value after the first two characters. For example,
                // "1234567" with value X gives "12X34567".
                String refactor = new StringBuilder().append(editable.subSequence(0, 2)).append("").append(databaseHelper.getParametros().isLetraBico()).append(editable.subSequence(2, 7)).toString();

                String prefix = editable.subSequence(0, 4).toString();
                // After this step, prefix holds one of two fixed codes. Only the first four
                // characters decide which one.
                if(!prefix.equals(TextHelper.decodeString("",-92))){
                    prefix = TextHelper.decodeString("", 99);
                }

                //Buscar registros del bico ingresado
                List<BicoRecord> bicoRecords = dbHelper.getBicos(Integer.parseInt(outer.bicoInputField.getText().toString()));
                if (bicoRecords != null && bicoRecords.size() > 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
                    alertDialog.setTitle(TextHelper.decodeString("",295));
                    // Only the first record's fields are shown, even when several are returned.
                    alertDialog.setMessage(
                            TextHelper.decodeString("",4) + bicoRecords.get(0).getLetter() + TextHelper.decodeString("",-12) +
                                    bicoRecords.get(0).getExtension() + TextHelper.decodeString("",6) +
                                    bicoRecords.get(0).getBico() + TextHelper.decodeString("",377) +
                                    bicoRecords.get(0).getName() + TextHelper.decodeString("",7) +
                                    bicoRecords.get(0).getId() + TextHelper.decodeString("",82) +
                                    bicoRecords.get(0).getPin() + "");
                    alertDialog.setNegativeButton(TextHelper.decodeString("",160), new CancelListener(this));
                    AlertDialog dialogo = alertDialog.create();
                    dialogo.show();
                    dbHelper.close();
                }else {
                    //Los codigos se comparan primero por su hash y luego por su texto
                    int mode = -1;
                    // Each case compares the hash first and confirms with equals. If neither case
                    // matches, mode stays -1.
                    switch (prefix.hashCode()) {
                        case 47692:
                            if (prefix.equals(TextHelper.decodeString("",-112))) {
                                mode = 0;
                            }
                            break;
                        case 1754349:
                            if (prefix.equals(TextHelper.decodeString("",50))) {
                                mode = 1;
                            }
                            break;
                    }

                    if (mode == 0) {
                        if (dbHelper.getSubLetraBico(refactor) != "") {
                            // focusState must be set first, because the card id is looked up from
                            // it.
                            outer.focusState=dbHelper.getIdCorte(refactor);
                            outer.cardId = dbHelper.getCardId(outer.focusState);
                            // The sub-letter is fetched again and dispatched by hash and then by
                            // equals, as with prefix.
                            String state = dbHelper.getSubLetraBico(refactor);
                            switch (state.hashCode()) {
                                case 65:
                                    if (state.equals("")) {
                                        outer.bicoInputField.setEnabled(false);
                                    }
                                    break;

                                case 67:
                                    if (state.equals("")) {
                                        outer.bicoInputField.setText("", TextView.BufferType.EDITABLE);
                                        Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",-7), Toast.LENGTH_LONG).show();
                                        outer.bicoInputField.setEnabled(true);
                                    }
                                    break;

                                case 70:
                                    if (state.equals("")) {
                                        outer.bicoInputField.setText("", TextView.BufferType.EDITABLE);
                                        Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",30), Toast.LENGTH_LONG).show();
                                        outer.bicoInputField.setEnabled(true);
                                    }
                                    break;

                                case 80:
                                    if (state.equals("")) {
                                        // The builder lives on the activity, so the title, buttons
                                        // and non-cancelable flag set here are kept there after
                                        // the dialog is shown.
                                        outer.alertBuilder.setTitle(TextHelper.decodeString("",25));
                                        outer.alertBuilder.setMessage(TextHelper.decodeString("",665));
                                        outer.alertBuilder.setCancelable(false);
                                        // The positive listener receives refactor. The negative
                                        // listener resets the text through this watcher.
                                        outer.alertBuilder.setPositiveButton(TextHelper.decodeString("",62), new OpenInfoListener(this, refactor));
                                        outer.alertBuilder.setNegativeButton(TextHelper.decodeString("",13), new ResetTextListener(this));
                                        outer.alertBuilder.show();
                                    }
                                    break;
                            }
                        } else {
                            // The field is disabled and shows refactor. That setText runs this
                            // watcher again with the longer text.
                            outer.bicoInputField.setEnabled(false);
                            outer.bicoInputField.setText(refactor, TextView.BufferType.EDITABLE);
                        }
                    } else if (mode == 1) {
                        // In this mode, the id is looked up from the unmodified typed text through
                        // a freshly opened helper, and gpsActive is set to true.
                        dbHelper.close();
                        dbHelper = new DatabaseHelper(outer.getApplicationContext());
                        outer.gpsActive=true;
                        status = dbHelper.getIdCorte(editable.toString());
                        outer.focusState=status;
                    } else {
                        // For an unrecognised prefix, the field is cleared and the method returns
                        // after closing the helper.
                        Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",187), Toast.LENGTH_SHORT).show();
                        outer.bicoInputField.setText("");
                        dbHelper.close();
                        return;
                    }
                    dbHelper.close();
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above, such as the parse or a database call, ends here with
            // a long toast.
            Toast.makeText(outer.getApplicationContext(), TextHelper.decodeString("",3), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}

}
