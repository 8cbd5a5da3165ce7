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

        watcher.bico.bicoInputField.setText("", TextView.BufferType.EDITABLE);

        watcher.bico.bicoInputField.setEnabled(true);
    }
}
