package options;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.itsystems.projectsicoamovil.R;
import com.example.itsystems.projectsicoamovil.class_bico;

/**
 * The input sources offered for the bico or card field: the NFC reader.
 */
public class OptionsDialog {
    private final class_bico host;

    public OptionsDialog(class_bico host) {
        this.host = host;
    }

    public void show() {
        new AlertDialog.Builder(host)
                .setTitle(R.string.titulo_fuente)
                .setItems(new CharSequence[]{host.getString(R.string.fuente_nfc)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.openNfcReader();
                    }
                })
                .show();
    }
}
