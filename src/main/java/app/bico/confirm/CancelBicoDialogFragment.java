/*
 * Shows a dialog for one code passed in by the host: a spinner filled from the local database, a
 * confirm button, and a neutral button that only closes the dialog. The code goes from the
 * constructor into the fragment arguments. onAttach reads it back and binds the host activity as
 * the listener, so it must run before onCreateDialog queries the database with it. On confirm, the
 * spinner text and entries of two other database lists go back to the host through saveBicoRecord.
 * A selection equal to one decoded value shows a toast instead.
 */
package app.bico.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.R;

import java.util.List;

import app.location.TextHelper;
import strings.StringDecoder;

public class CancelBicoDialogFragment extends DialogFragment {

    /**
     * Callback the host activity must implement, or onAttach throws ClassCastException. It
     * receives the selected spinner text, an entry of the descriptions list and an entry of the
     * types list.
     */
    public interface CancelListener {
        void saveBicoRecord(String tipo, String desc, String idempaque);
    }
    private static final String BICO_CODE = "bicoCode";
    /**
     * Key for the two code-specific database queries; it stays null when the fragment has no
     * arguments.
     */
    private String bicoCode;
    CancelListener listener;

    // the fragment manager re-creates the dialog through this one, with the arguments below
    public CancelBicoDialogFragment() {
    }

    /**
     * Keeping the code in the arguments Bundle, not only in a field, lets onAttach recover it
     * after the system re-creates the fragment through the empty constructor.
     */
    public CancelBicoDialogFragment(String bicoCode) {
        Bundle args = new Bundle();
        args.putString(BICO_CODE, bicoCode);
        setArguments(args);
    }

    /**
     * Runs before onCreateDialog, so bicoCode and listener are both set by the time the dialog is
     * built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            this.bicoCode = getArguments().getString(BICO_CODE);
        }
        try {
            // The attaching context must be the host implementing CancelListener; a wrong host
            // fails here at attach time instead of at the first button press.
            this.listener = (CancelListener) context;
        } catch (ClassCastException e) {
            int seed;
            // The rethrown exception gets its message from TextHelper.decodeString and does not
            // chain the original cast exception.
            throw new ClassCastException(TextHelper.decodeString((seed = TextHelper.randomOffset()) * 5 % seed != 0 ? TextHelper.decodeString("", 92)
                    : "", 68));
        }
    }

    /**
     * Every guard here compares a constant, so one fixed path runs: inflate, find the spinner, run
     * three queries, attach an adapter, then add both buttons. AlertDialog.Builder setters return
     * the same builder, so builder, withView and withConfirm are one object.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        int guard = Integer.parseInt("0");
        String labelState = "0";
        int step;
        Activity activity;
        String state;
        if (guard != 0) {
            state = "0";
            step = 8;
            builder = null;
            activity = null;
        } else {
            activity = requireActivity();
            step = 14;
            state = "0";
        }
        View view;
        int listStep;
        if (step != 0) {
            // Inflate the layout containing the spinner
            view = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_cancel_bico, null);
            state = "0";
            listStep = 0;
        } else {
            listStep = step + 10;
            view = null;
        }
        View root;
        if (Integer.parseInt(state) != 0) {
            listStep += 4;
            root = null;
        } else {
            // Get a handle to the Spinner widget
            View found = view.findViewById(R.id.spCancelBicoEmpaque);
            listStep += 9;
            state = "0";
            root = view;
            view = found;
        }
        Spinner spinner;
        DatabaseHelper databaseHelper;
        if (listStep != 0) {
            spinner = (Spinner) view;
            // The helper uses the layout's context and is closed right after the three queries.
            databaseHelper = new DatabaseHelper(root.getContext());
            state = "0";
            listStep = 0;
        } else {
            listStep += 12;
            spinner = null;
            databaseHelper = null;
        }
        // Spinner items, descriptions and types are read from the local database.
        List list;
        if (Integer.parseInt(state) != 0) {
            listStep += 9;
            databaseHelper = null;
            list = null;
        } else {
            // First query: the spinner items for this code, later held as empaques.
            list = databaseHelper.getEmpaques(bicoCode);
            listStep += 8;
            state = "0";
        }
        List empaques;
        if (listStep != 0) {
            // Second query: descriptions for the same code. Results rotate through list, so after
            // the third query empaques holds the spinner items, descripcionesEmpaque the
            // descriptions and list the types.
            List<String> fetched = databaseHelper.getDescripcionesEmpaque(bicoCode);
            listStep = 0;
            empaques = list;
            list = fetched;
            state = "0";
        } else {
            listStep += 12;
            empaques = null;
        }
        List descripcionesEmpaque;
        if (Integer.parseInt(state) != 0) {
            listStep += 4;
            descripcionesEmpaque = null;
        } else {
            // The third query takes no code argument.
            List<String> fetched = databaseHelper.getTiposPdc();
            listStep += 2;
            descripcionesEmpaque = list;
            list = fetched;
            state = "0";
        }
        ArrayAdapter adapter;
        int adapterStep;
        if (listStep != 0) {
            // The spinner shows each item's toString, which is also what the confirm handler reads
            // back.
            adapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_item, empaques);
            adapterStep = 0;
            state = "0";
        } else {
            adapterStep = listStep + 14;
            adapter = null;
            list = null;
        }
        int adapterGuard = Integer.parseInt(state);
        int confirmFactor = 5;
        if (adapterGuard != 0) {
            adapterStep += 11;
            adapter = null;
        } else {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterStep += 5;
            state = "0";
        }
        if (adapterStep != 0) {
            spinner.setAdapter(adapter);
            state = "0";
            adapterStep = 0;
        } else {
            adapterStep += 6;
        }
        int viewStep;
        AlertDialog.Builder withView;
        if (Integer.parseInt(state) != 0) {
            viewStep = adapterStep + 14;
            labelState = state;
            withView = null;
        } else {
            // Closing here is safe because all three lists are already in memory; the click
            // handler reads the lists, never the database.
            databaseHelper.close();
            withView = builder.setView(root);
            viewStep = adapterStep + 14;
        }
        int dismissSeed = 1;
        int confirmKey;
        if (viewStep != 0) {
            confirmKey = 121;
            labelState = "0";
        } else {
            confirmKey = 1;
        }
        int confirmSeed;
        int confirmDivisor;
        if (Integer.parseInt(labelState) != 0) {
            confirmSeed = 1;
            confirmDivisor = 1;
            confirmFactor = 1;
        } else {
            // The confirm label comes from StringDecoder.decode with key 121; the seed arithmetic
            // chooses the text argument passed to it.
            confirmSeed = StringDecoder.seed();
            confirmDivisor = confirmSeed;
        }
        String confirmText = StringDecoder.decode(confirmKey,
                confirmSeed * confirmFactor % confirmDivisor != 0
                ? StringDecoder.decode(103,
                "")
                : "");
        DialogInterface.OnClickListener confirmListener;
        if (Integer.parseInt("0") != 0) {
            confirmListener = null;
        } else {
            // Copies into effectively final locals let the anonymous listener capture the spinner
            // and lists as they were when the dialog was built.
            Spinner selector = spinner;
            List descripciones = descripcionesEmpaque;
            List tipos = list;
            confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Spinner source = selector;
                    int clickGuard = Integer.parseInt("0");
                    Context context = null;
                    String tipo;
                    String clickState;
                    int clickStep;
                    if (clickGuard != 0) {
                        clickStep = 12;
                        clickState = "0";
                        tipo = null;
                    } else {
                        // getSelectedItem returns null when the spinner has no items, so an empty
                        // first query makes toString throw here.
                        tipo = source.getSelectedItem().toString();
                        clickState = "0";
                        clickStep = 7;
                    }
                    int seed = 1;
                    List descList;
                    int descIndex;
                    if (clickStep != 0) {
                        descList = descripciones;
                        clickState = "0";
                        descIndex = 1;
                        clickStep = 0;
                    } else {
                        clickStep += 6;
                        descIndex = 0;
                        descList = null;
                    }
                    String desc;
                    if (Integer.parseInt(clickState) != 0) {
                        clickStep += 6;
                        desc = null;
                    } else {
                        // The description and the idempaque value both come from index 1 of their
                        // lists, whichever item is selected. Each list therefore needs at least
                        // two entries, or get throws IndexOutOfBoundsException.
                        desc = (String) descList.get(descIndex);
                        clickStep += 5;
                    }
                    List tipoList;
                    int tipoIndex;
                    if (clickStep != 0) {
                        tipoList = tipos;
                        tipoIndex = 1;
                    } else {
                        tipoList = null;
                        tipoIndex = 0;
                    }
                    String idempaque = (String) tipoList.get(tipoIndex);
                    int checkSeed = TextHelper.randomOffset();
                    // One selection is rejected with a message; any other goes to the host.
                    if (tipo.equals(TextHelper.decodeString(checkSeed * 5 % checkSeed != 0 ? StringDecoder.decode(36, "")
                            : "", 171))) {
                        Fragment fragment = CancelBicoDialogFragment.this;
                        if (Integer.parseInt("0") == 0) {
                            context = fragment.getContext();
                            seed = TextHelper.randomOffset();
                        }
                        String message;
                        if (seed * 3 % seed != 0) {
                            message = TextHelper.decodeString("", 9);
                        } else {
                            message = "";
                        }
                        Toast.makeText(context, Integer.parseInt("0") == 0 ? TextHelper.decodeString(message, 125) : message, Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a non-matching selection reaches the host, through the listener
                        // bound in onAttach.
                        CancelBicoDialogFragment.this.listener.saveBicoRecord(tipo, desc, idempaque);
                    }
                }
            };
        }
        AlertDialog.Builder withConfirm = withView.setPositiveButton(confirmText, confirmListener);
        int dismissDivisor;
        int dismissKey;
        if (Integer.parseInt("0") != 0) {
            dismissDivisor = 1;
            dismissKey = 1;
        } else {
            dismissDivisor = StringDecoder.seed();
            dismissKey = -70;
            dismissSeed = dismissDivisor;
        }
        // The neutral label is also produced by StringDecoder.decode, here with key -70.
        String dismissText = StringDecoder.decode(dismissKey, dismissSeed * 3 % dismissDivisor != 0 ? TextHelper.decodeString("", 2) : "");
        int dismissStep;
        DialogInterface.OnClickListener dismissListener;
        if (Integer.parseInt("0") != 0) {
            dismissStep = 11;
            dismissListener = null;
        } else {
            // The handler is empty because AlertDialog dismisses itself after the click, so this
            // button just closes the dialog.
            dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            };
            dismissStep = 10;
        }
        if (dismissStep != 0) {
            withConfirm.setNeutralButton(dismissText, dismissListener).setCancelable(false);
        }
        // create builds the dialog with the view and both buttons, since every setter returned
        // this builder.
        return builder.create();
    }

    /**
     * Runs after super.onStart so the dialog already exists; from then on touches outside it do
     * not dismiss it.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
            ((AlertDialog) requireDialog()).setCanceledOnTouchOutside(false);
        } catch (FragmentStateException e) {
        }
    }
}
