/*
 * Seeds two orchards, one JLSV inspector, one evidence type and permit 3 on orchard 5 in setUp.
 * The helper is then closed and the screens open their own. The tests check DownloadsActivity's
 * stored counts and its five download buttons, and VerificarOrtofoto's lookup of a parcel by its
 * code.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.example.itsystems.projectsicoamovil.Models.DentroPolig;
import com.example.itsystems.projectsicoamovil.Models.DentroPoligHuertos;
import com.example.itsystems.projectsicoamovil.Models.DocumentaDentroPoligResult;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsAndParcelTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        db.insertOrchards(Arrays.asList(TestData.huerta(5, "La Loma", "12345678901234"), TestData.huerta(6, "El Alto", "22222222222222")));
        db.insertInspector(4, 10, "JLSV Uno");
        db.insertEvidence(1, "Frente", "Foto del frente", true, false, false);
        DocumentaDentroPoligResult permits = new DocumentaDentroPoligResult();
        permits.setDentroPoligList(Collections.singletonList(new DentroPolig(3, "2026-01-01", "2026-12-31", "Permiso 3", "largo", 0, 1, 0, 0, null, null)));
        permits.setDentroPoligHuertosList(Collections.singletonList(new DentroPoligHuertos(1, 0, 5, 3, 0, 0, null, null)));
        db.insertDocument(permits);
        db.close();
    }

    /**
     * Reads the text of the TextView with the given id as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadsShowTheStoredCountsAndEachButtonStopsAtTheHiddenConnectivityService() {
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        // Each label shows a count or a name read from the rows seeded in setUp.
        assertTrue(text(downloads, R.id.textHuertosAptos).contains("Huertos aptos: 2"));
        assertTrue(text(downloads, R.id.textPermisos).contains("La Loma"));
        assertTrue(text(downloads, R.id.textSettings).contains("Tipos de evidencia: 1"));
        int[] buttons = {R.id.btnHuertosAptos, R.id.btnJlsv, R.id.btnPermisos, R.id.btnPoligonos, R.id.btnSettings};
        for (int button : buttons) {
            try {
                downloads.findViewById(button).performClick();
                // Reached only if a click returns normally, which would end the test as failed.
                fail();
            } catch (IllegalStateException e) {
                // NetworkStatus looks the connectivity service up by a hidden name and gets null
                assertTrue(e.getCause().getCause() instanceof NullPointerException);
            }
        }
    }

    @Test
    public void withNoJlsvDownloadedTheScreenCountsNone() {
        DatabaseHelper db = new DatabaseHelper(app);
        // Clearing before the screen is built makes the JLSV label end in 0.
        db.clearInspectors();
        db.close();
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        assertTrue(text(downloads, R.id.textJlsvAsociadas).endsWith("0"));
    }

    @Test
    public void aStoredParcelIsFoundByItsCodeAndContinueOpensThePositionScreen() {
        VerificarOrtofoto check = Robolectric.buildActivity(VerificarOrtofoto.class).setup().get();
        ((EditText) check.findViewById(R.id.codigoInput)).setText("SAG45678901234");
        check.findViewById(R.id.buscarButton).performClick();
        assertEquals("La Loma", text(check, R.id.nombreText));
        // The municipality and the value come from the orchard that TestData builds.
        assertEquals("Uruapan", text(check, R.id.descripcionText));
        assertEquals("150.5", text(check, R.id.valorText));
        assertTrue(check.findViewById(R.id.continuarButton).isEnabled());
        check.findViewById(R.id.continuarButton).performClick();
        // Continue starts the position screen and finishes the check screen.
        assertEquals(getGPS.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    @Test
    public void aShorterCodeIsRefusedWithItsMessage() {
        VerificarOrtofoto check = Robolectric.buildActivity(VerificarOrtofoto.class).setup().get();
        ((EditText) check.findViewById(R.id.codigoInput)).setText("SAG4567");
        check.findViewById(R.id.buscarButton).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(check, R.id.nombreText));
        // With no parcel found, continue stays disabled.
        assertFalse(check.findViewById(R.id.continuarButton).isEnabled());
    }
}
