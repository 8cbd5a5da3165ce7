/*
 * Checks the retyped bico after every edit of the confirmation field and sets the dialog's state
 * to match. At exactly seven characters it builds a comparison value by inserting the configured
 * letter after the second character, then takes one of three branches. A match with the saved bico
 * hides the confirm button. A value for which getNombreBico returns "" reveals the error text and
 * the confirm button. Any other value clears the field. Input longer than seven characters is
 * cleared. Each branch relabels the neutral button, and BicoConfirmDialog reads that label back.
 */
package app.bico.confirm;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;

import strings.StringDecoder;

class BicoTextWatcher implements TextWatcher {
    final BicoConfirmDialog owner;
    final EditText inputField;
    final TextView errorView;

    BicoTextWatcher(BicoConfirmDialog owner, EditText inputField, TextView errorView) {
        this.owner = owner;
        this.inputField = inputField;
        this.errorView = errorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is read from the field itself; below seven, nothing happens beyond hiding the
        // error.
        int bicoLength = inputField.getText().length();
        // Hidden on every edit, so the error only shows while the current input is in the
        // unknown-bico branch.
        errorView.setVisibility(View.GONE);

        if (bicoLength == 7) {
            String pendingBico = inputField.getText().toString().trim();
            DatabaseHelper db = new DatabaseHelper(owner.getContext());
            StringBuilder sb = new StringBuilder();
            // With a configured letter X, input "AB12345" gives compareBico "ABX12345".
            sb.append(pendingBico.substring(0,2));
            sb.append(db.getParametros().isLetraBico()); //insert the configured bico letter after the first two characters
            sb.append(pendingBico.substring(2));

            String compareBico = sb.toString();
            String dialogTitle;

            // Accepts the saved bico whether it is compared directly with the typed text or with
            // the letter inserted.
            if(pendingBico.equals(owner.savedBico) || compareBico.equals(owner.savedBico)){

                // savedBico is rebuilt from the typed value, so it always holds the
                // letter-inserted form afterwards.
                owner.pendingBico=pendingBico;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(owner.pendingBico.substring(0,2));
                stringBuilder.append(db.getParametros().isLetraBico());
                stringBuilder.append(owner.pendingBico.substring(2));
                owner.savedBico = stringBuilder.toString();

                ((AlertDialog) owner.requireDialog()).getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.GONE);

                title((AlertDialog) owner.requireDialog(),StringDecoder.decodeString(20,""));
            }else if (db.getNombreBico(compareBico) == "") {

                // Kept so ConfirmClickListener can rebuild the full bico from it.
                owner.pendingBico = pendingBico;

                errorView.setVisibility(View.VISIBLE);
                ((AlertDialog) owner.requireDialog()).getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);

                dialogTitle = StringDecoder.decodeString(126,"");
                title((AlertDialog) owner.requireDialog(), dialogTitle);
            } else {
                // Clearing re-enters this method with length 0, which only hides the error.
                inputField.setText("");
                Toast.makeText(owner.getContext(),StringDecoder.decodeString(154,""), Toast.LENGTH_SHORT).show();
                title((AlertDialog) owner.requireDialog(),StringDecoder.decodeString(5,""));

            }
            // A helper is opened for each seven-character edit and closed after whichever branch
            // ran.
            db.close();
        } else if (bicoLength > 7) {
            // For example, pasted text; clearing it re-enters the watcher with length 0.
            Toast.makeText(owner.getContext(), StringDecoder.decodeString(-4,""), Toast.LENGTH_SHORT).show();
            //reject the input and hide the confirm button
            inputField.setText("");
            errorView.setVisibility(View.GONE);
            ((AlertDialog) owner.requireDialog()).getButton(Dialog.BUTTON_POSITIVE).setVisibility(View.GONE);
            title((AlertDialog) owner.requireDialog(),StringDecoder.decodeString(225,""));
        }

    }

    /**
     * Writes the neutral button's text rather than the dialog's title; that text is what the
     * neutral handler compares.
     */
    private void title(AlertDialog dialog, String verbiage){
        dialog.getButton(Dialog.BUTTON_NEUTRAL).setText(verbiage);
    }
}
