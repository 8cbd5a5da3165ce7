/*
 * Dialog button handler that cancels its own dialog; a DialogCancelException thrown by cancel is
 * caught and dropped, so the click ends quietly.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;

import errors.DialogCancelException;

    class CancelClickListener implements DialogInterface.OnClickListener {

        final InputWatcher inputWatcher;

        CancelClickListener(InputWatcher iW) {
            inputWatcher = iW;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {
            try {
                dialog.cancel();
            } catch (DialogCancelException ignored) {}
        }
    }
