/*
 * Tests the evidence screens for one receipt stored in setUp: the list of evidence types with the
 * photos taken, the full-image view and Up from it, deleting a photo, the camera screen, and
 * MediaStorage's stamping and saving. storePhoto adds two evidence types, saves a photo row for
 * the second one and creates its empty file, so the list and delete find a real file. A shadow
 * supplies Up navigation for the one test that needs it, and NATIVE graphics mode lets the stamped
 * bitmap's pixels be read.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.itsystems.projectsicoamovil.Models.Coordinates;
import com.example.itsystems.projectsicoamovil.Models.Huerta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import app.util.DateUtils;
import app.util.MediaStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EvidenceTest {

    private Application app;
    private DatabaseHelper db;
    /**
     * Id of the receipt stored in setUp, which every screen and query here uses.
     */
    private int recibo;
    /**
     * Set by storePhoto to the file path reported by the photo's evidence item.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(app);
        db.saveParameters(false, ":", "|", "Ticket", "B", false, false, false, true, true);
        recibo = TestData.storeReceipt(db, "12B34567");
    }

    private EvidenciaListActivity list() {
        // EvidenciaListActivity reads the receipt under a hidden key, ""
        Intent intent = new Intent(app, EvidenciaListActivity.class).putExtra("", new Huerta(recibo));
        // The list must be visible so the RecyclerView lays out its rows; the idle then runs any
        // posted work.
        EvidenciaListActivity activity = Robolectric.buildActivity(EvidenciaListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void storePhoto() throws Exception {
        db.insertEvidence(1, "Frente", "Foto del frente", true, false, false);
        db.insertEvidence(2, "Carga", "Foto de la carga", true, false, false);
        long row = db.saveRecord(2, "foto1.jpg", "19.4", "-99.1", 1, recibo, 3);
        // The path comes from the item for type 2, the second in the list, which holds the saved
        // file name.
        photo = new File(db.getEvidencias(app, recibo).get(1).getImagenPath(app));
        photo.getParentFile().mkdirs();
        // An empty file is enough: the list and delete only need it to exist.
        assertTrue(photo.createNewFile());
        assertTrue(row > 0);
    }

    private static View row(EvidenciaListActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns only rows already laid out, so list() must have
        // made the screen visible.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheEvidenceTypesWithThePhotosTaken() throws Exception {
        storePhoto();
        EvidenciaListActivity activity = list();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Carga", ((TextView) row(activity, 1, R.id.txtTitulo)).getText().toString());
        // Row 1 has a photo and row 0 has none, so they show the taken and pending texts.
        assertEquals(app.getString(R.string.evidencia_tomada), ((TextView) row(activity, 1, R.id.txtEstado)).getText().toString());
        assertEquals(app.getString(R.string.evidencia_pendiente), ((TextView) row(activity, 0, R.id.txtEstado)).getText().toString());

        row(activity, 1, R.id.imgEvidencia).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(photo.getPath(), full.getStringExtra(""));
        Robolectric.buildActivity(FullImageActivity.class, full).setup();

        row(activity, 0, R.id.btnCapturar).performClick();
        // Capturing starts the camera screen for a result, so the receipt's new photo can come
        // back to the list.
        assertEquals(CameraViewActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The activity manager's part of Up, which Robolectric leaves out: the screen finishes, and a parent of the standard launch mode is replaced by a new one. */
    @Implements(Activity.class)
    public static class ShadowUpNavigation extends ShadowActivity {
        @RealObject private Activity source;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) throws Exception {
            // Only a standard-mode parent gets a new instance; any other launch mode keeps the one
            // already open.
            if (source.getPackageManager().getActivityInfo(upIntent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                source.startActivity(upIntent);
            }
            source.finish();
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowUpNavigation.class)
    public void upOnTheFullImageReturnsToTheListAsItWas() throws Exception {
        storePhoto();
        EvidenciaListActivity activity = list();
        row(activity, 1, R.id.imgEvidencia).performClick();
        FullImageActivity image = Robolectric.buildActivity(FullImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(image).clickMenuItem(android.R.id.home));
        assertTrue(image.isFinishing());
        // No activity was started, so by the shadow the parent's launch mode is not the standard
        // one, and the open list is left as it was.
        assertNull(shadowOf(image).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        // No evidence types are stored for this test, so the list has no rows.
        EvidenciaListActivity activity = list();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.evidencia_empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void deleteAsksThenRemovesThePhotoRowAndFile() throws Exception {
        storePhoto();
        EvidenciaListActivity activity = list();
        row(activity, 1, R.id.btnEliminar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming deletes; the idle lets any posted work finish before the file and the row are
        // checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        // The evidence type stays in the list, with its photo name cleared to null.
        assertEquals(null, db.getEvidencias(app, recibo).get(1).getImagenName());
    }

    @Test
    public void theCameraStopsAtTheCameraServiceItLooksUpByAHiddenName() {
        Intent intent = new Intent(app, CameraViewActivity.class).putExtra("", recibo);
        CameraViewActivity camera = Robolectric.buildActivity(CameraViewActivity.class, intent).setup().get();
        try {
            camera.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
            fail();
        } catch (NullPointerException e) {
            // getSystemService("") answers null for the camera manager
        }
    }

    /**
     * Registers a camera with default characteristics and opens it on the main looper. The idle
     * runs onOpened, and the one-element array carries the device out of the callback.
     */
    private CameraDevice openedDevice(String id) {
        CameraManager manager = app.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraDevice[] opened = new CameraDevice[1];
        try {
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override public void onOpened(CameraDevice device) { opened[0] = device; }
                @Override public void onDisconnected(CameraDevice device) { }
                @Override public void onError(CameraDevice device, int error) { }
            }, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return opened[0];
    }

    private static boolean closed(CameraDevice device) {
        try {
            // Any exception here is taken to mean the device was closed.
            device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Test
    public void theCameraIsReleasedWhenTheScreenPausesAndWhenItFailsToOpen() {
        Intent intent = new Intent(app, CameraViewActivity.class).putExtra("", recibo);
        org.robolectric.android.controller.ActivityController<CameraViewActivity> controller = Robolectric.buildActivity(CameraViewActivity.class, intent).setup();
        CameraViewActivity camera = controller.get();
        CameraDevice device = openedDevice("0");
        // The device is set on the screen directly, as if it had been opened there.
        camera.cameraDevice = device;
        controller.pause();
        assertTrue(closed(device));
        // Pausing both closes the device and clears the field.
        assertNull(camera.cameraDevice);
        controller.resume();

        // an error before onOpened stored a device closes the one it reports
        CameraDevice failed = openedDevice("1");
        new CameraStateCallback(camera).onError(failed, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        assertTrue(closed(failed));
    }

    @Test
    public void aPhotoNameCarriesTheHourOfTheDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now 14 o'clock
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // The offset is 14 minus the UTC hour: at 9 UTC it is GMT+5, at 23 UTC it is GMT-9,
            // and the hour there is 14 either way.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
            Calendar now = Calendar.getInstance();
            // Day, month and year are joined without padding, read in the zone just set.
            String day = "" + now.get(Calendar.DATE) + (now.get(Calendar.MONTH) + 1) + now.get(Calendar.YEAR);
            assertTrue(DateUtils.timestampNow().startsWith(day + "14"));
        } finally {
            // Restores the default zone so the other tests are not affected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void savingAStampedPhotoStoresTheFileAndItsRow() throws Exception {
        // bytes that are no image give no photo to stamp
        assertNull(MediaStorage.decodeAndDrawText(new byte[]{1, 2, 3}, "La Loma"));
        // a write that fails once the file is open hands back no path
        Bitmap recycled = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        try {
            MediaStorage.saveBitmap(app, recycled, "parcial", null);
            fail();
        } catch (IllegalStateException e) {
            // Bitmap.compress refuses a recycled bitmap
        }

        Bitmap shot = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The first stamp line is drawn near the top left of the dark gray 200 by 120 image.
        Bitmap stamped = MediaStorage.decodeAndDrawText(jpeg.toByteArray(), "12/12/2026\nLa Loma");
        boolean white = false;
        // Searches a 100 by 50 region for a pure white pixel left by the stamp, stopping at the
        // first one found.
        for (int x = 20; x < 120 && !white; x++) {
            for (int y = 10; y < 60 && !white; y++) {
                white = stamped.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(white);

        Intent intent = new Intent(app, CameraViewActivity.class).putExtra("", recibo);
        CameraViewActivity camera = Robolectric.buildActivity(CameraViewActivity.class, intent).setup().get();
        // The screen's fields are set directly, so saving needs neither a preview nor a capture.
        camera.capturedBitmap = stamped;
        camera.location = new Coordinates(19.41, -102.05);
        camera.sourceId = 2;
        camera.cropY = recibo;
        camera.findViewById(R.id.btn_save).performClick();
        assertTrue(camera.isFinishing());
        android.database.Cursor c = db.getReadableDatabase().rawQuery("SELECT NombreArchivo, Latitud FROM fotos WHERE IdRecibo = ?", new String[]{String.valueOf(recibo)});
        assertTrue(c.moveToFirst());
        // The latitude is stored as text from the coordinates, 19.41.
        assertEquals("19.41", c.getString(1));
        // MediaStorage.saveBitmap writes it into the folder of a hidden name, ""
        assertTrue(new File(MediaStorage.getExternalPath(app, "") + c.getString(0)).exists());
        c.close();
        // -1 is Activity.RESULT_OK, the result the list receives back.
        assertEquals(-1, shadowOf(camera).getResultCode());
    }
}
