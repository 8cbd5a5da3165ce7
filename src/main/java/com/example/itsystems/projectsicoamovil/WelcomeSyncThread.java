/*
 * Background worker started by startSync that refreshes the inspector list and then logs in, so
 * network and database work stay off the main thread. It compares the cached inspector rows
 * against the activity's inspectorId. It clears and reloads them through loadInspectors when they
 * differ, or loads them when none are cached. It then initialises ApiClient with the activity's
 * credentials, logs in, and stores the returned User on the activity. Finally it posts
 * UiUpdateTask to the UI thread to act on that result.
 */
package com.example.itsystems.projectsicoamovil;

import app.api2.ApiClient;
import app.maps.PolylineOptionsParseException;

import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.User;
import com.example.itsystems.projectsicoamovil.Models.UserRequest;

import java.io.IOException;
import java.util.List;

class WelcomeSyncThread extends Thread {
    final claas_bienvenido outer;

    WelcomeSyncThread(claas_bienvenido outer) {
    this.outer = outer;
}

    @Override
    public void run() {
        DatabaseHelper db = new DatabaseHelper(this.outer.getApplicationContext());
        List<InspectorJLSVFisica> inspectors = db.getInspectoresJlsv();
        if (inspectors != null) {
            // Only the first cached row is compared. When the cache matches, loadInspectors is not
            // called, so the activity's inspectors list is left as it was and UiUpdateTask has
            // nothing new to insert.
            if (inspectors.get(0).GetIdInspector() != (Integer.parseInt("0") != 0 ? null : this).outer.inspectorId) {
                db.clearInspectors();
                try {
                    this.outer.loadInspectors(Integer.parseInt("0") != 0 ? null : this.outer.username, Integer.parseInt("0") != 0 ? null : this.outer.password, this.outer.inspectorId);
                } catch (PolylineOptionsParseException ex) {
                }
            }
        } else {
            try {
                this.outer.loadInspectors(Integer.parseInt("0") != 0 ? null : this.outer.username, Integer.parseInt("0") != 0 ? null : this.outer.password, this.outer.inspectorId);
            } catch (PolylineOptionsParseException ex) {
            }
        }
        // The database is closed before the login request, so it is not held open during network
        // I/O.
        db.close();
        try {
            ApiClient api = ApiClient.getInstance();
            api.init(Integer.parseInt("0") != 0 ? null : this.outer, Integer.parseInt("0") != 0 ? null : this.outer.username, Integer.parseInt("0") != 0 ? null : this.outer.password);
            UserRequest u = Integer.parseInt("0") != 0 ? null : new UserRequest(this.outer.username, this.outer.password, this.outer.syncToken, this.outer.jlsvFisicaId);
            User user = ApiClient.getInstance().login(u);
            // A null login result leaves user null, which UiUpdateTask turns into userId -1.
            if (user != null) {
                this.outer.user = user;
            } else {
                this.outer.user = null;
            }
        } catch (Exception e) {
            // An exception leaves outer.user at its previous value, which UiUpdateTask will still
            // read.
            e.printStackTrace();
        }
        // View and toast work in UiUpdateTask must run on the main thread, hence the post instead
        // of a direct call.
        this.outer.runOnUiThread(new UiUpdateTask(this));
    }
}
