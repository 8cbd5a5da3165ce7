/*
 * Handler for the negative button of the confirmation dialog that InputWatcher shows for a P
 * sub-letter: it empties the owning activity's Aztec field and enables it again for a new scan.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;
import android.widget.TextView;

    class ClearClickListener implements  DialogInterface.OnClickListener {
        final InputWatcher inputWatcher;

        ClearClickListener(InputWatcher iW) {
            inputWatcher = iW;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            inputWatcher.corregirReco.editAztec.setText("", TextView.BufferType.EDITABLE);
            inputWatcher.corregirReco.editAztec.setEnabled(true);
        }
    }
