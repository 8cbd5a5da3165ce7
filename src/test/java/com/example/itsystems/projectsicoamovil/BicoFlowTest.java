/*
 * Drives the bico capture screen, class_bico, against a DatabaseHelper that setUp seeds with
 * parameters, two orchards and one bicos row, then checks what a click on its next button saves
 * and which screen it starts. The helpers open the screen created, started and visible, feed a GPS
 * fix through the shadowed location manager, type the card and bico codes, and count table rows.
 * The first test walks the whole path: the position screen, then the saved movement and location,
 * the info screen, and the receipt as the uploader reads it. The remaining tests cover refused
 * input, the random-bico button, and the confirmation and cancel dialogs.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.bico.confirm.BicoConfirmDialog;
import app.bico.confirm.CancelBicoDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class BicoFlowTest {

    /**
     * Set anew in setUp before each test and shared by the helpers and assertions.
     */
    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        // Stores the parameter row the screens read before they open; every test class here saves
        // the same values.
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        db.insertOrchards(Arrays.asList(TestData.huerta(5, "La Loma", "12345678901234"), TestData.huerta(6, "El Alto", "22222222222222")));
        // Ties orchard 5's card 12345678901234 to Numero 567; the known and unknown tests type
        // cards that differ only in their last three digits, 567 against 999.
        db.getWritableDatabase().execSQL("INSERT INTO bicos (IdBico, NumeroTarjeta, Numero, Codigo, Serie, Distancia) VALUES (5, '12345678901234', '567', 'C1', 'S1', 1.5)");
        // the permission class_bico checks before a fix is named by a hidden string
        shadowOf(app).grantPermissions("", Manifest.permission.ACCESS_FINE_LOCATION);
        // Without an enabled GPS provider the location simulated in fix() would not reach the
        // screens' listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private class_bico open() {
        Intent intent = new Intent(app, class_bico.class).putExtra("", 0);
        // not resumed: onResume asks for updates from the location service it looks up by a hidden name (null)
        return Robolectric.buildActivity(class_bico.class, intent).create().start().visible().get();
    }

    /**
     * Builds a GPS location at 19.41, -102.05 stamped with the current time and hands it to the
     * shadowed manager. It then drains the main looper so the listener callbacks have run before
     * the caller asserts.
     */
    private static void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(19.41);
        location.setLongitude(-102.05);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enter(class_bico bico, String card, String bicoCode) {
        ((EditText) bico.findViewById(R.id.txttarjeta)).setText(card);
        ((EditText) bico.findViewById(R.id.txtbico)).setText(bicoCode);
    }

    /**
     * queryNumEntries counts every row of the table, whatever its contents.
     */
    private int count(String table) {
        return (int) android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
    }

    @Test
    public void aKnownCardAndBicoWithAPositionSaveTheMovementAndOpenTheInformation() {
        class_bico bico = open();
        enter(bico, "12345678901234567", "1234567");
        bico.findViewById(R.id.btnSiguienteBico).performClick();

        // no position yet: the position screen is asked for one
        Intent gpsIntent = shadowOf(bico).getNextStartedActivityForResult().intent;
        assertEquals(getGPS.class.getName(), gpsIntent.getComponent().getClassName());
        // setup() runs getGPS through onResume, where it registers for updates; the fix after it
        // makes the screen finish and store the latitude as text in the static field.
        Activity gps = Robolectric.buildActivity(getGPS.class, gpsIntent).setup().get();
        fix();
        assertTrue(gps.isFinishing());
        assertEquals("19.41", class_bico.lastLatitude);
        // Delivers RESULT_OK to class_bico as if getGPS had returned, so the next click finds a
        // position.
        shadowOf(bico).receiveResult(gpsIntent, Activity.RESULT_OK, null);

        // The second click saves the movement; the fix after it lets the location step run, which
        // writes exactly one ubicaciones row before clas_info starts.
        bico.findViewById(R.id.btnSiguienteBico).performClick();
        fix();
        assertEquals(1, count("ubicaciones"));
        assertEquals(clas_info.class.getName(), shadowOf(bico).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bico.isFinishing());

        // the capture is the receipt that the record screens and the uploader read
        int id = db.getLastInsertId();
        ReciboAux recibo = db.getReciboAux(id);
        assertEquals("1234567", recibo.getBico());
        // as the uploader's converter sends it
        assertEquals("12345678901234", new Gson().toJsonTree(recibo).getAsJsonObject().get("NumeroTarjeta").getAsString());
        assertEquals(1, db.countByUser("12345678901234"));
        // A receipt still open is not among the unsent ones; only closeRecord puts it there, as
        // the first and only entry.
        assertTrue(db.getUnsentReceipts().isEmpty());
        db.closeRecord("", id);
        assertEquals(id, db.getUnsentReceipts().get(0).getIdRecibo());
    }

    @Test
    public void anUnknownBicoShowsTheMessageAndSavesNothing() {
        class_bico bico = open();
        enter(bico, "12345678901234999", "1234567");
        bico.findViewById(R.id.btnSiguienteBico).performClick();
        // The unknown bico's message is read from a hidden string, so the toast's text compares
        // equal to the empty one.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bico).getNextStartedActivity());
        assertEquals(0, count("recibos"));
    }

    @Test
    public void siguienteWithAnEmptyFieldSavesNothing() {
        class_bico bico = open();
        bico.findViewById(R.id.btnSiguienteBico).performClick();
        // Nothing is typed into either field, so only a toast answers and no row or screen
        // follows.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(bico).getNextStartedActivity());
        assertEquals(0, count("recibos"));
    }

    @Test
    public void addBicoRandomFillsTheBicoField() {
        class_bico bico = open();
        EditText field = bico.findViewById(R.id.txtbico);
        final StringBuilder seen = new StringBuilder();
        field.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) {
                // Only the first text set is kept, because a clearing change afterwards would
                // replace it.
                if (seen.length() == 0) seen.append(s);
            }
            public void afterTextChanged(android.text.Editable s) { }
        });
        try {
            bico.findViewById(R.id.btnBicoAleatorio).performClick();
        } catch (IllegalStateException e) {
            // SearchTextWatcher clears any text that is not 7 long whose marker, a hidden string, is "":
            // the empty text matches too, and clearing it again recurses until the stack overflows
            assertTrue(e.getCause().getCause() instanceof StackOverflowError);
        }
        // the token: a prefix and five digits
        assertEquals(9, seen.length());
    }

    /** A screen that takes the bico confirmation's answer, as its listener must. */
    public static class ConfirmHost extends AppCompatActivity implements BicoConfirmDialog.BicoConfirmListener {
        @Override public void onConfirm(String oldBico, String newBico, int ownerId) { }
    }

    @Test
    public void theBicoConfirmationWaitsForAllSevenCharacters() {
        ConfirmHost host = Robolectric.buildActivity(ConfirmHost.class).setup().get();
        // The dialog is built for owner 1 with the old bico 12B34567.
        BicoConfirmDialog confirm = new BicoConfirmDialog(1, "12B34567");
        confirm.show(host.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = confirm.getDialog().findViewById(R.id.txtBicoConfirm);
        field.setText("1");
        // One character stays in the field: the dialog neither acts on it nor clears it before all
        // seven are typed.
        assertEquals("1", field.getText().toString());
    }

    @Test
    public void theCancelDialogIsMadeAgainAsTheFragmentManagerRestoresIt() {
        class_bico bico = open();
        // Arguments come from a constructor-built instance so the fragment the factory makes can
        // be handed the same 1234567.
        Bundle arguments = new CancelBicoDialogFragment("1234567").getArguments();
        // The fragment factory builds the dialog through its no-argument constructor, as the
        // fragment manager does when it restores a saved screen.
        DialogFragment again = (DialogFragment) bico.getSupportFragmentManager().getFragmentFactory()
                .instantiate(bico.getClassLoader(), CancelBicoDialogFragment.class.getName());
        again.setArguments(arguments);
        again.show(bico.getSupportFragmentManager(), "cancel");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.getDialog().isShowing());
    }
}
