/*
 * Clears the outer activity's bico input field on a dialog click and enables it again, so a new
 * value can be typed.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.DialogInterface;
import android.widget.TextView;

class ResetTextListener implements DialogInterface.OnClickListener {
    final SearchTextWatcher watcher;

    ResetTextListener(SearchTextWatcher semanaAnioCambioListener) {
        watcher = semanaAnioCambioListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        watcher.outer.bicoInputField.setText("", TextView.BufferType.EDITABLE);

        watcher.outer.bicoInputField.setEnabled(true);
    }
}
