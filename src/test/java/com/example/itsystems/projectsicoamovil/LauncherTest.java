/*
 * Resolves the app's launcher activity from its manifest with a MAIN/LAUNCHER intent and starts it
 * under Robolectric on a 360x640dp xhdpi screen with native graphics. It prints the window's view
 * tree to standard output and writes a PNG of it under target/screens. print walks the tree depth
 * first and uses hint for each TextView. The final asserts check that the launcher is MainActivity
 * and that its user field and enter button are shown.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: opens the manifest's launcher activity, prints its views and saves its window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    @Test
    public void launcherOpensAndShowsItsForm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Restricting the query to the app's own package keeps other packages' launchers out,
        // which is why exactly one match is expected.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        // The class is loaded by name from the resolved entry rather than hard-coded, so the test
        // follows whatever the manifest declares; asSubclass throws ClassCastException if it is
        // not an Activity.
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs pending main-looper work so layout has finished and the decor view has its final
        // size before it is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // createBitmap rejects a zero width or height, so a window that was never laid out fails
        // here rather than producing an empty image.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Relative to the working directory; mkdirs creates target/screens when it is absent and
        // does nothing when it exists.
        File out = new File("target/screens/" + cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality of 100 is ignored for PNG, which is lossless; compress returns false
            // when encoding fails.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        // Checked only after the dump and screenshot, so both exist even when the launcher turns
        // out to be another activity.
        assertEquals(MainActivity.class, cls);
        assertTrue(activity.findViewById(R.id.txtUsuario).isShown());
        assertTrue(activity.findViewById(R.id.btnEntrar).isShown());
    }

    /**
     * Prints one line per view: the class's simple name, then #entry-name when the view has an id,
     * then for a TextView or subclass its quoted text and any hint; each level of children gets
     * two more spaces. Example: a TextView with id title and text Hi at depth 2 prints as four
     * spaces followed by TextView #title "Hi".
     */
    private static void print(View v, String indent) {
        // getResourceEntryName throws Resources.NotFoundException for an id that is set but is not
        // a resource, such as one made by View.generateViewId.
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" + hint((TextView) v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static String hint(TextView v) {
        // An empty hint still prints as hint=""; only a null hint is left out.
        return v.getHint() == null ? "" : " hint=\"" + v.getHint() + "\"";
    }
}
