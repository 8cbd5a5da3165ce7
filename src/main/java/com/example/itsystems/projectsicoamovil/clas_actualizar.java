package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.itsystems.projectsicoamovil.Models.CatalogoCount;

import app.export.CatalogoTask;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * The update screen: after a login it asks the server how many rows each catalogue holds for the
 * user's municipio and shows them.
 */
public class clas_actualizar extends Activity implements CatalogoTask.CatalogoCallback {

    Integer sectionId;
    TextView countsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualizar);
        countsView = (TextView) findViewById(R.id.txtConteos);
        // read under the key that UiUpdateTask writes it with
        int key = TextHelper.randomOffset();
        sectionId = getIntent().getExtras().getInt(TextHelper.decodeString(key * 4 % key == 0 ? "" : StringDecoder.decode(83, ""), 80));
        new CatalogoTask(this, this).execute(sectionId);
    }

    @Override
    public void onLoaded(CatalogoCount count) {
        if (count == null) {
            countsView.setText(R.string.connection_error_msg);
            return;
        }
        countsView.setText(getString(R.string.conteos_catalogo, count.getInspectores(), count.getMunicipios(), count.getMunicipiosDFP(),
                count.getCosechadoras(), count.getTipoFruta(), count.getEmpaques(), count.getConfigReco(), count.getHuertos(),
                count.getHuertasDFP(), count.getCatEvidencias(), count.getArchivosCookies(), count.getSettings(), count.getSolicitudesDFP()));
    }
}
