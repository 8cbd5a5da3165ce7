/*
 * Shows a non-cancelable dialog that displays the saved bico and asks the user to retype it,
 * attaching a BicoTextWatcher to the input and a ConfirmClickListener to the positive button. The
 * dialog, watcher and listener share the fields pendingBico and savedBico: the watcher updates
 * them and relabels the neutral button as the user types, and the positive handler writes the
 * result to the database. The hosting Context must implement BicoConfirmListener, which receives
 * onConfirm from either the positive or the neutral button.
 */
package app.bico.confirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.itsystems.projectsicoamovil.R;

import app.location.TextHelper;
import strings.StringDecoder;

public class BicoConfirmDialog extends DialogFragment {
    public interface BicoConfirmListener {
        public void onConfirm(String oldBico, String newBico, int ownerId);
    }

    /**
     * Passed through unchanged to onConfirm and, in ConfirmClickListener, to updateBico.
     */
    final Integer ownerId;
    /**
     * Typed value without the inserted letter; it starts equal to savedBico, so it is non-null
     * before any typing.
     */
    String pendingBico;
    BicoConfirmListener listener;
    /**
     * Shown in txtBicoActual; the watcher and ConfirmClickListener overwrite it with pendingBico
     * plus the configured letter at index 2.
     */
    String savedBico;

    public BicoConfirmDialog(Integer ownerId, String savedBico){
        this.savedBico = savedBico;
        this.ownerId = ownerId;
        pendingBico = savedBico;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the interface, or attaching fails with a rethrown
            // ClassCastException.
            listener = ((BicoConfirmListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(StringDecoder.decodeString(64,""));
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Get the layout inflater
        LayoutInflater inflater =  requireActivity().getLayoutInflater();

        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_confirm_bico, null);
        EditText txtBicoConfirm = view.findViewById(R.id.txtBicoConfirm);
        TextView txtBicoActual = view.findViewById(R.id.txtBicoActual);
        TextView txtBicoVerificacionError = view.findViewById(R.id.txtBicoVerificacionError);
        // Set from the constructor value before the watcher can change savedBico.
        txtBicoActual.setText(savedBico);

        // The watcher gets this dialog so it can write pendingBico and savedBico and reach the
        // dialog buttons.
        txtBicoConfirm.addTextChangedListener(new BicoTextWatcher(this, txtBicoConfirm, txtBicoVerificacionError));

        builder.setView(view)
                .setPositiveButton(StringDecoder.decodeString(435,""), new ConfirmClickListener(this))
                .setNeutralButton(StringDecoder.decodeString(31,""), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // compare the neutral button's current text with the expected label
                       String bicoConfirm = ((AlertDialog) requireDialog()).getButton(Dialog.BUTTON_NEUTRAL).getText().toString();

                       // The watcher stores its validation outcome in the neutral button's label,
                       // so onConfirm fires only when that label equals this decoded value; the
                       // dialog is cancelled either way.
                       if(bicoConfirm.equals(TextHelper.decode("",79))){
                           listener.onConfirm(savedBico, pendingBico, ownerId);
                       }
                       BicoConfirmDialog.this.requireDialog().cancel();
                   }
                }).setCancelable(false);

        // Create the AlertDialog object and return it
        return builder.create();
    }


    @Override
    public void onStart() {
        // The AlertDialog buttons exist only once super.onStart has shown the dialog, so the
        // positive button is hidden here and only the watcher makes it visible again.
        super.onStart();
        ((AlertDialog) requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        ((AlertDialog) requireDialog()).setCanceledOnTouchOutside(false);
    }
}
