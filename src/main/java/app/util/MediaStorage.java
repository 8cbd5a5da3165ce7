/*
 * Manages files under the app's external directories and renders images. It overlays white text on
 * bitmaps, tints a drawable into a map marker icon and saves a bitmap as JPEG. getExternalPath
 * supplies the directory that both clearCacheDir and saveBitmap use, and generateUniqueId builds
 * unique names. Both text renderers draw into a new bitmap and recycle the source, so callers must
 * keep only the returned bitmap.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.location.TextHelper;
import strings.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class MediaStorage {
    /**
     * Holds the shared external storage root as text, or null if the lookup throws ScanFailure.
     */
    public static final String externalDir;
    static {
        String dir = null;
        try {
            dir = Environment.getExternalStorageDirectory() + "";
        } catch (ScanFailure e) {
        }
        externalDir = dir;
    }

    /**
     * Deletes the entries directly inside one external files directory. File.delete does not
     * recurse, so non-empty subdirectories remain.
     */
    public static void clearCacheDir(Context context) {
        int seed = TextHelper.randomOffset();

        File dir = new File(getExternalPath(context,
                TextHelper.decodeString(seed * 4 % seed != 0 ? StringDecoder.decode(6, "") : "", 3)));
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }

    }

    /**
     * Returns TRUE only when the file existed and was removed, FALSE when it is absent or removal
     * fails, and null when ScanFailure is thrown.
     */
    public static Boolean deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.delete() ? Boolean.TRUE : Boolean.FALSE;
            } else {
                return Boolean.FALSE;
            }
        } catch (ScanFailure e) {
            return null;
        }
    }

    /**
     * Copies the background into a new ARGB_8888 bitmap of the same size and paints white bold 55
     * px text on it. The text starts at x 20, with the first baseline at y 55.
     */
    public static Bitmap drawTextOnBitmap(Bitmap bgBitmap, String gText) {
        int textSize = Integer.parseInt("0") != 0 ? 0 : 55;
        int xPos = Integer.parseInt("0") != 0 ? 1 : 20;
        int yPos = Integer.parseInt("0") != 0 ? 1 : 55;
        int w = Integer.parseInt("0") != 0 ? 1 : bgBitmap.getWidth();
        int h = Integer.parseInt("0") != 0 ? 1 : bgBitmap.getHeight();
        Paint tPaint = Integer.parseInt("0") != 0 ? null : new Paint();
        Bitmap dstBitmap = Integer.parseInt("0") != 0 ? null : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = Integer.parseInt("0") != 0 ? null : new Canvas(dstBitmap);
        if (Integer.parseInt("0") == 0) {
            tPaint.setColor(-1);
        }

        if (Integer.parseInt("0") == 0) {
            tPaint.setTextSize((float)textSize);
        }

        if (Integer.parseInt("0") == 0) {
            tPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        }

        if (Integer.parseInt("0") == 0) {
            canvas.drawBitmap(bgBitmap, 0.0F, 0.0F, tPaint);
        }

        // Each line moves the baseline down by the text size, so three lines sit at y 55, 110 and
        // 165. split drops trailing empty strings, so a final newline adds no extra line.
        if (gText.contains("\n")) {
            String[] lines = gText.split("\n");
            int count = lines.length;

            for (int index = 0; index < count; ++index) {
                String line = lines[index];
                if (Integer.parseInt("0") == 0) {
                    canvas.drawText(line, (float)xPos, (float)yPos, tPaint);
                }

                float lineTop = (float)yPos;
                float lineHeight = Integer.parseInt("0") != 0 ? 1.0F : tPaint.getTextSize();
                yPos = (int)(lineTop + lineHeight);
            }
        } else {
            canvas.drawText(gText, (float)xPos, (float)yPos, tPaint);
        }

        // The source bitmap is recycled once it has been copied, so the caller must not draw or
        // read it again.
        if (bgBitmap != null) {
            bgBitmap.recycle();
        }

        return dstBitmap;
    }

    /**
     * Renders the same way as drawTextOnBitmap, but first decodes the background from encoded
     * image bytes. Bytes that cannot be decoded return null before any bitmap is created.
     */
    public static Bitmap decodeAndDrawText(byte[] data, String text) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decoded == null) {
            return null;
        }
        int textSize = Integer.parseInt("0") != 0 ? 0 : 55;
        int xPos = Integer.parseInt("0") != 0 ? 1 : 20;
        int yPos = Integer.parseInt("0") != 0 ? 1 : 55;
        Bitmap bgBitmap = Integer.parseInt("0") != 0 ? null : decoded;
        int w = Integer.parseInt("0") != 0 ? 1 : bgBitmap.getWidth();
        int h = Integer.parseInt("0") != 0 ? 1 : bgBitmap.getHeight();
        Paint tPaint = Integer.parseInt("0") != 0 ? null : new Paint();
        Bitmap dstBitmap = Integer.parseInt("0") != 0 ? null : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = Integer.parseInt("0") != 0 ? null : new Canvas(dstBitmap);
        if (Integer.parseInt("0") == 0) {
            tPaint.setColor(-1);
        }

        if (Integer.parseInt("0") == 0) {
            tPaint.setTextSize((float)textSize);
        }

        if (Integer.parseInt("0") == 0) {
            tPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        }

        if (Integer.parseInt("0") == 0) {
            canvas.drawBitmap(bgBitmap, 0.0F, 0.0F, tPaint);
        }

        if (text.contains("\n")) {
            String[] lines = text.split("\n");
            int count = lines.length;

            for (int index = 0; index < count; ++index) {
                String line = lines[index];
                if (Integer.parseInt("0") == 0) {
                    canvas.drawText(line, (float)xPos, (float)yPos, tPaint);
                }

                float lineTop = (float)yPos;
                float lineHeight = Integer.parseInt("0") != 0 ? 1.0F : tPaint.getTextSize();
                yPos = (int)(lineTop + lineHeight);
            }
        } else {
            canvas.drawText(text, (float)xPos, (float)yPos, tPaint);
        }

        if (bgBitmap != null) {
            bgBitmap.recycle();
        }

        return dstBitmap;
    }

    /**
     * Returns TRUE or FALSE depending on whether the path exists, and null when ScanFailure is
     * thrown.
     */
    public static Boolean fileExists(String path) {
        try {
            return (new File(path)).exists() ? Boolean.TRUE : Boolean.FALSE;
        } catch (ScanFailure e) {
            return null;
        }
    }

    /**
     * Draws the drawable at its intrinsic size, tinted with tintColor, into a bitmap and wraps it
     * as a marker icon. A missing resource falls back to the default marker.
     */
    public static BitmapDescriptor drawableToResult(Context context, int drawableId, int tintColor) {
        Resources resources = context.getResources();

        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null);
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = Integer.parseInt("0") != 0 ? 1 : drawable.getIntrinsicHeight();
            Bitmap.Config config = Integer.parseInt("0") != 0 ? null : Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Integer.parseInt("0") != 0 ? null : Bitmap.createBitmap(width, height, config);
            Canvas canvas = Integer.parseInt("0") != 0 ? null : new Canvas(bitmap);
            if (Integer.parseInt("0") == 0) {
                // A drawable's bounds start empty, so they must be set to the canvas size before
                // drawing or nothing is rendered.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            }

            if (Integer.parseInt("0") == 0) {
                DrawableCompat.setTint(drawable, tintColor);
            }

            drawable.draw(canvas);
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }
    }

    /**
     * Joins a random UUID, DateUtils.timestampNow() and a suffix from StringDecoder.decode. The
     * UUID keeps ids distinct even when timestamps are equal.
     */
    public static String generateUniqueId() {
        StringBuilder builder = new StringBuilder();
        if (Integer.parseInt("0") == 0) {
            builder.append(UUID.randomUUID().toString());
        }

        builder.append(DateUtils.timestampNow());

        int shift = Integer.parseInt("0") != 0 ? 1 : 411 / 105;
        int seed = Integer.parseInt("0") != 0 ? 1 : StringDecoder.randomSeed();
        builder.append(StringDecoder.decode(shift, seed * 4 % seed != 0 ? TextHelper.decodeString("", 30) : ""));
        return builder.toString();
    }

    /**
     * Returns the app-specific external files directory for the given type as text. If the
     * platform returns null, the concatenation yields the string "null".
     */
    public static String getExternalPath(Context context, String type) {
        StringBuilder builder = new StringBuilder();
        String dir = Integer.parseInt("0") != 0 ? null : context.getExternalFilesDir(type) + "";
        return builder.append(dir).toString();
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 and returns the file's absolute path. The path is
     * the external directory followed directly by name and the optional suffix, with no separator
     * inserted.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, String suffix) throws IOException {
        File file = null;
        OutputStream stream = null;

        try {
            int seed = TextHelper.randomOffset();
            file = new File(getExternalPath(context,
                    TextHelper.decodeString(seed * 3 % seed == 0 ? "" : StringDecoder.decode(79, ""), 118))
                    + name + (suffix == null ? "" : suffix));

            if (Integer.parseInt("0") != 0) {
                file = null;
            } else {
                stream = new FileOutputStream(file);
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
        } catch (Throwable e) {
            // Once the stream is open, a failure still closes it before the error is passed on
            if (stream != null) {
                stream.close();
            }
            throw e;
        }

        stream.close();
        return file.getAbsolutePath();
    }
}
