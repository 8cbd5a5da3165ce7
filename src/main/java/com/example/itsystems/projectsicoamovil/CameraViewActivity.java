/*
 * Runs a camera screen on camera2. It opens the first camera id, streams a repeating preview into
 * a TextureView and, on a button press, captures one JPEG still. It stamps the still with the date
 * and GPS coordinates, shows it in an ImageView, and on save returns a result to its caller.
 * Control goes onCreate, then openCamera (from onResume or the surface listener), then
 * CameraStateCallback.onOpened, startPreview, onConfigured and updatePreview; takePicture opens a
 * second session whose ImageReader listener fills capturedBitmap, after which
 * PreviewCaptureCallback restarts the preview and posts ShowPreviewTask. The background
 * HandlerThread started in onResume and stopped in onPause carries the capture and image
 * callbacks. location comes from the getGPS activity result or the locationListener.
 */
package com.example.itsystems.projectsicoamovil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.location.Location;
import android.location.LocationListener;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import strings.StringDecoder;
import errors.HandledException;
import settings.AppSettings;
import app.location.TextHelper;
import app.util.MediaStorage;

public class CameraViewActivity extends AppCompatActivity {
    /**
     * Maps Surface rotation constants to JPEG_ORIENTATION degrees, and takePicture looks it up
     * with lastOrientation. For example, lastOrientation 1 is Surface.ROTATION_90, which gives 0
     * degrees, and lastOrientation 0 gives 90.
     */
    private static final SparseIntArray ORIENTATIONS;
    private final int initialState;
    private String title;
    /**
     * Created and enabled in onResume, then disabled and set to null in onPause, so it exists only
     * while the activity is resumed.
     */
    OrientationEventListener orientationListener;
    /**
     * Set by CameraStateCallback.onOpened and set to null by its onError and by onPause; every
     * camera call in this class dereferences it.
     */
    protected CameraDevice cameraDevice;
    /**
     * Bound to backgroundThread's looper. The image-available listener, the still capture and the
     * repeating preview request deliver their callbacks here. It is null from onPause until the
     * next onResume.
     */
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;
    /**
     * The first entry of getCameraIdList, chosen in openCamera and used for both
     * getCameraCharacteristics and openCamera.
     */
    private String cameraId;
    /**
     * Assigned in startPreview's onConfigured callback; updatePreview issues the repeating request
     * on it.
     */
    protected CameraCaptureSession captureSession;
    private int initialCount;
    /**
     * When called, it replaces location with the latitude and longitude it is given.
     */
    LocationListener locationListener;
    /**
     * Rotation index 0 to 3 written by the orientation listener in onResume and used as the
     * ORIENTATIONS key when a still is captured.
     */
    private int lastOrientation;
    /**
     * null until the getGPS result or the locationListener supplies coordinates, and reset to null
     * by the close button. The image listener stamps text and creates capturedBitmap only while it
     * is non-null, and SaveClickListener reads its latitude and longitude.
     */
    com.example.itsystems.projectsicoamovil.Models.Coordinates location;
    /**
     * The CameraStateCallback passed to CameraManager.openCamera; it writes cameraDevice back into
     * this activity.
     */
    private final CameraDevice.StateCallback stateCallback;
    final CameraCaptureSession.CaptureCallback captureCallback;
    /**
     * Written by the image listener in takePicture and recycled and set to null by clearPreview.
     * Its null state decides what the home button does and whether save shows a toast.
     */
    Bitmap capturedBitmap;
    /**
     * sourceId, cropX, cropY and pictureMode are int extras read in onCreate, each defaulting to 0
     * when missing. SaveClickListener stores sourceId, cropX and cropY in the database row and
     * returns pictureMode in the result, and the image listener uses cropY as the record key.
     */
    int sourceId;
    ImageView previewImage;
    Button saveButton;
    Button closeButton;
    /**
     * Built with TEMPLATE_PREVIEW in startPreview and reused by updatePreview for the repeating
     * request.
     */
    protected CaptureRequest.Builder requestBuilder;
    TextureView.SurfaceTextureListener surfaceTextureListener;
    TextureView textureView;
    /**
     * The first SurfaceTexture output size reported in openCamera. startPreview sizes the texture
     * buffer from it, so openCamera must have set it before the device opens.
     */
    private Size previewSize;
    Button takePictureButton;
    int cropX;
    int cropY;
    int pictureMode;

    static {
        // Filled once, when the class loads, with the four Surface rotations.
        ORIENTATIONS = new SparseIntArray();
        try {
            ORIENTATIONS.append(Surface.ROTATION_0, 90);
            ORIENTATIONS.append(Surface.ROTATION_90, 0);
            ORIENTATIONS.append(Surface.ROTATION_180, 270);
            ORIENTATIONS.append(Surface.ROTATION_270, 180);
        } catch (HandledException e) {
        }
    }

    /**
     * Only builds listeners and callbacks. No view or camera work happens until onCreate and
     * onResume run.
     */
    public CameraViewActivity() {
        this.initialState = 1;
        this.initialCount = 23;
        this.location = null;
        this.lastOrientation = 0;
        this.surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    // Opening waits for the surface because startPreview reads
                    // textureView.getSurfaceTexture(); onCreate installs this listener, and
                    // onResume installs it again when the view is not yet available.
                    CameraViewActivity.this.openCamera();
                } catch (HandledException e) {
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false leaves releasing the SurfaceTexture to the app instead of having
                // the view release it.
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        };
        this.stateCallback = new CameraStateCallback(this);
        this.captureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                    TotalCaptureResult result) {
                try {
                    // Calls super first, then restarts the preview session after a completed
                    // capture.
                    super.onCaptureCompleted(session, request, result);
                    CameraViewActivity.this.startPreview();
                } catch (HandledException e) {
                }
            }
        };
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Integer.parseInt("0") is 0, so the else branch runs: latitude takes
                // getLatitude(), and reading then holds getLongitude(), which becomes longitude in
                // the next step.
                double reading = location.getLatitude();
                int check = Integer.parseInt("0");
                double longitude = 1.0;
                String flag = "0";
                int step;
                String flag2;
                double latitude;
                if (check != 0) {
                    step = 11;
                    flag2 = "0";
                    latitude = 1.0;
                } else {
                    double nextReading = location.getLongitude();
                    step = 2;
                    flag2 = "0";
                    latitude = reading;
                    reading = nextReading;
                }
                int factor = 4;
                StringBuilder builder = null;
                int offset = 0;
                CameraViewActivity activity;
                int counter;
                // step is 2 here, so longitude takes the longitude reading and counter starts at
                // 0.
                if (step != 0) {
                    activity = CameraViewActivity.this;
                    longitude = reading;
                    flag2 = "0";
                    counter = 0;
                } else {
                    counter = step + 4;
                    activity = null;
                }
                com.example.itsystems.projectsicoamovil.Models.Coordinates coordinates;
                if (Integer.parseInt(flag2) != 0) {
                    counter += 9;
                    flag = flag2;
                    coordinates = null;
                } else {
                    // flag2 is "0", so the Coordinates are built from the two readings and counter
                    // becomes 8. That nonzero counter makes the next step store them in
                    // activity.location.
                    coordinates = new com.example.itsystems.projectsicoamovil.Models.Coordinates(latitude, longitude);
                    counter += 8;
                }
                if (counter != 0) {
                    activity.location = coordinates;
                    builder = new StringBuilder();
                    flag = "0";
                    counter = 0;
                } else {
                    counter += 8;
                }
                int base;
                if (Integer.parseInt(flag) != 0) {
                    counter += 13;
                    base = 0;
                } else {
                    counter += 10;
                    // flag is "0" here, so base is 26 and offset is 13, and the label key below is
                    // 13 + 26 = 39.
                    base = 26;
                    offset = 13;
                }
                int multiplier = 1;
                int key;
                int seed;
                int modulus;
                if (counter != 0) {
                    key = offset + base;
                    seed = StringDecoder.randomOffset();
                    modulus = seed;
                } else {
                    seed = 1;
                    modulus = 1;
                    key = 1;
                }
                String label = StringDecoder.decodeString(key, seed * 3 % modulus != 0 ? TextHelper.decodeString("", 19) : "");
                if (Integer.parseInt("0") == 0) {
                    // The text is the label, the latitude, a second string from decodeString with
                    // key 5, and the longitude; it stays in this local builder.
                    builder.append(label);
                    builder.append(latitude);
                }
                int divisor;
                if (Integer.parseInt("0") != 0) {
                    divisor = 1;
                    factor = 1;
                } else {
                    multiplier = StringDecoder.randomOffset();
                    divisor = multiplier;
                }
                builder.append(StringDecoder.decodeString(5,
                        multiplier * factor % divisor != 0 ? TextHelper.decodeString("", 66)
                        : "")).append(longitude);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    /**
     * Compares Environment.getExternalStorageState() with two strings from
     * TextHelper.decodeString. A match with the first marks storage as available and writable, a
     * match with the second as available only, and no match leaves both false. Both flags are
     * logged at info level with labels, using a tag from the same decoder.
     */
    private void logStorageState() {
        int check = Integer.parseInt("0");
        StringBuilder builder = null;
        int step = 8;
        String state;
        int stage;
        if (check != 0) {
            state = null;
            stage = 8;
        } else {
            state = Environment.getExternalStorageState();
            stage = 12;
        }
        int factor = 1;
        int seed;
        if (stage != 0) {
            seed = TextHelper.randomOffset();
        } else {
            state = null;
            seed = 1;
        }
        boolean equals = TextHelper.decodeString(seed * 2 % seed != 0 ? TextHelper.decodeString("", 10)
                : "", 118).equals(state);
        boolean available = false;
        boolean writable;
        // equals is called on the literal side, so a null state gives false rather than throwing.
        // Example: a match on the second string gives available = true and writable = false.
        if (equals) {
            writable = true;
            available = true;
        } else {
            int seed2 = TextHelper.randomOffset();
            if (TextHelper.decodeString(seed2 * 3 % seed2 != 0 ? StringDecoder.decodeString(51, "") : "", 3249).equals(state)) {
                writable = false;
                available = true;
            } else {
                writable = false;
            }
        }
        int seed3 = TextHelper.randomOffset();
        String tag;
        if (seed3 * 5 % seed3 == 0) {
            tag = "";
        } else {
            tag = TextHelper.decodeString("", 24);
        }
        int check2 = Integer.parseInt("0");
        int factor2 = 5;
        String flag;
        int stage2;
        if (check2 != 0) {
            flag = "0";
            stage2 = 12;
        } else {
            tag = TextHelper.decodeString(tag, 1);
            flag = "0";
            stage2 = 5;
        }
        if (stage2 != 0) {
            // stage2 is 5 on the branch that runs, so the builder exists before the label and flag
            // pairs are appended.
            builder = new StringBuilder();
            flag = "0";
        }
        int seed4;
        int modulus;
        int multiplier;
        if (Integer.parseInt(flag) != 0) {
            seed4 = 1;
            modulus = 1;
            multiplier = 1;
        } else {
            seed4 = TextHelper.randomOffset();
            modulus = seed4;
            multiplier = 3;
        }
        String label;
        if (seed4 * multiplier % modulus == 0) {
            label = "";
        } else {
            label = TextHelper.decodeString("", 8);
        }
        int stage3;
        String flag2;
        if (Integer.parseInt("0") != 0) {
            stage3 = 14;
            flag2 = "0";
        } else {
            label = TextHelper.decodeString(label, 4);
            flag2 = "0";
            stage3 = 7;
        }
        if (stage3 != 0) {
            // Appends the first label and the available flag; the second label and the writable
            // flag follow further down.
            builder.append(label);
            builder.append(available);
            flag2 = "0";
        }
        int modulus2;
        if (Integer.parseInt(flag2) != 0) {
            modulus2 = 1;
            factor2 = 1;
        } else {
            factor = TextHelper.randomOffset();
            modulus2 = factor;
        }
        String label2;
        if (factor * factor2 % modulus2 != 0) {
            label2 = TextHelper.decodeString("", 69);
        } else {
            label2 = "";
        }
        if (Integer.parseInt("0") == 0) {
            label2 = TextHelper.decodeString(label2, 3);
            step = 12;
        }
        if (step != 0) {
            builder.append(label2);
            builder.append(writable);
        }
        Log.i(tag, builder.toString());
    }

    /**
     * Picks the first camera and its first preview size, then opens the camera or requests
     * permissions. It checks the permissions with ContextCompat.checkSelfPermission, using names
     * that TextHelper.decodeString returns. When the needed ones are granted it opens the camera
     * with stateCallback, whose onOpened starts the preview. Otherwise it requests them with
     * request code 200 and returns at once. It logs at error level before the attempt and again
     * after an open or a CameraAccessException.
     */
    private void openCamera() {
        int seed = TextHelper.randomOffset();
        String service;
        if (seed * 4 % seed != 0) {
            service = StringDecoder.decodeString(98, "");
        } else {
            service = "";
        }
        int check = Integer.parseInt("0");
        int step = 15;
        String flag = "0";
        String flag2;
        int stage;
        if (check != 0) {
            flag2 = "0";
            stage = 15;
        } else {
            service = TextHelper.decodeString(service, 22);
            flag2 = "0";
            stage = 3;
        }
        String[] permissions = null;
        CameraManager cameraManager;
        if (stage != 0) {
            // The service name comes from TextHelper.decodeString; the cast expects the result to
            // be a CameraManager.
            cameraManager = (CameraManager) getSystemService(service);
            flag2 = "0";
        } else {
            cameraManager = null;
        }
        int check2 = Integer.parseInt(flag2);
        int factor = 1;
        int seed2;
        int modulus;
        int multiplier;
        if (check2 != 0) {
            seed2 = 1;
            modulus = 1;
            multiplier = 1;
        } else {
            seed2 = TextHelper.randomOffset();
            modulus = seed2;
            multiplier = 5;
        }
        String tag;
        if (seed2 * multiplier % modulus == 0) {
            tag = "";
        } else {
            tag = TextHelper.decodeString("", 112);
        }
        int check3 = Integer.parseInt("0");
        int factor2 = 4;
        if (check3 != 0) {
            step = 4;
        } else {
            tag = TextHelper.decodeString(tag, 4);
        }
        int seed3;
        int modulus2;
        int multiplier2;
        if (step != 0) {
            seed3 = TextHelper.randomOffset();
            modulus2 = seed3;
            multiplier2 = 5;
        } else {
            seed3 = 1;
            modulus2 = 1;
            multiplier2 = 1;
        }
        // This log runs before any camera work, whether the camera then opens or permissions are
        // requested.
        Log.e(tag,
                TextHelper.decodeString(seed3 * multiplier2 % modulus2 != 0 ? StringDecoder.decodeString(72, "") : "",
                -17));
        int factor3 = 2;
        // break opened jumps past the permission-request code to the closing log, the two return
        // statements skip that log, and a CameraAccessException falls through to it.
        opened: {
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                int check4 = Integer.parseInt("0");
                int index = 0;
                int stage2;
                String flag3;
                if (check4 != 0) {
                    stage2 = 13;
                    flag3 = "0";
                } else {
                    // Takes index 0 of the id list, so at least one camera id is required: an
                    // empty list throws ArrayIndexOutOfBoundsException, which the
                    // CameraAccessException catch does not handle.
                    this.cameraId = cameraIdList[0];
                    stage2 = 7;
                    flag3 = "0";
                }
                CameraCharacteristics cameraCharacteristics;
                if (stage2 != 0) {
                    cameraCharacteristics = cameraManager.getCameraCharacteristics(this.cameraId);
                    flag3 = "0";
                } else {
                    cameraCharacteristics = null;
                }
                StreamConfigurationMap streamConfigurationMap = Integer.parseInt(flag3) != 0 ? null
                        : cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // assert only checks when assertions are enabled; otherwise a null map throws
                // NullPointerException on the next line.
                assert streamConfigurationMap != null;
                Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
                int stage3;
                if (Integer.parseInt("0") != 0) {
                    stage3 = 12;
                } else {
                    // The first size in the order the device reports it; startPreview later
                    // applies it as the texture buffer size.
                    this.previewSize = outputSizes[0];
                    stage3 = 4;
                }
                int seed4;
                CameraViewActivity activity;
                if (stage3 != 0) {
                    seed4 = TextHelper.randomOffset();
                    activity = this;
                } else {
                    activity = null;
                    seed4 = 1;
                }
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED);
                // the comparisons below test for 0.
                int cameraPermission = ContextCompat.checkSelfPermission(activity,
                        TextHelper.decodeString(seed4 * 5 % seed4 != 0 ? StringDecoder.decodeString(53, "")
                        : "", 63));
                String empty = "";
                // Open the camera only when the needed permissions are granted, otherwise request them.
                if (cameraPermission == 0) {
                    // Cases: first or second permission missing leads to a two-permission request.
                    // With both granted, the camera opens when the third is granted, or when the
                    // third is missing but the fourth is granted. With both granted and the third
                    // and fourth both missing, a single permission is requested.
                    int seed5 = TextHelper.randomOffset();
                    if (ContextCompat.checkSelfPermission(this,
                            TextHelper.decodeString(seed5 * 4 % seed5 != 0
                            ? StringDecoder.decodeString(10, "")
                            : "", 6)) == 0) {
                        int seed6 = TextHelper.randomOffset();
                        if (ContextCompat.checkSelfPermission(this,
                                TextHelper.decodeString(seed6 * 3 % seed6 != 0 ? TextHelper.decodeString("", 24)
                                : "", 4)) != 0) {
                            int seed7 = TextHelper.randomOffset();
                            if (ContextCompat.checkSelfPermission(this,
                                    TextHelper.decodeString(seed7 * 2 % seed7 == 0 ? ""
                                    : TextHelper.decodeString("", 19), -12)) != 0) {
                                String[] requested;
                                int stage4;
                                if (Integer.parseInt("0") != 0) {
                                    requested = null;
                                    stage4 = 12;
                                } else {
                                    // stage4 is 8 on the branch that runs, so index stays 0 and
                                    // the one-element array gets its only slot filled.
                                    permissions = new String[1];
                                    stage4 = 8;
                                    requested = permissions;
                                }
                                int seed8;
                                int modulus3;
                                int multiplier3;
                                if (stage4 != 0) {
                                    seed8 = TextHelper.randomOffset();
                                    modulus3 = seed8;
                                    multiplier3 = 5;
                                } else {
                                    seed8 = 1;
                                    modulus3 = 1;
                                    multiplier3 = 1;
                                    index = 1;
                                }
                                permissions[index] = TextHelper.decodeString(seed8 * multiplier3 % modulus3 == 0
                                        ? ""
                                        : TextHelper.decodeString("", 118), 731);
                                // Request code 200 is the one onRequestPermissionsResult checks;
                                // returning here skips the closing log.
                                ActivityCompat.requestPermissions(this, requested, 200);
                                return;
                            }
                        }
                        // A null handler makes CameraStateCallback run on the calling thread's
                        // looper, and the callers here run on the UI thread.
                        cameraManager.openCamera(this.cameraId, this.stateCallback, null);
                        break opened;
                    }
                }
                int stage5;
                String[] requestedBoth;
                if (Integer.parseInt("0") != 0) {
                    stage5 = 14;
                    requestedBoth = null;
                } else {
                    // Two-element request: stage5 is 2, so slot is 0 for the first name, and index
                    // is set to 1 before the second name is written.
                    permissions = new String[2];
                    requestedBoth = permissions;
                    stage5 = 2;
                }
                int seed9;
                int modulus4;
                int multiplier4;
                int slot;
                if (stage5 != 0) {
                    seed9 = TextHelper.randomOffset();
                    modulus4 = seed9;
                    multiplier4 = 4;
                    slot = 0;
                } else {
                    seed9 = 1;
                    modulus4 = 1;
                    multiplier4 = 1;
                    slot = 1;
                }
                String permission;
                if (seed9 * multiplier4 % modulus4 == 0) {
                    permission = "";
                } else {
                    permission = TextHelper.decodeString("", 6);
                }
                int stage6;
                if (Integer.parseInt("0") != 0) {
                    flag = "0";
                    stage6 = 9;
                } else {
                    permission = TextHelper.decodeString(permission, 163);
                    stage6 = 11;
                }
                if (stage6 != 0) {
                    permissions[slot] = permission;
                    flag = "0";
                    permissions = requestedBoth;
                    index = 1;
                }
                int seed10;
                int modulus5;
                if (Integer.parseInt(flag) != 0) {
                    seed10 = 1;
                    modulus5 = 1;
                    factor2 = 1;
                    index = 1;
                } else {
                    seed10 = TextHelper.randomOffset();
                    modulus5 = seed10;
                }
                permissions[index] = TextHelper.decodeString(seed10 * factor2 % modulus5 != 0 ? TextHelper.decodeString("", 22) : empty,
                        6);
                // The same request code 200, so a denial of the first entry here also shows the
                // toast and finishes the activity.
                ActivityCompat.requestPermissions(this, requestedBoth, 200);
                return;
            } catch (CameraAccessException e) {
                // Prints the trace and continues to the closing log; the camera stays closed and
                // cameraDevice stays null.
                e.printStackTrace();
            }
        }
        // Closing log, reached only after openCamera was called or the access exception was
        // caught.
        int seed11 = TextHelper.randomOffset();
        String tag2;
        if (seed11 * 4 % seed11 != 0) {
            tag2 = StringDecoder.decodeString(72, "");
        } else {
            tag2 = "";
        }
        int stage7;
        if (Integer.parseInt("0") != 0) {
            stage7 = 12;
        } else {
            tag2 = TextHelper.decodeString(tag2, 3);
            stage7 = 9;
        }
        int modulus6;
        if (stage7 != 0) {
            factor = TextHelper.randomOffset();
            modulus6 = factor;
        } else {
            modulus6 = 1;
            factor3 = 1;
        }
        Log.e(tag2, TextHelper.decodeString(factor * factor3 % modulus6 == 0 ? "" : TextHelper.decodeString("", 101), 84));
    }

    /**
     * Turns the screen from a shown still back to live preview. It clears and hides previewImage,
     * hides close and save, shows take-picture and the TextureView, and recycles capturedBitmap.
     * This undoes what ShowPreviewTask.run shows.
     */
    final void clearPreview() {
        ImageView view = this.previewImage;
        String flag = "0";
        int check = Integer.parseInt("0");
        String flag2 = "0";
        int step;
        String flag3;
        CameraViewActivity activity;
        if (check != 0) {
            step = 13;
            flag3 = "0";
            activity = null;
        } else {
            // Clearing the ImageView before recycling below keeps it from drawing a recycled
            // bitmap.
            view.setImageBitmap(null);
            activity = this;
            step = 2;
            flag3 = "0";
        }
        if (step != 0) {
            activity.previewImage.setVisibility(View.GONE);
            flag3 = "0";
            step = 0;
        } else {
            step += 12;
        }
        Button button;
        int visibility;
        if (Integer.parseInt(flag3) != 0) {
            step += 9;
            button = null;
            visibility = 0;
        } else {
            button = this.closeButton;
            step += 2;
            flag3 = "0";
            // 8 is the value of View.GONE, so the close button is hidden like the save button that
            // follows.
            visibility = 8;
        }
        if (step != 0) {
            button.setVisibility(visibility);
            button = this.saveButton;
            flag3 = "0";
            step = 0;
        } else {
            step += 10;
        }
        CameraViewActivity activity2;
        if (Integer.parseInt(flag3) != 0) {
            step += 4;
            activity2 = null;
            flag2 = flag3;
        } else {
            button.setVisibility(View.GONE);
            step += 15;
            activity2 = this;
        }
        if (step != 0) {
            // step is nonzero at this point (2 plus 15), so take-picture becomes visible again.
            activity2.takePictureButton.setVisibility(View.VISIBLE);
        } else {
            flag = flag2;
        }
        (Integer.parseInt(flag) != 0 ? null : this.textureView).setVisibility(View.VISIBLE);
        Bitmap bitmap = this.capturedBitmap;
        // recycle frees the pixel memory; setting the field to null then makes
        // onOptionsItemSelected and SaveClickListener see that no shot is pending.
        if (bitmap != null) {
            bitmap.recycle();
            this.capturedBitmap = null;
        }
    }

    /**
     * Builds the live preview. It sizes the texture buffer to previewSize, wraps the texture in a
     * Surface and builds a TEMPLATE_PREVIEW request that targets it, stored in requestBuilder. It
     * then opens a session on that one surface. When the session is configured it stores
     * captureSession and calls updatePreview, which starts the repeating request. It needs
     * cameraDevice and previewSize to be set.
     */
    protected void startPreview() {
        try {
            String flag = "0";
            SurfaceTexture surfaceTexture = this.textureView.getSurfaceTexture();
            assert surfaceTexture != null;
            // The buffer size must match a size the camera can output, which is why previewSize
            // comes from the stream configuration map.
            surfaceTexture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            int check = Integer.parseInt("0");
            String flag2 = "0";
            int step;
            Surface surface;
            String flag3;
            if (check != 0) {
                step = 12;
                flag3 = "0";
                surface = null;
            } else {
                surface = new Surface(surfaceTexture);
                flag3 = "0";
                step = 4;
            }
            CameraViewActivity activity;
            CameraViewActivity target;
            if (step != 0) {
                activity = this;
                target = activity;
                flag3 = "0";
                step = 0;
            } else {
                step += 14;
                surface = null;
                activity = null;
                target = null;
            }
            int stage;
            CaptureRequest.Builder builder;
            if (Integer.parseInt(flag3) != 0) {
                stage = step + 4;
                builder = null;
            } else {
                // Throws NullPointerException if cameraDevice is null; only CameraAccessException
                // is caught here.
                builder = activity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                stage = step + 4;
                flag3 = "0";
            }
            CaptureRequest.Builder previewBuilder;
            if (stage != 0) {
                target.requestBuilder = builder;
                previewBuilder = this.requestBuilder;
                flag3 = "0";
                stage = 0;
            } else {
                stage += 11;
                previewBuilder = null;
            }
            CameraViewActivity owner;
            if (Integer.parseInt(flag3) != 0) {
                stage += 9;
                owner = null;
                flag2 = flag3;
            } else {
                // The request has to target a surface that is part of the session created below,
                // here the only one.
                previewBuilder.addTarget(surface);
                stage += 11;
                owner = this;
            }
            CameraDevice device;
            Surface[] surfaces;
            if (stage != 0) {
                device = owner.cameraDevice;
                surfaces = new Surface[1];
            } else {
                flag = flag2;
                device = null;
                surfaces = null;
            }
            if (Integer.parseInt(flag) == 0) {
                surfaces[0] = surface;
            }
            // A null handler runs these session callbacks on the calling thread's looper.
            device.createCaptureSession(Arrays.asList(surfaces), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    CameraViewActivity activity = CameraViewActivity.this;
                    int check = Integer.parseInt("0");
                    int seed = 1;
                    int step;
                    int key;
                    if (check != 0) {
                        step = 6;
                        key = 1;
                    } else {
                        key = 3;
                        step = 5;
                    }
                    int multiplier;
                    int modulus;
                    if (step != 0) {
                        seed = StringDecoder.randomOffset();
                        multiplier = 2;
                        modulus = seed;
                    } else {
                        multiplier = 1;
                        modulus = 1;
                    }
                    // The duration 0 is Toast.LENGTH_SHORT; the text comes from
                    // StringDecoder.decodeString with key 3.
                    Toast.makeText(activity,
                            StringDecoder.decodeString(key,
                            seed * multiplier % modulus == 0 ? ""
                            : TextHelper.decodeString("", 101)), 0).show();
                }

                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        CameraViewActivity activity = CameraViewActivity.this;
                        // The device can close between the open and this callback (onError or
                        // onPause set the field to null); then the session is neither stored nor
                        // started.
                        if (activity.cameraDevice == null) {
                            return;
                        }
                        activity.captureSession = session;
                        activity.updatePreview();
                    } catch (HandledException e) {
                    }
                }
            }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The delay is in milliseconds. new Handler() binds to the calling thread's looper, which is
     * the background thread when PreviewCaptureCallback calls this, so showPreview then moves the
     * work to the UI thread.
     */
    public void showPreviewDelayed(int delay) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        CameraViewActivity.this.showPreview();
                    } catch (HandledException e) {
                    }
                }
            }, delay);
        } catch (HandledException e) {
        }
    }

    /**
     * Views may only be changed on the UI thread, so ShowPreviewTask runs through runOnUiThread.
     */
    public void showPreview() {
        try {
            runOnUiThread(new ShowPreviewTask(this));
        } catch (HandledException e) {
        }
    }

    /**
     * Creates the HandlerThread, named by a string from StringDecoder.decodeString, and a Handler
     * on its looper. Capture and image callbacks depend on it, so onResume calls this before
     * opening the camera.
     */
    protected void startBackgroundThread() {
        int seed;
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decodeString(5,
                (seed = StringDecoder.randomOffset()) * 4 % seed != 0 ? TextHelper.decodeString("", 50)
                : ""));
        if (Integer.parseInt("0") != 0) {
            handlerThread = null;
        } else {
            this.backgroundThread = handlerThread;
        }
        // start() must come first: HandlerThread.getLooper() returns null for a thread that is not
        // alive and otherwise waits until the looper exists.
        handlerThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
    }

    protected void stopBackgroundThread() {
        // quitSafely lets messages that are already due finish and then ends the loop; join below
        // waits for the thread to exit.
        this.backgroundThread.quitSafely();
        try {
            HandlerThread handlerThread = this.backgroundThread;
            CameraViewActivity cameraViewActivity;
            if (Integer.parseInt("0") != 0) {
                cameraViewActivity = null;
            } else {
                handlerThread.join();
                cameraViewActivity = this;
            }
            cameraViewActivity.backgroundThread = null;
            // Setting the fields to null means a later use of backgroundHandler before the next
            // onResume passes null to camera calls.
            this.backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures one JPEG still. It uses 1664x1248 when the camera supports it and otherwise the
     * first supported JPEG size. A session is opened on an ImageReader surface plus the preview
     * surface, and one capture goes to the reader with quality 100, auto control mode and an
     * orientation from lastOrientation. The reader's listener turns the bytes into capturedBitmap,
     * and PreviewCaptureCallback restarts the preview and shows the shot.
     */
    protected void takePicture() {
        CameraDevice device = this.cameraDevice;
        int step = 10;
        int factor = 5;
        String flag = "0";
        int seed = 1;
        // Without an open device it only logs an error and returns; nothing is captured.
        if (device == null) {
            int key;
            int modulus;
            if (Integer.parseInt("0") != 0) {
                key = 1;
                modulus = 1;
            } else {
                key = 289;
                modulus = StringDecoder.randomOffset();
            }
            String tag = StringDecoder.decodeString(key, modulus * 4 % modulus == 0 ? "" : StringDecoder.decodeString(79, ""));
            int key2;
            if (Integer.parseInt("0") != 0) {
                key2 = 1;
            } else {
                step = 7;
                key2 = 5;
            }
            int modulus2;
            if (step != 0) {
                seed = StringDecoder.randomOffset();
                modulus2 = seed;
            } else {
                modulus2 = 1;
                factor = 1;
            }
            Log.e(tag,
                    StringDecoder.decodeString(key2,
                    seed * factor % modulus2 != 0 ? TextHelper.decodeString("", 4) : ""));
            return;
        }
        int seed2;
        int key;
        if (Integer.parseInt("0") != 0) {
            seed2 = 1;
            key = 1;
        } else {
            seed2 = StringDecoder.randomOffset();
            key = 2;
        }
        // The service name comes from StringDecoder.decodeString with key 2 and is cast to
        // CameraManager as in openCamera.
        CameraManager cameraManager = (CameraManager) getSystemService(StringDecoder.decodeString(key,
                seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decodeString(78, "")));
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(this.cameraDevice.getId());
            Size[] jpegSizes = null;
            // jpegSizes stays null when there are no characteristics, and then the fixed 1664x1248
            // size is used as is.
            if (cameraCharacteristics != null) {
                jpegSizes = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
            }
            int width = 1664;
            int check = Integer.parseInt("0");
            String flag2 = "0";
            String flag3;
            int height;
            int stage;
            if (check != 0) {
                flag3 = "0";
                width = 1;
                height = 1;
                stage = 13;
            } else {
                height = 1248;
                stage = 6;
                flag3 = "0";
            }
            // a camera without the fixed size takes its first supported JPEG size
            if (jpegSizes != null && jpegSizes.length > 0 && !Arrays.asList(jpegSizes).contains(new Size(width, height))) {
                // Example: if the list lacks 1664x1248 and starts with 4000x3000, the reader is
                // built at 4000x3000; when 1664x1248 is listed it stays.
                width = jpegSizes[0].getWidth();
                height = jpegSizes[0].getHeight();
            }
            int step2 = 0;
            int maxImages;
            int counter;
            if (stage != 0) {
                flag3 = "0";
                // maxImages 1 means the reader holds a single image, so the listener must close
                // each image before another can be acquired.
                maxImages = 1;
                counter = 0;
            } else {
                counter = stage + 6;
                height = 1;
                maxImages = 0;
            }
            ImageReader imageReader;
            List<Surface> outputSurfaces;
            if (Integer.parseInt(flag3) != 0) {
                counter += 13;
                imageReader = null;
                outputSurfaces = null;
            } else {
                imageReader = ImageReader.newInstance(width, height, ImageFormat.JPEG, maxImages);
                outputSurfaces = new ArrayList<>(2);
                counter += 12;
                flag3 = "0";
            }
            if (counter != 0) {
                // The session gets both the reader surface and a new surface on the preview
                // texture, but the request targets only the reader.
                outputSurfaces.add(imageReader.getSurface());
                flag3 = "0";
                counter = 0;
            } else {
                counter += 11;
                outputSurfaces = null;
            }
            if (Integer.parseInt(flag3) != 0) {
                counter += 10;
            } else {
                outputSurfaces.add(new Surface(this.textureView.getSurfaceTexture()));
                counter += 8;
                flag3 = "0";
            }
            CameraDevice camera;
            if (counter != 0) {
                camera = this.cameraDevice;
                flag3 = "0";
                counter = 0;
            } else {
                counter += 14;
                camera = null;
            }
            CaptureRequest.Builder builder;
            if (Integer.parseInt(flag3) != 0) {
                counter += 5;
                builder = null;
            } else {
                builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                counter += 14;
                flag3 = "0";
            }
            if (counter != 0) {
                builder.addTarget(imageReader.getSurface());
                flag3 = "0";
                counter = 0;
            } else {
                counter += 15;
            }
            if (Integer.parseInt(flag3) != 0) {
                counter += 9;
            } else {
                // JPEG_QUALITY takes a Byte, hence the cast; 100 is the top of the 1 to 100 range.
                builder.set(CaptureRequest.JPEG_QUALITY, (byte) 100);
                counter += 15;
                flag3 = "0";
            }
            int stage2;
            if (counter != 0) {
                builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                flag3 = "0";
                stage2 = 0;
            } else {
                stage2 = counter + 5;
            }
            Display display;
            if (Integer.parseInt(flag3) != 0) {
                stage2 += 15;
                display = null;
            } else {
                display = getWindowManager().getDefaultDisplay();
                stage2 += 3;
                flag3 = "0";
            }
            if (stage2 != 0) {
                // The return value is discarded; the orientation comes from lastOrientation, which
                // the sensor listener keeps.
                display.getRotation();
                // Example: lastOrientation 2 is ROTATION_180, so the JPEG is tagged with 270
                // degrees.
                builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(this.lastOrientation));
                flag3 = "0";
            } else {
                step2 = stage2 + 8;
            }
            ImageReader.OnImageAvailableListener imageListener;
            if (Integer.parseInt(flag3) != 0) {
                step2 += 5;
                flag2 = flag3;
                imageListener = null;
            } else {
                imageListener = new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        CameraViewActivity activity = null;
                        Image image = null;
                        Boolean saved;
                        String recordName;
                        String flag2;
                        int step;
                        DatabaseHelper databaseHelper = new DatabaseHelper(CameraViewActivity.this);
                        int check = Integer.parseInt("0");
                        String flag = "0";
                        boolean isSaved;
                        if (check != 0) {
                            flag2 = "0";
                            databaseHelper = null;
                            step = 12;
                            isSaved = false;
                        } else {
                            // isRecordSaved and getRecordName both use cropY as the key; the name
                            // appears in the stamp only when the record is saved.
                            isSaved = databaseHelper.isRecordSaved(CameraViewActivity.this.cropY);
                            step = 13;
                            flag2 = "0";
                        }
                        if (step != 0) {
                            saved = isSaved;
                            recordName = databaseHelper.getRecordName(CameraViewActivity.this.cropY);
                            flag2 = "0";
                            step = 0;
                        } else {
                            step += 15;
                            saved = null;
                            recordName = null;
                        }
                        if (Integer.parseInt(flag2) != 0) {
                            step += 10;
                            recordName = null;
                        } else {
                            // The helper is closed before the image work, since only the two
                            // values read above are needed.
                            databaseHelper.close();
                            step += 9;
                            flag2 = "0";
                        }
                        if (step != 0) {
                            image = reader.acquireLatestImage();
                            flag2 = "0";
                            step = 0;
                        } else {
                            step += 8;
                            image = null;
                        }
                        try {
                            int stage;
                            Image.Plane[] planes;
                            if (Integer.parseInt(flag2) != 0) {
                                stage = step + 6;
                                planes = null;
                                flag = flag2;
                            } else {
                                planes = image.getPlanes();
                                stage = step + 12;
                            }
                            ByteBuffer buffer;
                            if (stage != 0) {
                                // A JPEG ImageReader delivers the compressed data in a single
                                // plane, so plane 0 holds the whole file.
                                buffer = planes[0].getBuffer();
                                flag = "0";
                                stage = 0;
                            } else {
                                stage += 11;
                                buffer = null;
                            }
                            byte[] bytes;
                            if (Integer.parseInt(flag) != 0) {
                                stage += 7;
                                bytes = null;
                            } else {
                                // The array is sized by the buffer capacity, and get fills it from
                                // the buffer's current position.
                                bytes = new byte[buffer.capacity()];
                                stage += 9;
                            }
                            if (stage != 0) {
                                buffer.get(bytes);
                            } else {
                                bytes = null;
                            }
                            if (CameraViewActivity.this.location != null) {
                                Date time = Calendar.getInstance().getTime();
                                int seed;
                                // The date pattern comes from TextHelper.decodeString and is
                                // formatted with the device's default locale.
                                SimpleDateFormat format = new SimpleDateFormat(TextHelper.decodeString((seed = TextHelper.randomOffset()) * 5
                                        % seed != 0
                                        ? TextHelper.decodeString("", 53)
                                        : "", 6), Locale.getDefault());
                                String date = null;
                                if (Integer.parseInt("0") == 0) {
                                    date = format.format(time);
                                }
                                String text;
                                // Unboxes saved: the first format takes date, record name,
                                // latitude and longitude, the second only date, latitude and
                                // longitude.
                                if (saved) {
                                    int seed2 = TextHelper.randomOffset();
                                    text = String.format(TextHelper.decodeString(seed2 * 4 % seed2 == 0 ? ""
                                            : TextHelper.decodeString("", 25), 4), date, recordName,
                                            CameraViewActivity.this.location.getLatitude().toString(),
                                            CameraViewActivity.this.location.getLongitude().toString());
                                } else {
                                    int seed2 = TextHelper.randomOffset();
                                    text = String.format(TextHelper.decodeString(seed2 * 4 % seed2 != 0
                                            ? TextHelper.decodeString("", 4)
                                            : "", 1575), date,
                                            CameraViewActivity.this.location.getLatitude().toString(),
                                            CameraViewActivity.this.location.getLongitude().toString());
                                }
                                // MediaStorage.decodeAndDrawText builds the bitmap from the bytes
                                // and the stamp text; ShowPreviewTask shows it later and
                                // SaveClickListener writes it.
                                Bitmap bitmap = MediaStorage.decodeAndDrawText(bytes, text);
                                CameraViewActivity.this.capturedBitmap = bitmap;
                            } else {
                                CameraViewActivity context = CameraViewActivity.this;
                                int resId;
                                if (Integer.parseInt("0") != 0) {
                                    resId = 1;
                                } else {
                                    activity = CameraViewActivity.this;
                                    resId = R.string.toast_camera_picture_null_msg;
                                }
                                // Duration 1 is Toast.LENGTH_LONG; the message resource is the
                                // same one SaveClickListener shows for a missing bitmap.
                                Toast.makeText(context, activity.getString(resId), 1).show();
                            }
                        } finally {
                            if (image != null) {
                                // The image goes back to the reader even when decoding throws,
                                // which its maxImages of 1 requires.
                                image.close();
                            }
                        }
                    }
                };
                step2 += 12;
            }
            if (step2 != 0) {
                // Image callbacks go to the background thread, so the decoding above stays off the
                // UI thread.
                imageReader.setOnImageAvailableListener(imageListener, this.backgroundHandler);
            } else {
                flag = flag2;
            }
            CameraCaptureSession.CaptureCallback callback = Integer.parseInt(flag) != 0 ? null
                    : new PreviewCaptureCallback(this);
            CaptureRequest.Builder captureBuilder = builder;
            CameraCaptureSession.CaptureCallback previewCaptureCallback = callback;
            // Creating this session ends the preview session, which is why the capture callback
            // has to call startPreview again afterwards.
            this.cameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // A single capture, not repeating; its result callback runs on
                        // backgroundHandler.
                        session.capture(captureBuilder.build(), previewCaptureCallback, CameraViewActivity.this.backgroundHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    int seed = StringDecoder.randomOffset();
                    // A short toast with the key-3 message, the same one the preview session's
                    // failure shows.
                    Toast.makeText(CameraViewActivity.this,
                            StringDecoder.decodeString(3,
                            seed * 2 % seed == 0 ? ""
                            : TextHelper.decodeString("", 101)), 0).show();
                }
            }, this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the preview request into a repeating request on captureSession with auto control mode,
     * delivering results to backgroundHandler. A null cameraDevice only adds an error log; the
     * request is still issued, so requestBuilder and captureSession must have been set by
     * startPreview.
     */
    protected void updatePreview() {
        if (this.cameraDevice == null) {
            int seed = TextHelper.randomOffset();
            int remainder = seed * 3 % seed;
            int step = 13;
            String tag;
            if (remainder != 0) {
                tag = TextHelper.decodeString("", 13);
            } else {
                tag = "";
            }
            if (Integer.parseInt("0") == 0) {
                tag = TextHelper.decodeString(tag, 12);
                step = 15;
            }
            int seed2;
            int multiplier;
            int modulus;
            if (step != 0) {
                seed2 = TextHelper.randomOffset();
                multiplier = 3;
                modulus = seed2;
            } else {
                seed2 = 1;
                modulus = 1;
                multiplier = 1;
            }
            Log.e(tag, TextHelper.decodeString(seed2 * multiplier % modulus == 0 ? "" : StringDecoder.decodeString(99, ""),
                    14));
        }
        // Auto mode leaves exposure, focus and white balance to the camera's automatic routines.
        this.requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        try {
            this.captureSession.setRepeatingRequest(Integer.parseInt("0") != 0 ? null : this.requestBuilder.build(), null, this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the position from the getGPS screen launched with request code 1 and stores it in
     * location.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is dereferenced only when the code is 1 and the result is RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int seed = StringDecoder.randomOffset();
            // Both coordinates are read as double extras with keys from StringDecoder.decodeString
            // and default to 0.0 when missing.
            Double latitude = data.getDoubleExtra(StringDecoder.decodeString(4,
                    seed * 3 % seed == 0 ? "" : StringDecoder.decodeString(123, "")), 0.0);
            int seed2 = StringDecoder.randomOffset();
            Double longitude = data.getDoubleExtra(StringDecoder.decodeString(5, seed2 * 2 % seed2 == 0 ? "" : TextHelper.decodeString("", 30)),
                    0.0);
            // A zero in either value counts as no fix: latitude 0.0 with longitude -74.1 leaves
            // location unchanged.
            if (latitude.doubleValue() != 0.0 && longitude.doubleValue() != 0.0) {
                this.location = new com.example.itsystems.projectsicoamovil.Models.Coordinates(latitude, longitude);
            }
        }
    }

    /**
     * Sets up the screen and wires its controls. It inflates the layout, enables the up button,
     * reads the mode, title, crop values and source id from the launching Intent, binds the views
     * and attaches the take, close and save listeners. It then logs the storage state and starts
     * getGPS for result code 1, so a position can arrive before the first capture. Camera opening
     * is left to the surface listener and onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String flag = "0";
        int check = Integer.parseInt("0");
        String flag2 = "0";
        String flag3;
        int step;
        int layoutId;
        AppCompatActivity base;
        if (check != 0) {
            flag3 = "0";
            step = 12;
            layoutId = 1;
            base = null;
        } else {
            layoutId = R.layout.activity_camera_view;
            base = this;
            step = 10;
            flag3 = "0";
        }
        int counter = 0;
        ActionBar actionBar;
        int stage;
        if (step != 0) {
            // setContentView must come before the findViewById calls and the action bar lookup
            // below.
            base.setContentView(layoutId);
            actionBar = getSupportActionBar();
            flag3 = "0";
            stage = 0;
        } else {
            stage = step + 15;
            actionBar = null;
        }
        CameraViewActivity activity;
        if (Integer.parseInt(flag3) != 0) {
            stage += 5;
            activity = null;
        } else {
            // Throws NullPointerException when the theme has no action bar, since
            // getSupportActionBar then returns null.
            actionBar.setDisplayHomeAsUpEnabled(true);
            stage += 2;
            activity = this;
        }
        Intent intent;
        int seed;
        if (stage != 0) {
            intent = getIntent();
            seed = TextHelper.randomOffset();
        } else {
            seed = 1;
            intent = null;
        }
        String key;
        if (seed * 4 % seed != 0) {
            key = StringDecoder.decodeString(87, "");
        } else {
            key = "";
        }
        String flag4;
        int stage2;
        if (Integer.parseInt("0") != 0) {
            flag4 = "0";
            stage2 = 14;
        } else {
            key = TextHelper.decodeString(key, 131);
            flag4 = "0";
            stage2 = 9;
        }
        if (stage2 != 0) {
            // Each extra key comes from decodeString; a missing int extra leaves the field at its
            // default 0.
            activity.pictureMode = intent.getIntExtra(key, 0);
            flag4 = "0";
            stage2 = 0;
        } else {
            stage2 += 8;
        }
        Intent intent1;
        CameraViewActivity activity1;
        if (Integer.parseInt(flag4) != 0) {
            stage2 += 8;
            intent1 = null;
            activity1 = null;
        } else {
            intent1 = getIntent();
            stage2 += 5;
            activity1 = this;
        }
        int seed2;
        int multiplier;
        int modulus;
        if (stage2 != 0) {
            seed2 = TextHelper.randomOffset();
            multiplier = 3;
            modulus = seed2;
        } else {
            seed2 = 1;
            modulus = 1;
            multiplier = 1;
        }
        String key2;
        if (seed2 * multiplier % modulus != 0) {
            key2 = StringDecoder.decodeString(4, "");
        } else {
            key2 = "";
        }
        String flag5;
        int stage3;
        if (Integer.parseInt("0") != 0) {
            flag5 = "0";
            stage3 = 8;
        } else {
            key2 = TextHelper.decodeString(key2, 665);
            flag5 = "0";
            stage3 = 6;
        }
        if (stage3 != 0) {
            // title is the only String extra read here; it stays null when the extra is missing.
            activity1.title = intent1.getStringExtra(key2);
            activity1 = this;
            flag5 = "0";
        }
        int seed3;
        Intent intent2;
        if (Integer.parseInt(flag5) != 0) {
            seed3 = 1;
            intent2 = null;
        } else {
            intent2 = getIntent();
            seed3 = TextHelper.randomOffset();
        }
        String key3;
        if (seed3 * 3 % seed3 == 0) {
            key3 = "";
        } else {
            key3 = StringDecoder.decodeString(43, "");
        }
        String flag6;
        int stage4;
        if (Integer.parseInt("0") != 0) {
            flag6 = "0";
            stage4 = 15;
        } else {
            key3 = TextHelper.decodeString(key3, -71);
            flag6 = "0";
            stage4 = 9;
        }
        int stage5;
        if (stage4 != 0) {
            // cropX and cropY go into the saved database row, and cropY also keys the record
            // lookup in the image listener.
            activity1.cropX = intent2.getIntExtra(key3, 0);
            flag6 = "0";
            stage5 = 0;
        } else {
            stage5 = stage4 + 14;
        }
        int stage6;
        Intent intent3;
        CameraViewActivity activity2;
        if (Integer.parseInt(flag6) != 0) {
            stage6 = stage5 + 7;
            intent3 = null;
            activity2 = null;
        } else {
            intent3 = getIntent();
            stage6 = stage5 + 3;
            activity2 = this;
        }
        int seed4;
        int multiplier2;
        int modulus2;
        if (stage6 != 0) {
            seed4 = TextHelper.randomOffset();
            multiplier2 = 5;
            modulus2 = seed4;
        } else {
            seed4 = 1;
            modulus2 = 1;
            multiplier2 = 1;
        }
        String key4;
        if (seed4 * multiplier2 % modulus2 != 0) {
            key4 = TextHelper.decodeString("", 25);
        } else {
            key4 = "";
        }
        String flag7;
        int stage7;
        if (Integer.parseInt("0") != 0) {
            flag7 = "0";
            stage7 = 5;
        } else {
            key4 = TextHelper.decodeString(key4, 85);
            flag7 = "0";
            stage7 = 9;
        }
        int value;
        int stage8;
        if (stage7 != 0) {
            value = intent3.getIntExtra(key4, 0);
            flag7 = "0";
            stage8 = 0;
        } else {
            stage8 = stage7 + 7;
            value = 1;
        }
        CameraViewActivity activity3;
        if (Integer.parseInt(flag7) != 0) {
            stage8 += 14;
            activity3 = null;
        } else {
            activity2.cropY = value;
            stage8 += 2;
            activity3 = this;
            activity2 = activity3;
        }
        Intent intent4;
        int seed5;
        int modulus3;
        if (stage8 != 0) {
            intent4 = activity3.getIntent();
            seed5 = TextHelper.randomOffset();
            modulus3 = seed5;
        } else {
            seed5 = 1;
            modulus3 = 1;
            intent4 = null;
        }
        String key5;
        if (seed5 * 5 % modulus3 == 0) {
            key5 = "";
        } else {
            key5 = TextHelper.decodeString("", 70);
        }
        String flag8;
        int stage9;
        if (Integer.parseInt("0") != 0) {
            flag8 = "0";
            stage9 = 7;
        } else {
            key5 = TextHelper.decodeString(key5, 4);
            flag8 = "0";
            stage9 = 6;
        }
        if (stage9 != 0) {
            // sourceId goes into the saved database row with the file name.
            activity2.sourceId = intent4.getIntExtra(key5, 0);
            flag8 = "0";
        }
        int viewId;
        CameraViewActivity finder;
        CameraViewActivity owner;
        if (Integer.parseInt(flag8) != 0) {
            viewId = 1;
            finder = null;
            owner = null;
        } else {
            viewId = R.id.texture;
            finder = this;
            owner = finder;
        }
        // The TextureView must be found before its listener is set and before onResume checks
        // isAvailable.
        owner.textureView = finder.findViewById(viewId);
        assert this.textureView != null;
        TextureView view = this.textureView;
        int stage10;
        if (Integer.parseInt("0") != 0) {
            stage10 = 10;
        } else {
            // The listener opens the camera once the surface exists.
            view.setSurfaceTextureListener(this.surfaceTextureListener);
            stage10 = 15;
        }
        int buttonId;
        CameraViewActivity finder2;
        CameraViewActivity owner2;
        if (stage10 != 0) {
            buttonId = R.id.btn_takepicture;
            finder2 = this;
            owner2 = finder2;
        } else {
            buttonId = 1;
            finder2 = null;
            owner2 = null;
        }
        owner2.takePictureButton = finder2.findViewById(buttonId);
        assert this.takePictureButton != null;
        Button button = this.takePictureButton;
        String flag9;
        int stage11;
        View.OnClickListener takeListener;
        if (Integer.parseInt("0") != 0) {
            flag9 = "0";
            stage11 = 14;
            takeListener = null;
        } else {
            takeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Every press calls takePicture, which returns with only a log when no
                        // device is open.
                        CameraViewActivity.this.takePicture();
                    } catch (HandledException e) {
                    }
                }
            };
            flag9 = "0";
            stage11 = 3;
        }
        CameraViewActivity finder3;
        CameraViewActivity owner3;
        if (stage11 != 0) {
            button.setOnClickListener(takeListener);
            finder3 = this;
            owner3 = finder3;
            flag9 = "0";
            stage11 = 0;
        } else {
            stage11 += 13;
            finder3 = null;
            owner3 = null;
        }
        int stage12;
        View previewView;
        if (Integer.parseInt(flag9) != 0) {
            stage12 = stage11 + 7;
            previewView = null;
        } else {
            previewView = finder3.findViewById(R.id.previewImage);
            stage12 = stage11 + 9;
            flag9 = "0";
        }
        if (stage12 != 0) {
            // previewImage stays hidden until ShowPreviewTask makes it visible.
            owner3.previewImage = (ImageView) previewView;
            owner3 = this;
            flag9 = "0";
            stage12 = 0;
        } else {
            stage12 += 8;
        }
        int closeId;
        AppCompatActivity closeFinder;
        if (Integer.parseInt(flag9) != 0) {
            stage12 += 8;
            closeId = 1;
            closeFinder = null;
        } else {
            closeId = R.id.btn_close;
            stage12 += 14;
            closeFinder = this;
            flag9 = "0";
        }
        if (stage12 != 0) {
            owner3.closeButton = closeFinder.findViewById(closeId);
            flag9 = "0";
            stage12 = 0;
        } else {
            stage12 += 11;
        }
        int saveId;
        CameraViewActivity saveFinder;
        CameraViewActivity saveOwner;
        if (Integer.parseInt(flag9) != 0) {
            stage12 += 4;
            saveId = 1;
            saveFinder = null;
            saveOwner = null;
        } else {
            saveId = R.id.btn_save;
            stage12 += 8;
            saveFinder = this;
            saveOwner = saveFinder;
            flag9 = "0";
        }
        Button found;
        if (stage12 != 0) {
            found = saveFinder.findViewById(saveId);
            flag9 = "0";
            stage12 = 0;
        } else {
            stage12 += 11;
            found = null;
        }
        Button target;
        if (Integer.parseInt(flag9) != 0) {
            stage12 += 5;
            target = null;
        } else {
            // saveButton gets the save listener below; closeButton gets the close listener first.
            saveOwner.saveButton = found;
            target = this.closeButton;
            stage12 += 2;
            flag9 = "0";
        }
        View.OnClickListener closeListener;
        if (stage12 != 0) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CameraViewActivity activity = CameraViewActivity.this;
                    int step;
                    if (Integer.parseInt("0") != 0) {
                        step = 7;
                    } else {
                        // Close drops the shot and the position together, so the next capture
                        // needs a new fix from the getGPS screen.
                        activity.clearPreview();
                        activity = CameraViewActivity.this;
                        step = 3;
                    }
                    FragmentActivity fallback = null;
                    if (step != 0) {
                        activity.location = null;
                    }
                    // Ask the GPS screen for a fresh position.
                    Intent intent = new Intent(CameraViewActivity.this.getApplicationContext(), getGPS.class);
                    int seed = TextHelper.randomOffset();
                    // The extra key comes from decodeString; the value is
                    // AppSettings.instance.getValue().
                    intent.putExtra(TextHelper.decodeString(seed * 2 % seed == 0 ? ""
                            : StringDecoder.decodeString(66, ""), 5), AppSettings.instance.getValue());
                    (Integer.parseInt("0") == 0 ? CameraViewActivity.this : fallback).startActivityForResult(intent, 1);
                }
            };
            flag9 = "0";
        } else {
            counter = stage12 + 12;
            closeListener = null;
        }
        if (Integer.parseInt(flag9) != 0) {
            counter += 6;
            flag2 = flag9;
        } else {
            target.setOnClickListener(closeListener);
            target = this.saveButton;
            counter += 10;
        }
        SaveClickListener saveListener;
        if (counter != 0) {
            // SaveClickListener writes the shot and finishes this activity with a result.
            saveListener = new SaveClickListener(this);
        } else {
            flag = flag2;
            saveListener = null;
        }
        if (Integer.parseInt(flag) == 0) {
            target.setOnClickListener(saveListener);
            // Only logs; nothing here depends on the storage state.
            logStorageState();
        }
        Intent gpsIntent = new Intent(getApplicationContext(), getGPS.class);
        int seed6 = TextHelper.randomOffset();
        gpsIntent.putExtra(TextHelper.decodeString(seed6 * 2 % seed6 != 0 ? TextHelper.decodeString("", 4)
                : "", 47), AppSettings.instance.getValue());
        // Request code 1 matches the check in onActivityResult, which stores the returned
        // coordinates.
        startActivityForResult(gpsIntent, 1);
    }

    /**
     * Tears the screen down: it detaches the surface listener so no late callback reopens the
     * camera, closes any device still open, then calls super.
     */
    @Override
    protected void onDestroy() {
        this.textureView.setSurfaceTextureListener(null);
        CameraDevice device = this.cameraDevice;
        if (device != null) {
            device.close();
        }
        super.onDestroy();
    }

    /**
     * The home button discards a pending shot and stays on the camera when capturedBitmap is set,
     * and navigates up otherwise. Other items go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() != android.R.id.home) {
                return super.onOptionsItemSelected(item);
            }
            if (this.capturedBitmap != null) {
                clearPreview();
            } else {
                onSupportNavigateUp();
            }
            return true;
        } catch (HandledException e) {
            return false;
        }
    }

    /**
     * Logs, stops the background thread, disables and drops the orientation listener, and closes
     * the device, so the camera is released while paused. onResume rebuilds all three. The
     * background thread stops before the device closes, so no capture callback runs on it after
     * this point.
     */
    @Override
    protected void onPause() {
        int seed = TextHelper.randomOffset();
        String tag;
        if (seed * 2 % seed != 0) {
            tag = StringDecoder.decodeString(105, "");
        } else {
            tag = "";
        }
        String flag = "0";
        int check = Integer.parseInt("0");
        int step = 10;
        int stage;
        if (check != 0) {
            stage = 5;
        } else {
            tag = TextHelper.decodeString(tag, -1);
            stage = 10;
        }
        int seed2 = 1;
        int multiplier;
        int modulus;
        if (stage != 0) {
            seed2 = TextHelper.randomOffset();
            multiplier = 2;
            modulus = seed2;
        } else {
            multiplier = 1;
            modulus = 1;
        }
        String message;
        if (seed2 * multiplier % modulus != 0) {
            message = StringDecoder.decodeString(13, "");
        } else {
            message = "";
        }
        String flag2;
        if (Integer.parseInt("0") != 0) {
            flag2 = "0";
            step = 7;
        } else {
            message = TextHelper.decodeString(message, 18);
            flag2 = "0";
        }
        int counter;
        CameraViewActivity cameraViewActivity;
        if (step != 0) {
            Log.e(tag, message);
            counter = 0;
            cameraViewActivity = this;
        } else {
            counter = step + 7;
            flag = flag2;
            cameraViewActivity = null;
        }
        OrientationEventListener listener;
        if (Integer.parseInt(flag) != 0) {
            counter += 4;
            listener = null;
        } else {
            // Joins the thread; backgroundHandler is null afterwards until onResume.
            cameraViewActivity.stopBackgroundThread();
            listener = this.orientationListener;
            counter += 13;
        }
        CameraViewActivity owner;
        if (counter != 0) {
            // counter is 13 here, so the listener is always disabled; it must exist, which
            // onResume guarantees.
            listener.disable();
            owner = this;
        } else {
            owner = null;
        }
        owner.orientationListener = null;
        // onResume opens the camera again
        if (this.cameraDevice != null) {
            // Setting the field to null makes takePicture and onConfigured see no device until the
            // camera opens again.
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        super.onPause();
    }

    /**
     * Handles the results for request code 200. Only a denial of the first requested permission is
     * acted on, with a long toast and finish(); a grant changes nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which a cancelled request produces, is skipped by the length
        // check.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            int seed;
            int key;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                key = 1;
            } else {
                seed = StringDecoder.randomOffset();
                key = 4;
            }
            Toast.makeText(this,
                    StringDecoder.decodeString(key,
                    seed * 4 % seed == 0 ? ""
                    : TextHelper.decodeString("", 125)), 1).show();
            finish();
        }
    }

    /**
     * Logs, starts the background thread and opens the camera, or waits for the surface. It then
     * creates the orientation listener and enables it when the sensor can detect orientation. The
     * thread has to exist before the camera opens because the still capture and image callbacks
     * use backgroundHandler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int check = Integer.parseInt("0");
        int seed2 = 1;
        int seed;
        int modulus;
        int multiplier;
        if (check != 0) {
            seed = 1;
            modulus = 1;
            multiplier = 1;
        } else {
            seed = TextHelper.randomOffset();
            modulus = seed;
            multiplier = 4;
        }
        String tag;
        if (seed * multiplier % modulus != 0) {
            tag = StringDecoder.decodeString(79, "");
        } else {
            tag = "";
        }
        int check2 = Integer.parseInt("0");
        int step = 6;
        int stage;
        if (check2 != 0) {
            stage = 6;
        } else {
            tag = TextHelper.decodeString(tag, 4);
            stage = 9;
        }
        int multiplier2;
        int modulus2;
        if (stage != 0) {
            seed2 = TextHelper.randomOffset();
            multiplier2 = 3;
            modulus2 = seed2;
        } else {
            multiplier2 = 1;
            modulus2 = 1;
        }
        String message;
        if (seed2 * multiplier2 % modulus2 != 0) {
            message = StringDecoder.decodeString(63, "");
        } else {
            message = "";
        }
        if (Integer.parseInt("0") == 0) {
            message = TextHelper.decodeString(message, 62);
            step = 5;
        }
        CameraViewActivity cameraViewActivity;
        if (step != 0) {
            Log.e(tag, message);
            cameraViewActivity = this;
        } else {
            cameraViewActivity = null;
        }
        cameraViewActivity.startBackgroundThread();
        // When the surface already exists, for example after a pause, its available callback will
        // not fire again, so the camera opens directly.
        if (this.textureView.isAvailable()) {
            openCamera();
        } else {
            this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
        }
        this.orientationListener = new OrientationEventListener(getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Map the sensor angle to a display rotation index.
                CameraViewActivity activity;
                int rotation;
                // Example: a reading of 90 gives 3, a reading of 180 gives 2, and 270 gives 1.
                // Readings from 315 to 44, and -1 (orientation unknown), give 0.
                if (orientation >= 45 && orientation < 135) {
                    activity = CameraViewActivity.this;
                    rotation = 3;
                } else if (orientation >= 135 && orientation < 225) {
                    activity = CameraViewActivity.this;
                    rotation = 2;
                } else if (orientation >= 225 && orientation < 315) {
                    activity = CameraViewActivity.this;
                    rotation = 1;
                } else {
                    activity = CameraViewActivity.this;
                    rotation = 0;
                }
                activity.lastOrientation = rotation;
            }
        };
        // Without orientation support, lastOrientation keeps its last value, 0 on a fresh
        // activity.
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }
}
