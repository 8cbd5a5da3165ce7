package com.example.itsystems.projectsicoamovil;

import com.example.itsystems.projectsicoamovil.Models.Huertas;

/** Rows the tests store the way the app's own screens and downloads would. */
final class TestData {

    static void config(DatabaseHelper db, String key, String value) {
        db.getWritableDatabase().execSQL("INSERT OR REPLACE INTO config (Clave, Valor) VALUES (?, ?)", new Object[]{key, value});
    }

    /**
     * The expiration is stored as text, such as "2099-12-31".
     */
    static void storeUser(DatabaseHelper db, int userId, String expiration) {
        db.setStoredUserId(userId);
        config(db, DatabaseHelper.KEY_EXPIRATION, expiration);
    }

    static Huertas huerta(int id, String name, String card) {
        // The card needs at least three characters; "12345678901234" gives "SAG45678901234".
        return new Huertas(id, name, 8, "SAG" + card.substring(3), 1, 150.5, card, "Uruapan", "Productor " + id);
    }

    /** A receipt for orchard 5 as CorregirReco saves one; returns its id. */
    static int storeReceipt(DatabaseHelper db, String code) {
        // The SAG code and card match what huerta() derives from "12345678901234".
        db.saveRegistro(code, "2026-12-12", 2, 5, 1, null, "M", "F1", 1, "SAG45678901234", "12345678901234", "Productor",
                "nota", 8, 1, 1, 4, 0, 0.0, 10, 20.0, 0.2, 1, "Tecnico", 1, "", "", "08:00", code, "Corte", "Empaque",
                "Bico", "", "", 0);
        return db.getIdRegistro();
    }
}
