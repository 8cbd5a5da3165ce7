/*
 * Closes the confirmation dialog when its negative button is pressed. The stored item listener is
 * kept but never read in onClick.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;

import errors.DialogException;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ItemActionListener itemListener;

    CancelDialogListener(ItemActionListener itemActionListener) {
        this.itemListener = itemActionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try
        {
            // A DialogException thrown while cancelling is caught and ignored, so the click
            // handler never passes it on.
            dialog.cancel();
        }
        catch (DialogException j)
        {
        }
    }
}
