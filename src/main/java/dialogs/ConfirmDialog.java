/*
 * Shows a confirmation whose message includes the session date. OK calls the host activity's
 * Listener.onConfirm; Cancel only closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.itsystems.projectsicoamovil.R;

/**
 * Asks to confirm the cancellation of a record of a session; the host numbers the record under
 * the session's key.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Implemented by the host activity, which receives the confirmation.
     */
    public interface Listener {
        void onConfirm(String nameKey, String rowKey, String codeKey);
    }

    private final String sessionDate;

    public ConfirmDialog(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext and requireActivity throw IllegalStateException when the fragment is not
        // attached to an activity.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.msg_confirmar_cancelacion, sessionDate))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Listener) requireActivity()).onConfirm(sessionDate, sessionDate, sessionDate);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
