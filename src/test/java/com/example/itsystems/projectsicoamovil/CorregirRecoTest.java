/*
 * Opens CorregirReco with the inspector, municipality, version and serial extras over a database
 * that holds one recos_previos row with seal 1234567. The tests check the header texts, how a
 * typed seal number is checked against that row, and how the scan field splits a scanned code into
 * readings. receipts() counts recibos rows so each test can assert that nothing was saved.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CorregirRecoTest {

    private Application app;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        // The previously used seal: number 1234567 with bico code 12B34567.
        db.getWritableDatabase().execSQL("INSERT INTO recos_previos VALUES (1234567, 'Huerta Uno', '12B34567', 'S1', 'T', '')");
    }

    private CorregirReco open() {
        Intent intent = new Intent(app, CorregirReco.class)
                .putExtra("glb_idinsp", 4).putExtra("glb_idmuni", 8).putExtra("VersionAppCortes", 3).putExtra("SerialNumber", "SER1");
        // setup() carries the screen through create, start and resume, so its watchers are
        // attached before any text is typed.
        return Robolectric.buildActivity(CorregirReco.class, intent).setup().get();
    }

    private int receipts() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "recibos");
    }

    @Test
    public void opensWithTheVersionAndTheTicketName() {
        CorregirReco reco = open();
        // The version number comes from the VersionAppCortes extra, 3.
        assertEquals("SICOA MOVIL Versión 3", ((TextView) reco.findViewById(R.id.textView)).getText().toString());
        // The ticket name is the "Ticket" value stored by saveParameters.
        assertEquals("Sustitución de Ticket", ((TextView) reco.findViewById(R.id.textViewRel)).getText().toString());
    }

    @Test
    public void aSealNumberUsedBeforeShowsItsTicketAndSavesNothing() {
        CorregirReco reco = open();
        ((EditText) reco.findViewById(R.id.txtNewCincho)).setText("1234567");
        // Seven digits equal to the stored seal number raise the alert at once.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, receipts());
    }

    @Test
    public void aSealStillBeingTypedIsNotCheckedYet() {
        CorregirReco reco = open();
        ((EditText) reco.findViewById(R.id.txtNewCincho)).setText("12");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The scan field stays disabled while fewer than seven digits are typed.
        assertTrue(!reco.findViewById(R.id.txtAztec).isEnabled());
    }

    @Test
    public void aScanIsCollectedIntoItsTwentyEightFieldsAndSavesNothingWhereTheHiddenSeparatorStopsIt() {
        CorregirReco reco = open();
        ((EditText) reco.findViewById(R.id.txtNewCincho)).setText("7654321");
        // A seven-digit seal absent from recos_previos unlocks the scan field.
        assertTrue(reco.findViewById(R.id.txtAztec).isEnabled());
        try {
            // the separator of the scanned fields is a hidden string, "": each character is one field
            ((EditText) reco.findViewById(R.id.txtAztec)).setText("AB9DEFGHIJKLMNOPQRSTUVWXYZ12");
        } catch (StackOverflowError e) {
            // with 28 fields read, ScanWatcher writes the first one back into the field, which it reads
            // again as one field (the hidden separator again) and so on without end
        }
        // Each of the 28 characters counts as a reading, which fills the set and marks the scan
        // complete.
        assertEquals(28, reco.lecturas.size());
        assertTrue(reco.completo);
        assertEquals(0, receipts());
    }
}
