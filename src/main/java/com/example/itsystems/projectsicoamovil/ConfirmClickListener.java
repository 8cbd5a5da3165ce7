/*
 * Handler for the positive button of that P sub-letter dialog. It reads the database row for the
 * type id and keeps a slice of its date and its municipality. It then starts clas_captura with the
 * bico id, that slice, the app version and the serial number, and finishes CorregirReco.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.content.DialogInterface;
import android.content.Intent;

import strings.StringDecoder;

    class ConfirmClickListener implements DialogInterface.OnClickListener {
        final int idTipo;
        final int idBico;

        final InputWatcher inputWatcher;


        ConfirmClickListener(InputWatcher iW, int tipo, int bico) {
            inputWatcher = iW;
            idTipo = tipo;
            idBico = bico;
        }
        @Override
        public void onClick(DialogInterface dialog, int i) {
            DatabaseHelper helper = new DatabaseHelper(inputWatcher.corregirReco.getApplicationContext());
            // subSequence(5, 7) keeps the characters at indexes 5 and 6, so text abcdefgh gives
            // fg; text shorter than seven characters throws.
            String idCorteTicket = helper.getRow(idTipo).getFecha().subSequence(5, 7).toString();
            // getRow runs a second query for the municipality, and the helper is closed only after
            // both reads.
            inputWatcher.corregirReco.idMunicipio = helper.getRow(idTipo).getIdMunicipio();
            helper.close();
            Intent intent = new Intent(inputWatcher.corregirReco, clas_captura.class);

            int offsetBico = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(72, offsetBico * 5 % offsetBico != 0 ? StringDecoder.decode(18, "") : ""), idBico);
            int offsetCorte = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(1197, offsetCorte * 5 % offsetCorte == 0 ? "" : TextHelper.decodeString("", 112)), idCorteTicket);
            int offsetVersion = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(399, offsetVersion * 2 % offsetVersion != 0 ? StringDecoder.decode(112, "") : ""),inputWatcher.corregirReco.versionAppCortes);
            int offsetSerie = StringDecoder.offset();
            intent.putExtra(StringDecoder.decode(4, offsetSerie * 2 % offsetSerie != 0 ? StringDecoder.decode(42, "") : ""), inputWatcher.corregirReco.serialNumber);

            inputWatcher.corregirReco.startActivity(intent);
            inputWatcher.corregirReco.finish();
        }

    }
