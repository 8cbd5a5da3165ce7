/*
 * Tests the Bluetooth manager against a Robolectric Activity and a real DatabaseHelper. setUp
 * saves the parameters and one registro, and its id, recibo, links each product to that row. One
 * test picks a paired device from the chooser dialog. The other feeds a line through the input
 * stream and checks that its values are stored in the receipt row.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;

import com.example.itsystems.projectsicoamovil.DatabaseHelper;
import com.example.itsystems.projectsicoamovil.Models.ProductRecord;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class BicoBluetoothManagerTest {

    private Activity activity;
    private DatabaseHelper db;
    private int recibo;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // BLUETOOTH_CONNECT is granted so the manager may query paired devices on newer platform
        // levels.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, "");
        db = new DatabaseHelper(activity);
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        db.saveRegistro("12B34567", "2026-12-12", 2, 5, 1, null, "M", "F1", 1, "SAG45678901234", "12345678901234", "Productor",
                "nota", 8, 1, 1, 4, 0, 0.0, 10, 20.0, 0.2, 1, "Tecnico", 1, "", "", "08:00", "12B34567", "Corte", "Empaque",
                "Bico", "", "", 0);
        // The id is read right after the save, so it belongs to the registro just written.
        recibo = db.getIdRegistro();
    }

    private static ProductRecord product(int recibo) {
        return new ProductRecord(recibo, 0, "Ticket", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, 0, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void aPairedDeviceIsChosenAndTheConnectionStopsAtItsHiddenServiceId() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The shadow adapter reports a single bonded device and reports itself as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BicoBluetoothManager manager = new BicoBluetoothManager(activity, product(recibo));
        manager.selectDevice();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        ListView devices = choose.getListView();
        // A BluetoothDevice's string form is its address, so the first list item shows the paired
        // device's address.
        assertEquals("00:11:22:33:44:55", devices.getAdapter().getItem(0).toString());
        // The click's work is posted to the main looper, which must be idled before the manager's
        // device field is set.
        shadowOf(devices).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(device, manager.device);
        // UUID.fromString("") refuses the hidden service id, so no socket is made
        assertNull(manager.socket);
    }

    @Test
    public void aReadingTheSocketDeliversIsSavedToTheReceipt() throws Exception {
        BicoBluetoothManager manager = new BicoBluetoothManager(activity, product(recibo));
        // The stream holds one line; its first field, 14, and its second, 250.5, are the values
        // later found in Cajas1 and Kilos.
        manager.input = new ByteArrayInputStream("14|250.5|12/12/2026|10:30|19.41,-102.05|1.5\n".getBytes(StandardCharsets.UTF_8));
        manager.startListening();
        // The loop waits up to 50 rounds of 20 ms, about one second, idling the main looper each
        // round, and stops early once Cajas1 reads 14.
        for (int i = 0; i < 50 && db.getReciboAux(recibo).getCajas1() != 14; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(14), db.getReciboAux(recibo).getCajas1());
        // Kilos is read straight from the recibos table by the receipt id; the assertion expects
        // the text "250.5".
        android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT Kilos FROM recibos WHERE IdRecibo = ?", new String[]{String.valueOf(recibo)});
        assertTrue(c.moveToFirst());
        assertEquals("250.5", c.getString(0));
        c.close();
    }
}
