package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.itsystems.projectsicoamovil.VerificarOrtofoto;

/**
 * The search button: on the parcel check it searches the typed code, on every other screen it
 * opens the parcel check.
 */
public class BuscarClickListener implements View.OnClickListener {
    private final Activity activity;

    public BuscarClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the parcel check the search runs in place rather than opening the screen again.
        if (activity instanceof VerificarOrtofoto) {
            ((VerificarOrtofoto) activity).buscarHuerto(v);
        } else {
            activity.startActivity(new Intent(activity, VerificarOrtofoto.class));
        }
    }
}
