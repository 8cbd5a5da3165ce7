/*
 * Hosts a prebuilt Dialog inside a DialogFragment so the fragment manager controls when it is
 * shown. newInstance checks the dialog, detaches the dialog's own cancel and dismiss listeners,
 * and stores it with an optional cancel listener. onCreateDialog then hands that dialog to the
 * framework, and onCancel forwards cancellation to the stored listener.
 */
package app.availability;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.account.rpc.Preconditions;
import app.location.TextHelper;
import strings.StringDecoder;

public class ErrorDialogFragment extends DialogFragment
{

    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;

    /**
     * The framework can recreate the fragment through this constructor; such an instance has
     * neither a dialog nor a listener.
     */
    public ErrorDialogFragment() {}

    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener)
    {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        int seed = StringDecoder.randomOffset();
        // A null dialog fails here, with the decoded text as the message.
        Dialog checked = Preconditions.checkNotNull(dialog, StringDecoder.decode(69, seed * 3 % seed == 0 ? "" : TextHelper.decodeString("", 108)));
        int step;
        Dialog cancelTarget;
        Dialog checkedDialog;
        if (Integer.parseInt("0") != 0)
        {
            step = 10;
            cancelTarget = null;
            checkedDialog = null;
        } else
        {
            checkedDialog = checked;
            step = 3;
            cancelTarget = checkedDialog;
        }
        if (step != 0)
        {
            // The fragment takes over cancel handling, so the dialog's own listeners are cleared
            cancelTarget.setOnCancelListener(null);
            checkedDialog.setOnDismissListener(null);
        }
        fragment.dialog = checkedDialog;
        // With a null listener the field stays null, so onCancel does nothing.
        if (onCancelListener != null)
        {
            fragment.cancelListener = onCancelListener;
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        // With no dialog, turning off showsDialog stops the fragment from trying to display a null
        // dialog.
        if (dialog == null)
        {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        if (cancelListener != null)
        {
            cancelListener.onCancel(dialoginterface);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String s)
    {
        try
        {
            // A ShowException thrown while showing is swallowed, so show silently does nothing in
            // that case.
            super.show(fragmentManager, s);
        }
        catch (ShowException showexception) { }
    }
}
