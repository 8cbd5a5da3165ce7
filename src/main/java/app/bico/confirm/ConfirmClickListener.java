/*
 * Handles the positive button, which the watcher shows only for an input that getNombreBico did
 * not resolve. It rebuilds the full bico from pendingBico, then calls updateBico with ownerId. On
 * success it notifies the host and relabels the neutral button.
 */
package app.bico.confirm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;

import strings.StringDecoder;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BicoConfirmDialog owner;

    ConfirmClickListener(BicoConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        DatabaseHelper db = new DatabaseHelper(owner.getContext());
        StringBuilder stringBuilder = new StringBuilder();
        // For pendingBico "AB12345" and letter X, savedBico becomes "ABX12345", even if the update
        // below fails.
        stringBuilder.append(owner.pendingBico.substring(0,2));
        stringBuilder.append(db.getParametros().isLetraBico());
        stringBuilder.append(owner.pendingBico.substring(2));
        owner.savedBico = stringBuilder.toString();

        db.getNombreBico(owner.savedBico);

        // On failure there is no toast and no callback; the helper is still closed.
        if (db.updateBico(owner.ownerId, owner.savedBico, owner.pendingBico)) {
            Toast.makeText(owner.getContext(), StringDecoder.decodeString(59,""), Toast.LENGTH_SHORT).show();
            ((AlertDialog) owner.requireDialog()).getButton(Dialog.BUTTON_NEUTRAL).setText(StringDecoder.decodeString(20,""));
            // The rebuilt full bico goes in the oldBico slot and the typed value in newBico.
            owner.listener.onConfirm(owner.savedBico, owner.pendingBico, owner.ownerId);
        }

        db.close();
    }
}
