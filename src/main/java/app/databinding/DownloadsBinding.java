/*
 * Holds the five status TextViews of the downloads layout, found by id in the given root so that
 * callers can set their text directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.itsystems.projectsicoamovil.R;

/**
 * Binding for layout activity_downloads.
 */
public class DownloadsBinding extends ViewDataBinding {
    public final TextView textHuertosAptos;
    public final TextView textJlsvAsociadas;
    public final TextView textPermisos;
    public final TextView textPoligonos;
    public final TextView textSettings;

    /**
     * Each field is found once by id in root; an id that is missing from the inflated layout
     * leaves its field null.
     */
    public DownloadsBinding(View root) {
        textHuertosAptos = root.findViewById(R.id.textHuertosAptos);
        textJlsvAsociadas = root.findViewById(R.id.textJlsvAsociadas);
        textPermisos = root.findViewById(R.id.textPermisos);
        textPoligonos = root.findViewById(R.id.textPoligonos);
        textSettings = root.findViewById(R.id.textSettings);
    }
}
