/*
 * Walks one receipt through the record screens under Robolectric, on a database seeded in setUp.
 * clas_info shows municipality, inspector and orchard, and clas_captura saves plates, driver,
 * packing and harvester. clas_cajas refuses mismatched or out-of-range box data before saving, and
 * clas_imprimir stores a GPS position. Screens are chained by taking each started intent off the
 * shadow and building the next activity from it. Two more tests cover clas_info's pending button,
 * which closes the record and returns to MainActivity in a fresh task, and its cancel button,
 * which asks twice before returning home.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.itsystems.projectsicoamovil.Models.Cosechadora;
import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import records.RecordStatus;

/**
 * clas_info to clas_imprimir. Every extra of the flow goes under one hidden key, "", so each screen
 * reads the text put last and 0 for its numbers: the record that the screens find is receipt 0.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFlowTest {

    /**
     * Passed as the orchard extra and expected back unchanged in edithuerta.
     */
    private static final String SAGARPA = "SAG45678901234";
    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        // Stores the app parameters the screens read back; their meaning is defined by
        // DatabaseHelper.saveParameters.
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        TestData.storeReceipt(db, "12B34567");
        // Renumbering the stored receipt to 0 is what makes it the row the screens load; without
        // it they would find no record.
        db.getWritableDatabase().execSQL("UPDATE recibos SET IdRecibo = 0");
        // Id 0 rows so the lookups the screens make with 0 find an inspector and a municipality,
        // whose names clas_info must show.
        db.getWritableDatabase().execSQL("INSERT INTO inspectores VALUES (0, 'Inspector Uno')");
        db.getWritableDatabase().execSQL("INSERT INTO municipios VALUES (0, 'Uruapan')");
        // stored as clas_actualizar stores the server's packings and harvesters, which carry no type
        db.insertEmpaques(Arrays.asList(new Empaques(1, "Empacadora Sur", 1), new Empaques(2, "Empacadora Norte", 1)));
        db.insertCosechadoras(Arrays.asList(new Cosechadora(2, "Cortes Lopez", 1), new Cosechadora(3, "Cortes Diaz", 1)));
        // Two fruit types, so the fruit-type spinner holds 2 items.
        db.getWritableDatabase().execSQL("INSERT INTO tipos_fruta VALUES (1, 'Hass'), (2, 'Mendez')");
        // Granted in advance so checks for fine location pass when clas_imprimir asks for a
        // position.
        shadowOf(app).grantPermissions("", Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private clas_info info() {
        Intent intent = new Intent(app, clas_info.class).putExtra("", SAGARPA);
        // not resumed: onResume asks for updates from the location service it looks up by a hidden name (null)
        return Robolectric.buildActivity(clas_info.class, intent).create().start().visible().get();
    }

    /**
     * Presses a button on the most recently shown AlertDialog, then drains the main looper so
     * anything the listener posted, such as starting the next screen, has run before the caller
     * checks.
     */
    private static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the dialogs' button texts are hidden strings ("", so the buttons are hidden); their listeners still run
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordGoesFromItsInformationThroughCaptureAndBoxesToPrint() {
        clas_info info = info();
        // These come from the id 0 municipality and inspector rows seeded in setUp.
        assertEquals("Uruapan", ((EditText) info.findViewById(R.id.editmunicipio)).getText().toString());
        assertEquals("Inspector Uno", ((EditText) info.findViewById(R.id.editinspector)).getText().toString());
        assertEquals(SAGARPA, ((EditText) info.findViewById(R.id.edithuerta)).getText().toString());

        // Next opens a dialog; its negative button is the choice that leads to clas_captura.
        info.findViewById(R.id.btnSiguiente).performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        // getNextStartedActivity consumes the intent, so each one is read once and reused, extras
        // included, to build the next screen.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(clas_captura.class.getName(), next.getComponent().getClassName());

        clas_captura captura = Robolectric.buildActivity(clas_captura.class, next).setup().get();
        // Each spinner holds exactly the 2 rows seeded for it, with no placeholder entry.
        assertEquals(2, ((Spinner) captura.findViewById(R.id.spinnerempaque)).getCount());
        assertEquals(2, ((Spinner) captura.findViewById(R.id.spinnercorte)).getCount());
        assertEquals(2, ((Spinner) captura.findViewById(R.id.spinnertipofruta)).getCount());
        ((Spinner) captura.findViewById(R.id.spinnerempaque)).setSelection(1);
        ((Spinner) captura.findViewById(R.id.spinnercorte)).setSelection(1);
        ((EditText) captura.findViewById(R.id.txtplacas)).setText("abc123");
        ((EditText) captura.findViewById(R.id.txtchofer)).setText("Juan Perez");
        captura.findViewById(R.id.btnSiguiente2).performClick();
        ReciboAux recibo = db.getReciboAux(0);
        // Typed as abc123, the plates are expected back upper-cased.
        assertEquals("ABC123", recibo.getPlacas());
        assertEquals("Juan Perez", recibo.getChoferTransporte());
        // Position 1 of each spinner is Empacadora Norte, id 2, and Cortes Diaz, id 3.
        assertEquals(2, recibo.getId_empaque());
        assertEquals(3, recibo.getId_cosechadora());
        next = shadowOf(captura).getNextStartedActivity();
        assertEquals(clas_cajas.class.getName(), next.getComponent().getClassName());

        clas_cajas cajas = Robolectric.buildActivity(clas_cajas.class, next).setup().get();
        ((EditText) cajas.findViewById(R.id.txtcantidad1)).setText("12");
        ((EditText) cajas.findViewById(R.id.eTConfirmarCajas)).setText("13");
        ((EditText) cajas.findViewById(R.id.txtpeso1)).setText("20");
        // First pass: 12 boxes against a confirmation of 13 must not move on.
        cajas.findViewById(R.id.btnSiguiente3).performClick();
        // Advances the paused main-looper clock by 2 s, so any step clas_cajas posts with a delay
        // up to that has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(cajas).getNextStartedActivity());

        ((EditText) cajas.findViewById(R.id.eTConfirmarCajas)).setText("12");
        ((EditText) cajas.findViewById(R.id.txtpeso1)).setText("60");
        // Second pass: the counts agree at 12, but a weight of 60 is still refused.
        cajas.findViewById(R.id.btnSiguiente3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(cajas).getNextStartedActivity());
        // The saved count is still 10, not the 12 typed, so the refused pass did not store the
        // count.
        assertEquals(Integer.valueOf(10), db.getReciboAux(0).getCajas1());

        ((EditText) cajas.findViewById(R.id.txtpeso1)).setText("20");
        // Third pass: 12 boxes with a weight of 20 is accepted, stored and followed by the move to
        // clas_imprimir.
        cajas.findViewById(R.id.btnSiguiente3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Integer.valueOf(12), db.getReciboAux(0).getCajas1());
        // Compared with a tolerance because the approximate weight is read back as a double.
        assertEquals(0.24, db.getReciboAux(0).getPesoaproximado(), 1e-9);
        next = shadowOf(cajas).getNextStartedActivity();
        assertEquals(clas_imprimir.class.getName(), next.getComponent().getClassName());

        clas_imprimir imprimir = Robolectric.buildActivity(clas_imprimir.class, next).setup().get();
        // Enabling GPS on the shadowed system manager before the click means the button's request
        // is made against an enabled provider.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        imprimir.findViewById(R.id.btnUbicar).performClick();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(19.41);
        location.setLongitude(-102.05);
        // Delivers the fix to listeners registered on the shadowed manager; idling then runs any
        // callbacks they posted to the main looper.
        shadowOf(locations).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        // Read straight from the recibos table, because only the stored latitude is checked:
        // getString returns "19.41" for the value set above.
        android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT Latitud, Longitud FROM recibos WHERE IdRecibo = 0", null);
        assertTrue(c.moveToFirst());
        assertEquals("19.41", c.getString(0));
        c.close();
    }

    @Test
    public void bicopendienteClosesTheRecordAndReturnsHome() {
        clas_info info = info();
        // Pending opens a dialog whose positive button closes the record.
        info.findViewById(R.id.btnPendiente).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // The stored status of receipt 0 is compared with the enum's stored value.
        assertEquals(RecordStatus.CLOSED.getValue(), db.getStatus(0));
        Intent home = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly these two, so any other flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // The screen must finish itself after starting MainActivity.
        assertTrue(info.isFinishing());
    }

    @Test
    public void cancellingARecordWithNothingChosenAsksToConfirmAndNumbersIt() {
        // Zeroing the packing, harvester and fruit-type ids leaves the record with nothing chosen,
        // the case this test covers.
        db.getWritableDatabase().execSQL("UPDATE recibos SET Id_empaque = 0, Id_cosechadora = 0, Id_tipofruta = 0");
        clas_info info = info();
        info.findViewById(R.id.btnCancelar).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // ConfirmDialog goes under a hidden tag, ""
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) info.getSupportFragmentManager().findFragmentByTag("");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button's listener posted before the count and the next start are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one record is expected after the cancellation.
        assertEquals(1, db.countRecords());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
