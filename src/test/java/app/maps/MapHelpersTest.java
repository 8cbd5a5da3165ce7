/*
 * Tests InfoWindowAdapter and MarkerStyles against real Maps SDK model objects whose remote
 * delegates are dynamic proxies. Each proxy answers a fixed text and records every argument it
 * receives. The assertions then look at the views that were filled or at the values the style sent
 * to the delegate.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.itsystems.projectsicoamovil.R;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.MarkerStyles;

@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    /** A map object's remote delegate: text and tag getters answer {@code text}, every call's arguments are kept. */
    private static <T> T delegate(Class<T> type, String text, List<Object> calls) {
        // Every call's arguments are recorded. String getters return text, and IObjectWrapper
        // getters return text wrapped, which serves as the tag.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (args != null) {
                calls.addAll(Arrays.asList(args));
            }
            Class<?> returns = method.getReturnType();
            if (returns == String.class) {
                return text;
            }
            if (returns == IObjectWrapper.class) {
                return ObjectWrapper.wrap(text);
            }
            // Primitive return types need non-null defaults, because a proxy that returns null for
            // a primitive type throws NullPointerException.
            return returns == int.class ? 0 : returns == float.class ? 0f : returns == boolean.class ? false : null;
        }));
    }

    @Test
    public void theInfoWindowFillsItsFourViewsFromTheMarkerTitle() {
        // The marker's title is "HSMD".
        Marker marker = new Marker(delegate(zzx.class, "HSMD", new ArrayList<>()));
        View view = new InfoWindowAdapter(RuntimeEnvironment.getApplication()).getInfoContents(marker);
        // With the title "HSMD", the four views receive H, S, M and D in turn.
        assertEquals("H", ((TextView) view.findViewById(R.id.huerto)).getText().toString());
        assertEquals("S", ((TextView) view.findViewById(R.id.sader)).getText().toString());
        assertEquals("M", ((TextView) view.findViewById(R.id.municipio)).getText().toString());
        assertEquals("D", ((TextView) view.findViewById(R.id.documentar)).getText().toString());
    }

    @Test
    public void aPolygonIsStyledAndItsCentroidComputed() {
        List<Object> calls = new ArrayList<>();
        // The polygon's tag comes back as "parcela" from the proxy.
        MarkerStyles.applyStyle(new Polygon(delegate(zzaa.class, "parcela", calls)));
        // the named styles' tags are hidden strings, so every polygon takes the plain style
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList(8.0f, -16777216, -1)));

        // Each coordinate is averaged over the vertices: latitude (19 + 20 + 19.5) / 3 = 19.5 and
        // longitude (-99 - 99 - 98) / 3 = -98.667.
        LatLng centroid = MarkerStyles.computeCentroid(Arrays.asList(
                new LatLng(19.0, -99.0), new LatLng(20.0, -99.0), new LatLng(19.5, -98.0)));
        assertEquals(19.5, centroid.latitude, 1e-9);
        assertEquals(-98.666666666, centroid.longitude, 1e-6);
    }
}
