/*
 * Text watcher on the Aztec field that gathers scanned entries into lecturas and acts once exactly
 * 28 are present. Before each change the field's whole text is appended to acumulado. After each
 * change, non-empty text is split on a separator, stripped of a line break, or taken whole, and
 * then added to the list. At 28 entries it sets completo, writes a value built from entry 0 back
 * to the field and checks both inputs and the cut in entry 2. A ticket whose entry 26 differs from
 * codigoActual is then saved by a SubmitThread.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import app.availability.DecodeException;
import strings.StringDecoder;

    class ScanWatcher implements TextWatcher {

        final CorregirReco corregirReco;

        ScanWatcher(CorregirReco cR) {
            corregirReco = cR;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int after) {
            try {
                // The whole current text is appended, not only the changed range, so every edit
                // adds the full content again.
                String acumuladoCadena = corregirReco.editAztec.getText().toString();
                if (!acumuladoCadena.equals("")) {
                    corregirReco.acumulado = new StringBuilder().append(corregirReco.acumulado).append(acumuladoCadena).toString();
                }
            } catch (DecodeException ignored) {}
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String registro = corregirReco.editAztec.getText().toString();
            // Empty text, as left by the clearing setText calls, is ignored, and so is any change
            // once the list holds more than 29 entries.
            if (registro.equals("")) {}
            else if(corregirReco.lecturas.size() > 29) {}
            else {
                int offset = StringDecoder.offset();
                if (registro.contains(StringDecoder.decode(1, offset * 4 % offset != 0 ? StringDecoder.decode(36, "") : ""))) {
                    int offsetSplit = StringDecoder.offset();
                    String[] split = registro.split(StringDecoder.decode(775, offsetSplit * 3 % offsetSplit != 0 ? TextHelper.decodeString("", 18) : ""));
                    // With only one part nothing is added; otherwise each part is added and one
                    // empty string is then removed, so empty parts between adjacent separators do
                    // not remain.
                    if(split.length > 1) {
                        for(int i = 0; i < split.length; i++) {
                            corregirReco.lecturas.add(split[i]);
                            corregirReco.lecturas.remove("");
                        }
                    }
                } else if(registro.contains("\n")) {
                    // Text ending in \r\n only loses the \n here, so abc\r\n is added as abc\r;
                    // text that was only a line break adds nothing.
                    registro = registro.replace("\n", "");
                    if (!registro.equals("")) {
                        corregirReco.lecturas.add(registro);
                    }
                } else if(registro.contains("\r")) {
                    registro = registro.replace("\r", "");
                    if (!registro.equals("")) {
                        corregirReco.lecturas.add(registro);
                    }
                } else {
                    // Text without a separator or line break is added whole on each change, so
                    // typing a then b adds a and then ab.
                    corregirReco.lecturas.add(registro);
                }
                try{
                    // Only exactly 28 completes; a split that takes the list from below 28 to
                    // above it skips completion.
                    if(corregirReco.lecturas.size() == 28) {
                        corregirReco.completo = true;

                        StringBuilder builderHora = new StringBuilder();
                        int offsetHora = StringDecoder.offset();
                        builderHora.append(StringDecoder.decode(-24, offsetHora * 4 % offsetHora == 0 ? "" : StringDecoder.decode(119, "")))
                                .append(corregirReco.lecturas.get(0))
                                .toString();
                        // setText runs this watcher again before the next line; the reads below
                        // still use the first 28 entries.
                        corregirReco.editAztec.setText(builderHora.toString());

                        String codigoTicket = corregirReco.lecturas.get(26);
                        if (corregirReco.editAztec.getText().toString().equals("") || corregirReco.editNuevoCincho.getText().toString().equals("")) {
                            int offsetVacio = StringDecoder.offset();
                            Toast.makeText(corregirReco.getApplicationContext(), StringDecoder.decode(80, offsetVacio * 3 % offsetVacio == 0 ? "" : TextHelper.decodeString("", 27)), Toast.LENGTH_SHORT).show();
                        } else {
                            // A non-numeric entry 2 throws here, and the outer catch shows an
                            // error and clears the Aztec field.
                            String NombreCorte = corregirReco.repositorio.getDescripcionCorte(Integer.parseInt(corregirReco.lecturas.get(2)));
                            if (NombreCorte.equals("")) {
                                int offsetCorte = StringDecoder.offset();
                                Toast.makeText(corregirReco.getApplicationContext(), StringDecoder.decode(-1 - 27, offsetCorte * 4 % offsetCorte != 0 ? StringDecoder.decode(82, "") : ""), Toast.LENGTH_LONG).show();
                                corregirReco.editAztec.setText("");
                                corregirReco.editNuevoCincho.setText("");
                                // An unknown cut clears both inputs and closes the activity.
                                corregirReco.finish();
                            } else {
                                // codigoActual is still null if InputWatcher never accepted a
                                // seal, and equals then throws into the outer catch.
                                if (corregirReco.codigoActual.equals(codigoTicket)) {
                                    corregirReco.editNuevoCincho.setText(""); corregirReco.editAztec.setText("");
                                    int offsetRepetido = StringDecoder.offset();
                                    Toast.makeText(corregirReco.getApplicationContext(), StringDecoder.decode(617 / 89, offsetRepetido * 2 % offsetRepetido != 0 ? StringDecoder.decode(23, "") : ""), Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        if (!corregirReco.codigoActual.equals(codigoTicket)) {
                                            // Saving and navigation run on the new thread, so the
                                            // notice below appears without waiting, and failures
                                            // inside run are not caught by this try.
                                            new SubmitThread(this).start();
                                        }
                                    } catch (Exception ignored) {}
                                    int offsetEnvio = StringDecoder.offset();
                                    Toast.makeText(corregirReco, StringDecoder.decode(231, offsetEnvio * 4 % offsetEnvio != 0 ? StringDecoder.decode(24, "") : ""), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    int offsetError = StringDecoder.offset();
                    Toast.makeText(corregirReco, StringDecoder.decode(67 + 26, offsetError * 4 % offsetError == 0 ? "" : StringDecoder.decode(98, "")), Toast.LENGTH_SHORT).show();
                    corregirReco.editAztec.setText("");
                }
            }
        }//termina afterTextChanged
    }
