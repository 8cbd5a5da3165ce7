/*
 * Robolectric tests of the path from login through the welcome screen to the start options and the
 * update screen. setUp stores one polygon file name, creates that file in the app's files
 * directory and grants permissions. welcome() then stores user 17 with a given expiration, logs in
 * through MainActivity and builds claas_bienvenido from the intent that the login started. Each
 * test clicks a welcome button and checks which activity starts next, or that none does. The last
 * two tests follow the download path until ApiClient or the connectivity lookup throws, and check
 * which stored tables survive.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.api2.ApiClient;

import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.NombreArchivoXMunicipio;
import com.example.itsystems.projectsicoamovil.Models.User;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        app = RuntimeEnvironment.getApplication();
        DatabaseHelper db = new DatabaseHelper(app);
        // One file-name row naming poligono.js, matched by the file created below.
        db.insertFileNames(Collections.singletonList(new NombreArchivoXMunicipio(1, 8, "poligono.js", 0, 0, null, null)));
        db.close();
        // the polygon file the list names is in the local cache
        assertTrue(new File(app.getFilesDir(), "poligono.js").createNewFile());
        // the permissions the welcome screen checks are named by hidden strings
        shadowOf(app).grantPermissions("");
    }

    /**
     * The expiration is stored as text in config and read back by the welcome screen when Comenzar
     * is clicked.
     */
    private claas_bienvenido welcome(String expiration) {
        DatabaseHelper db = new DatabaseHelper(app);
        TestData.storeUser(db, 17, expiration);
        db.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.txtUsuario)).setText("inspector1");
        ((EditText) main.findViewById(R.id.txtPassword)).setText("secreto");
        // The login must start claas_bienvenido and nothing else; the assertion below fails on any
        // other screen.
        main.findViewById(R.id.btnEntrar).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(claas_bienvenido.class.getName(), next.getComponent().getClassName());
        // Building the welcome screen from the login's own intent carries over whatever extras the
        // login put in it.
        return Robolectric.buildActivity(claas_bienvenido.class, next).setup().get();
    }

    @Test
    public void welcomeShowsTheUserAndComenzarOpensTheStartOptions() {
        // A far-future expiration passes the check on Comenzar.
        claas_bienvenido welcome = welcome("2099-12-31");
        assertEquals("inspector1", ((TextView) welcome.findViewById(R.id.TxtViewNombre)).getText().toString());
        assertEquals("2099-12-31", ((TextView) welcome.findViewById(R.id.TxtViewFecha)).getText().toString());
        welcome.findViewById(R.id.btnComenzar).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(StartOpts.class.getName(), next.getComponent().getClassName());

        StartOpts opts = Robolectric.buildActivity(StartOpts.class, next).setup().get();
        // Buttons and screens are parallel arrays: clicking button i must start screen i.
        int[] buttons = {R.id.btnBico, R.id.btnDescargas, R.id.btnVerificar, R.id.btnCorregir};
        Class<?>[] screens = {class_bico.class, DownloadsActivity.class, VerificarOrtofoto.class, CorregirReco.class};
        for (int i = 0; i < buttons.length; i++) {
            opts.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // latest click.
            assertEquals(screens[i].getName(), shadowOf(opts).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anExpiredUserIsRefused() {
        // A past expiration makes Comenzar show a dialog and start no activity.
        claas_bienvenido welcome = welcome("2020-01-31");
        welcome.findViewById(R.id.btnComenzar).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void comenzarWithoutAStoredUserGoesNowhere() {
        claas_bienvenido welcome = welcome("2099-12-31");
        DatabaseHelper db = new DatabaseHelper(app);
        // The user id is overwritten after the welcome screen exists, so only the Comenzar check
        // sees the missing user.
        TestData.config(db, DatabaseHelper.KEY_USER_ID, "0");
        db.close();
        welcome.findViewById(R.id.btnComenzar).performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aLoginStoresTheUserAndTheUpdateScreenKeepsItsTablesWhenTheDownloadsStop() {
        claas_bienvenido welcome = welcome("2099-12-31");
        DatabaseHelper db = new DatabaseHelper(app);
        TestData.config(db, DatabaseHelper.KEY_USER_ID, "0");
        // A packing row stored before the sync; the last assertion checks that it survives the
        // failed downloads.
        db.insertEmpaques(Collections.singletonList(new Empaques(1, "Caja", 1)));
        welcome.user = new User(17, "Inspector", 8, "secreto", "inspector1");
        // an inspector list of an earlier download; with none stored, this one is downloaded again and that fails
        welcome.inspectors = Collections.singletonList(new InspectorJLSVFisica(3, 10, "JLSV anterior"));
        // run() rather than start() keeps the sync on the test thread, so its results can be
        // asserted right after.
        new WelcomeSyncThread(welcome).run();
        assertNull(welcome.inspectors);
        assertNull(db.getInspectoresJlsv());
        // The sync stores the id of welcome.user, 17, in place of the 0 written above.
        assertEquals(Integer.valueOf(17), db.getStoredUserId());

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(clas_actualizar.class.getName(), next.getComponent().getClassName());
        try {
            ApiClient.getInstance().init(app, "inspector1", "secreto");
            fail();
        } catch (IllegalArgumentException e) {
            // as at the login: Retrofit refuses the hidden base URL, "", so ApiClient has no client to ask
        }
        int[] tasks = {0};
        // Each AsyncTask is counted and run inline, so the update screen's tasks finish before the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks[0]++;
            task.run();
        });
        clas_actualizar update = Robolectric.buildActivity(clas_actualizar.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the counts and the downloads
        assertEquals(2, tasks[0]);
        // With no client to ask, the counts view shows the connection-error text instead of
        // counts.
        assertEquals(app.getString(R.string.connection_error_msg), ((TextView) update.findViewById(R.id.txtConteos)).getText().toString());
        // The failed downloads leave the packing table as it was.
        assertEquals(Collections.singletonList("Caja"), db.getEmpaques(""));
        db.close();
    }

    @Test(expected = IllegalStateException.class)
    public void actualizarStopsAtTheConnectivityServiceItLooksUpByAHiddenName() {
        Activity welcome = welcome("2099-12-31");
        // getSystemService("") answers null, so isNetworkAvailable throws inside the click handler
        welcome.findViewById(R.id.btnActualizar).performClick();
    }
}
