package app.availability;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import app.account.rpc.Preconditions;
import strings.StringDecoder;
import app.location.TextHelper;

/**
 * A DialogFragment that shows a given Dialog and forwards cancellation to an OnCancelListener.
 *
 * <p>Callbacks other than OnCancelListener are not supported.
 */
public class DialogFragmentWrapper extends DialogFragment {

  private Dialog                            dialog         = null;
  private DialogInterface.OnCancelListener  cancelListener = null;

  /** Creates a fragment that shows the given dialog. */
  public static DialogFragmentWrapper create(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
    DialogFragmentWrapper f = new DialogFragmentWrapper();

    final int seed = StringDecoder.nextSeed();
    Dialog checked = Preconditions.checkNotNull(dialog, StringDecoder.decodeString(141, seed * 2 % seed == 0 ? "" : TextHelper.decodeString("", 54)));
    if (Integer.parseInt("0") != 0) {
      checked = null;
    }

    checked.setOnCancelListener(null);
    checked.setOnDismissListener(null);
    f.dialog = checked;
    if (cancelListener != null) {
      f.cancelListener = cancelListener;
    }
    return f;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    DialogInterface.OnCancelListener listener = cancelListener;
    if (listener != null) {
      listener.onCancel(dialog);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (dialog == null) {
      setShowsDialog(false);
    }
    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (DialogShowException e) {
      // A failure to show the dialog is ignored.
    }
  }
}
