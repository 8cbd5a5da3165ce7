/*
 * Runs on the UI thread once WelcomeSyncThread has finished, and acts on the login result that
 * thread left on the claas_bienvenido activity. For a positive user id it copies the identity
 * fields and stores the id in the local database. It also saves any downloaded inspector rows,
 * opens clas_actualizar with the session extras and closes the welcome screen. An id of zero shows
 * the returned name in a toast. A missing user sets userId to -1 and shows a fixed message.
 */
package com.example.itsystems.projectsicoamovil;

import app.location.TextHelper;

import android.content.Intent;
import android.widget.Toast;

import strings.StringDecoder;

import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;

class UiUpdateTask implements Runnable {
    final WelcomeSyncThread thread;

    UiUpdateTask(WelcomeSyncThread thread) {
    this.thread = thread;
}

    @Override
    public void run() {
        try {
            // user is null when the login returned nothing. That case sets userId to -1, so the
            // branch at the end shows the generic toast.
            if (thread.outer.user != null) {
                thread.outer.userId = thread.outer.user.GetId();
                thread.outer.userName = thread.outer.user.GetNombre();
                thread.outer.municipioId = thread.outer.user.GetIdMunicipio();
                // Only a positive id counts as a valid login. Zero or below clears syncFlag, and
                // Btn_Comenzar then refuses to open StartOpts until a later sync succeeds.
                if (thread.outer.userId > 0) {
                    thread.outer.password = thread.outer.user.GetPassword();
                    thread.outer.username = thread.outer.user.GetUsuario();
                    DatabaseHelper users = new DatabaseHelper(thread.outer.getApplicationContext());
                    // Btn_Comenzar checks this stored id for zero before it lets the user
                    // continue.
                    users.setStoredUserId(thread.outer.userId);
                    users.close();
                    if (thread.outer.inspectors != null) {
                        try {
                            // An empty list skips opening the database entirely.
                            if (thread.outer.inspectors.size() > 0) {
                                DatabaseHelper db = new DatabaseHelper(thread.outer.getApplicationContext());
                                for (InspectorJLSVFisica item : thread.outer.inspectors) {
                                    db.insertInspector(item.GetIdInspector(), item.GetIdJLSVFisica(), item.GetNombreJLSVFisica());
                                }
                                db.close();
                            }
                        } catch (Exception e) {
                            // A failed insert is only logged. The stored user id is already
                            // written and navigation still happens.
                            e.printStackTrace();
                        }
                    }
                } else { thread.outer.syncFlag = 0; }
            } else { thread.outer.userId = -1; }
        } catch (Exception ex) { ex.printStackTrace(); }

        // There are three outcomes: above zero navigates, exactly zero shows userName from the
        // response, and -1 shows the fixed message.
        if (thread.outer.userId > 0) {
            Intent next = new Intent(thread.outer, clas_actualizar.class);
            int key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 4 % key == 0 ? "" : StringDecoder.decode(83, ""), 80), thread.outer.sectionId);
            key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 4 % key == 0 ? "" : TextHelper.decodeString("", 2), 45), thread.outer.inspectorId);
            key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 3 % key == 0 ? "" : StringDecoder.decode(26, ""), 341), thread.outer.password);
            key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 2 % key == 0 ? "" : TextHelper.decodeString("", 63), 17), thread.outer.username);
            key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 5 % key == 0 ? "" : TextHelper.decodeString("", 32), 119), thread.outer.jlsvFisicaId);
            key = TextHelper.randomOffset();
            next.putExtra(TextHelper.decodeString(key * 3 % key == 0 ? "" : TextHelper.decodeString("", 54), 28), thread.outer.syncToken);
            thread.outer.startActivity(next);
            // Finishing after startActivity removes the welcome screen, so Back from
            // clas_actualizar does not return to it.
            thread.outer.finish();
        } else if (thread.outer.userId == 0) { Toast.makeText(thread.outer.getApplicationContext(), thread.outer.userName, Toast.LENGTH_SHORT).show(); } else { int key = TextHelper.randomOffset(); Toast.makeText(thread.outer.getApplicationContext(), TextHelper.decodeString(key * 3 % key != 0 ? TextHelper.decodeString("", 39) : "", 48), Toast.LENGTH_SHORT).show(); }
    }
}
