/*
 * Holds the views of one screen, each looked up by id under the given root: the codigo input and
 * buscar button, four result texts (nombre, descripcion, valor, estado) and the continuar button.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.itsystems.projectsicoamovil.R;

/**
 * Binding for layout activity_verificar_ortofoto.
 */
public class VerificarOrtofotoBinding extends ViewDataBinding {
    public final EditText codigoInput;
    public final Button buscarButton;
    public final TextView nombreText;
    public final TextView descripcionText;
    public final TextView valorText;
    public final TextView estadoText;
    public final Button continuarButton;

    /**
     * All lookups run once here; an id that is missing under the root leaves its field null.
     */
    public VerificarOrtofotoBinding(View root) {
        codigoInput = root.findViewById(R.id.codigoInput);
        buscarButton = root.findViewById(R.id.buscarButton);
        nombreText = root.findViewById(R.id.nombreText);
        descripcionText = root.findViewById(R.id.descripcionText);
        valorText = root.findViewById(R.id.valorText);
        estadoText = root.findViewById(R.id.estadoText);
        continuarButton = root.findViewById(R.id.continuarButton);
    }
}
