/*
 * Text watcher on the new-seal field that checks a seal number once it has at least seven
 * characters. The number is parsed and looked up, and if records already use it their details
 * appear in a dialog with one cancel button. Otherwise it becomes codigoActual and the Aztec field
 * is enabled. A lookup code is then built by inserting the isLetraBico parameter value after the
 * first two characters. The sub-letter stored for that code picks the next step: disable scanning,
 * ask for confirmation, or clear the scan field with a notice.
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

import strings.StringDecoder;

    class InputWatcher implements TextWatcher {

        final CorregirReco corregirReco;

        InputWatcher(CorregirReco cR) {
            corregirReco = cR;
        }

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int before, int after) {}

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count){}

        @Override
        public void afterTextChanged(Editable s){
            // Runs on every edit, including the setText("") calls below, which re-enter this
            // method with empty text and land in the no-op branch.
            corregirReco.textoCincho = corregirReco.editNuevoCincho.getText().toString();
            // a seal number has 7 characters; shorter input is still being typed
            if (corregirReco.textoCincho.length() < 7) {}
            else {
                // Eight or more characters also pass, so each further character repeats the lookup
                // with the longer number.
                try{
                    // parseInt drops leading zeros, so 0012345 is looked up as 12345 while
                    // codigoActual later keeps the zeros; non-digit text or a value above
                    // 2147483647 throws NumberFormatException, handled at the end by clearing the
                    // field.
                    List<BicoRecord> registros = corregirReco.repositorio.getBicos(Integer.parseInt(corregirReco.editNuevoCincho.getText().toString()));
                    // A null or an empty result both count as an unused number.
                    if (registros != null && registros.size() > 0) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(corregirReco);
                        int offsetTitulo = TextHelper.randomOffset();
                        dialog.setTitle(TextHelper.decodeString(offsetTitulo * 5 % offsetTitulo == 0 ? "" : TextHelper.decodeString("", 33), 2067));
                        StringBuilder mensaje = new StringBuilder();
                        int offsetMensaje = TextHelper.randomOffset();
                        // Every detail line comes from the first record, even when several match.
                        mensaje.append(TextHelper.decodeString(offsetMensaje * 3 % offsetMensaje != 0 ? StringDecoder.decode(89, "") : "", 3)).append(registros.get(0).getNumero());
                        offsetMensaje = TextHelper.randomOffset();
                        mensaje.append(TextHelper.decodeString(offsetMensaje * 2 % offsetMensaje == 0 ? "" : StringDecoder.decode(19, ""), 3)).append(registros.get(0).getNombre());
                        offsetMensaje = TextHelper.randomOffset();
                        mensaje.append(TextHelper.decodeString(offsetMensaje * 2 % offsetMensaje == 0 ? "" : StringDecoder.decode(95, ""), 6)).append(registros.get(0).getCodigo());
                        offsetMensaje = TextHelper.randomOffset();
                        mensaje.append(TextHelper.decodeString(offsetMensaje * 3 % offsetMensaje == 0 ? "" : TextHelper.decodeString("", 79), 6)).append(registros.get(0).getSerie());
                        offsetMensaje = TextHelper.randomOffset();
                        mensaje.append(TextHelper.decodeString(offsetMensaje * 4 % offsetMensaje == 0 ? "" : StringDecoder.decode(27, ""), 99)).append(registros.get(0).getTipo());
                        offsetMensaje = TextHelper.randomOffset();
                        dialog.setMessage(mensaje.append(TextHelper.decodeString(offsetMensaje * 2 % offsetMensaje == 0 ? "" : StringDecoder.decode(26, ""), 30)).append(registros.get(0).getObservacion()).append("").toString());
                        int offsetBoton = TextHelper.randomOffset();
                        // The only button is CancelClickListener, which just cancels the dialog;
                        // the seal text stays in the field.
                        dialog.setNegativeButton(TextHelper.decodeString(offsetBoton * 2 % offsetBoton == 0 ? "" : StringDecoder.decode(3, ""), 517), new CancelClickListener(this));

                        AlertDialog alert = dialog.create();

                        alert.show();
                    } else {
                        // Stored before the sub-letter check, so codigoActual holds this number
                        // even when the code turns out unknown.
                        corregirReco.codigoActual = corregirReco.textoCincho;
                        corregirReco.editAztec.setEnabled(true);

                        StringBuilder comparativo = new StringBuilder();
                        // Example: seal text 1234567 with parameter value X gives 12X34567;
                        // subSequence(2, 7) drops anything past the seventh character, so 12345678
                        // yields the same code.
                        comparativo.append(corregirReco.textoCincho.subSequence(0,2));
                        comparativo.append("");
                        comparativo.append(corregirReco.repositorio.getParametros().isLetraBico());
                        comparativo.append(corregirReco.textoCincho.subSequence(2,7));
                        String cod = comparativo.toString();

                        // An empty sub-letter leaves the code unknown: nothing else happens and
                        // completo keeps its value. getSubLetraBico is queried again for the
                        // switch below.
                        if (!corregirReco.repositorio.getSubLetraBico(cod).equals("")) {
                            // Setting completo changes how CorregirReco handles taps on the Aztec
                            // field.
                            corregirReco.completo = true;

                            int idbico = corregirReco.repositorio.getIdCorte(cod);

                            // Both lookups are keyed by the id from getIdCorte; an empty tipo_bico
                            // leads to the letter switch, and any other value leads to the else
                            // branch that clears the seal field.
                            String tipoBico = corregirReco.repositorio.getReciboAux(idbico).getTipo_bico();
                            int tipo = corregirReco.repositorio.getIdTipoBico(idbico);

                            if (tipoBico.equals("")) {

                                String prefijo = corregirReco.repositorio.getSubLetraBico(cod);
                                // maps the bico letter to the action to take
                                int opcion = -1;
                                // The hash code of a one-character string is its character code,
                                // so 65, 80, 67 and 70 select A, P, C and F, and equals rules out
                                // other strings with the same hash. Any other sub-letter leaves
                                // opcion at -1, so no case below runs.
                                switch (prefijo.hashCode()) {
                                    case 65:
                                        if (prefijo.equals("A")) opcion = 0;
                                        break;
                                    case 80:
                                        if (prefijo.equals("P")) opcion = 1;
                                        break;
                                    case 67:
                                        if (prefijo.equals("C")) opcion = 2;
                                        break;
                                    case 70:
                                        if (prefijo.equals("F")) opcion = 3;
                                        break;
                                }
                                switch (opcion) {
                                    case 0:
                                        // A: scanning is turned off again for this seal.
                                        corregirReco.editAztec.setEnabled(false);
                                        break;
                                    case 1:
                                        // P: the activity's shared builder is filled in and shown.
                                        // setCancelable(false) means it closes only through
                                        // confirm, which moves on to clas_captura with this bico,
                                        // or clear, which empties and enables the Aztec field.
                                        AlertDialog.Builder dialog = corregirReco.dialogBuilder;
                                        int offsetTitulo = TextHelper.randomOffset();
                                        dialog.setTitle(TextHelper.decodeString(offsetTitulo * 5 % offsetTitulo != 0 ? StringDecoder.decode(11, "") : "", 477));
                                        int offsetMensaje = TextHelper.randomOffset();
                                        dialog.setMessage(TextHelper.decodeString(offsetMensaje * 5 % offsetMensaje == 0 ? "" : StringDecoder.decode(73, ""), 783));
                                        dialog.setCancelable(false);
                                        int offsetAceptar = TextHelper.randomOffset();
                                        dialog.setPositiveButton(TextHelper.decodeString(offsetAceptar * 4 % offsetAceptar != 0 ? TextHelper.decodeString("", 32) : "", 5), new ConfirmClickListener(this, tipo, idbico));
                                        int offsetCancelar = TextHelper.randomOffset();
                                        corregirReco.dialogBuilder.setNegativeButton(TextHelper.decodeString(offsetCancelar * 5 % offsetCancelar != 0 ? StringDecoder.decode(59, "") : "", 651), new ClearClickListener(this));
                                        corregirReco.dialogBuilder.show();
                                        break;
                                    case 2:
                                        // C and F both empty the Aztec field, show a long notice
                                        // and leave the field enabled for a fresh scan.
                                        corregirReco.editAztec.setText("", TextView.BufferType.EDITABLE);
                                        int offsetAviso = TextHelper.randomOffset();
                                        Toast.makeText(corregirReco.getApplicationContext(), TextHelper.decodeString(offsetAviso * 4 % offsetAviso != 0 ? StringDecoder.decode(22, "") : "", 783), Toast.LENGTH_LONG).show();
                                        corregirReco.editAztec.setEnabled(true);
                                        break;
                                    case 3:
                                        corregirReco.editAztec.setText("", TextView.BufferType.EDITABLE);
                                        int offsetFalla = TextHelper.randomOffset();
                                        Toast.makeText(corregirReco.getApplicationContext(), TextHelper.decodeString(offsetFalla * 2 % offsetFalla != 0 ? TextHelper.decodeString("", 117) : "", 165), Toast.LENGTH_LONG).show();
                                        corregirReco.editAztec.setEnabled(true);
                                        break;
                                }
                                // Runs after whichever case matched, and also when none did.
                                corregirReco.repositorio.close();
                            } else {
                                // A non-empty tipo_bico clears the seal field, which re-enters
                                // this watcher with empty text, and shows a notice.
                                corregirReco.editNuevoCincho.setText("");
                                int offsetCodigo = TextHelper.randomOffset();
                                Toast.makeText(corregirReco.getApplicationContext(), TextHelper.decodeString(offsetCodigo * 2 % offsetCodigo == 0 ? "" : StringDecoder.decode(16, ""), 142), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // Clearing re-enters this watcher with empty text, which does nothing.
                    corregirReco.editNuevoCincho.setText("");
                    int offsetError = TextHelper.randomOffset();
                    Toast.makeText(corregirReco, TextHelper.decodeString(offsetError * 4 % offsetError == 0 ? "" : StringDecoder.decode(104, ""), 145), Toast.LENGTH_SHORT).show();
                }
            }

        }


    }
