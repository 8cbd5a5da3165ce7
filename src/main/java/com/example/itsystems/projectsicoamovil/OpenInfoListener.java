/*
 * Handles the confirming click of a dialog. It copies the chosen text into the outer activity's
 * bico input field and reads the record for the current card id through a DatabaseHelper. It then
 * closes the helper and starts the clas_info activity with card, user and screen-state extras.
 * Finally it finishes the current activity.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.content.DialogInterface;
import android.content.Intent;

import strings.StringDecoder;

class OpenInfoListener implements DialogInterface.OnClickListener {
    final SearchTextWatcher watcher;
    final String input;

    OpenInfoListener(SearchTextWatcher semanaAnioCambioListener, String text) {
        watcher = semanaAnioCambioListener;
        input = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is filled first, so the chosen text is already shown before the database
        // lookup and the screen switch.
        watcher.outer.bicoInputField.setText(input);

        DatabaseHelper databaseHelper = new DatabaseHelper(watcher.outer.getApplicationContext());

        // getCard is called once per value with the same cardId, and each returned record supplies
        // a single field.
        String tarjetaType = databaseHelper.getCard(watcher.outer.cardId).getType();
        String tarjetaNumber = databaseHelper.getCard(watcher.outer.cardId).getNumber();
        Double saldoTarjeta = databaseHelper.getCard(watcher.outer.cardId).getBalance();
        // bicoId is stored on the outer activity, so the extra built below sends this freshly read
        // value and not an older one.
        watcher.outer.bicoId = databaseHelper.getCard(watcher.outer.cardId).getBicoId();

        // The helper is closed only after every needed value has been copied into locals or
        // fields.
        databaseHelper.close();

        Intent intent = new Intent(watcher.outer, clas_info.class);

        // extra keys are stored encoded and decoded on each use
        int seed = StringDecoder.seed();
        // For any nonzero seed, seed times k modulo seed is 0, so each condition here selects its
        // literal-string branch.
        intent.putExtra(StringDecoder.decode(106, seed * 2 % seed == 0 ? "" : TextHelper.decode("", 88)), watcher.outer.tarjetaType);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(72, seed * 5 % seed != 0 ? TextHelper.decode("", 21) : ""), watcher.outer.focusState);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(-52, seed * 3 % seed != 0 ? StringDecoder.decode(21, "") : ""), watcher.outer.bicoId);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(6, seed * 5 % seed == 0 ? "" : TextHelper.decode("", 42)), tarjetaType);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(731, seed * 4 % seed == 0 ? "" : StringDecoder.decode(7, "")), tarjetaNumber);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(79, seed * 4 % seed != 0 ? TextHelper.decode("", 60) : ""), saldoTarjeta);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decode(45, "") : ""), watcher.outer.userId);
        seed = StringDecoder.seed();
        intent.putExtra(StringDecoder.decode(26, seed * 2 % seed == 0 ? "" : TextHelper.decode("", 117)), watcher.outer.intentText);


        watcher.outer.startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack, so going
        // back from clas_info does not return here.
        watcher.outer.finish();

    }
}
