/*
 * Catalogue update screen. onCreate takes the section id and credentials from the intent and
 * starts two background jobs. CatalogoTask reports row counts back through onLoaded, and
 * CatalogueDownload replaces six local tables from ApiClient. Both jobs write to countsView, so
 * whichever of them reports last decides the text on screen.
 */
package com.example.itsystems.projectsicoamovil;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.example.itsystems.projectsicoamovil.Models.CatalogItem;
import com.example.itsystems.projectsicoamovil.Models.CatalogoCount;
import com.example.itsystems.projectsicoamovil.Models.Cosechadora;
import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.Inspectores;
import com.example.itsystems.projectsicoamovil.Models.Municipios;
import com.example.itsystems.projectsicoamovil.Models.TipoFruta;

import java.util.List;
import java.util.concurrent.Callable;

import app.api2.ApiClient;
import app.export.CatalogoTask;
import app.location.TextHelper;
import strings.StringDecoder;

/**
 * The update screen: after a login it asks the server how many rows each catalogue holds for the
 * user's municipio and shows them, and downloads the catalogues that the capture screens read.
 */
public class clas_actualizar extends Activity implements CatalogoTask.CatalogoCallback {

    /**
     * Read as int, so 0 when the key is missing. It filters the inspector download.
     */
    Integer sectionId;
    /**
     * Used only for the packaging download.
     */
    String password, username;
    TextView countsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualizar);
        countsView = findViewById(R.id.txtConteos);
        // read under the key that UiUpdateTask writes it with
        int key = TextHelper.randomOffset();
        sectionId = getIntent().getExtras().getInt(TextHelper.decodeString(key * 4 % key == 0 ? "" : StringDecoder.decode(83, ""), 80));
        key = TextHelper.randomOffset();
        password = getIntent().getExtras().getString(TextHelper.decodeString(key * 3 % key == 0 ? "" : StringDecoder.decode(26, ""), 341));
        key = TextHelper.randomOffset();
        username = getIntent().getExtras().getString(TextHelper.decodeString(key * 2 % key == 0 ? "" : TextHelper.decodeString("", 63), 17));
        // Both tasks start here one after the other, and neither waits for the other.
        new CatalogoTask(this, this).execute(sectionId);
        new CatalogueDownload().execute();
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

    /**
     * Turns any exception from the call into null after printing its trace, so one failed download
     * cannot stop the ones after it. A call that returns null itself looks the same as a failure
     * to the caller.
     */
    private static <T> T fetch(Callable<T> download) {
        try {
            return download.call();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads the catalogues of the capture screens in the background, as ExportTask does; a
     * download that fails leaves its table as it was and shows the connection message.
     */
    private class CatalogueDownload extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... none) {
            // Runs off the UI thread, so the blocking API calls and database writes are allowed
            // here.
            ApiClient api = ApiClient.getInstance();
            DatabaseHelper db = new DatabaseHelper(getApplicationContext());
            List<Inspectores> inspectores = fetch(() -> api.listInspectors(sectionId));
            // A table is cleared only once its new list has arrived. A failed download therefore
            // keeps the old rows instead of leaving the table empty.
            if (inspectores != null) {
                db.clearInspectores();
                db.insertInspectores(inspectores);
            }
            List<Municipios> municipios = fetch(api::listMunicipalities);
            if (municipios != null) {
                db.clearMunicipios();
                db.insertMunicipios(municipios);
            }
            // Unlike the other five downloads, this one sends the credentials from the intent.
            List<Empaques> empaques = fetch(() -> api.listPackagings(username, password));
            if (empaques != null) {
                db.clearEmpaques();
                db.insertEmpaques(empaques);
            }
            List<TipoFruta> tiposFruta = fetch(api::listFruitTypes);
            if (tiposFruta != null) {
                db.clearTiposFruta();
                db.insertTiposFruta(tiposFruta);
            }
            List<Cosechadora> cosechadoras = fetch(api::listHarvesters);
            if (cosechadoras != null) {
                db.clearCosechadoras();
                db.insertCosechadoras(cosechadoras);
            }
            List<CatalogItem> recosPrevios = fetch(api::listCatalogItems);
            if (recosPrevios != null) {
                db.clearRecosPrevios();
                db.insertRecosPrevios(recosPrevios);
            }
            db.close();
            // True only when all six lists arrived. For example, if only municipios fails, five
            // tables are refreshed and the result is false.
            return inspectores != null && municipios != null && empaques != null && tiposFruta != null && cosechadoras != null
                    && recosPrevios != null;
        }

        @Override
        protected void onPostExecute(Boolean complete) {
            if (!complete) {
                countsView.setText(R.string.connection_error_msg);
            }
        }
    }
}
