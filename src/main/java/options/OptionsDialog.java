/*
 * Shows a two-item list dialog over class_bico for choosing where the bico or card value comes
 * from: the first item opens the NFC reader, and the other starts Bluetooth device selection.
 */
package options;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.itsystems.projectsicoamovil.R;
import com.example.itsystems.projectsicoamovil.class_bico;

import app.util.BicoBluetoothManager;

/**
 * The input sources offered for the bico or card field: the NFC reader and the BICO device over
 * Bluetooth.
 */
public class OptionsDialog {
    private final class_bico host;

    public OptionsDialog(class_bico host) {
        this.host = host;
    }

    public void show() {
        // The host activity is the dialog's context, and its strings supply the title and the item
        // labels.
        new AlertDialog.Builder(host)
                .setTitle(R.string.titulo_fuente)
                .setItems(new CharSequence[]{host.getString(R.string.fuente_nfc), host.getString(R.string.fuente_bico)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped item's index in the array above: 0 is NFC,
                                // so any other index means the Bluetooth source.
                                if (which == 0) {
                                    host.openNfcReader();
                                } else {
                                    // A new manager bound to the host activity is created on each
                                    // tap.
                                    new BicoBluetoothManager(host).selectDevice();
                                }
                            }
                        })
                .show();
    }
}
