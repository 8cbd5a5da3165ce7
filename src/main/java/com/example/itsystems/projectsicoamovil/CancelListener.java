/*
 * Closes the dialog when its cancel button is clicked; any SilentException raised while cancelling
 * is swallowed, so the click handler always returns normally.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;

import errors.SilentException;

class CancelListener implements DialogInterface.OnClickListener {
    final SearchTextWatcher watcher;

    CancelListener(SearchTextWatcher semanaAnioCambioListener) {
        watcher = semanaAnioCambioListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.cancel();
        } catch (SilentException e) { }

    }
}
