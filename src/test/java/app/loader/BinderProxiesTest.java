/*
 * Checks the wire format of client-side binder proxies by sending each call into a local Binder
 * that records the transaction code and copies the argument bytes. The first test shares one
 * RecordingBinder across every proxy, so its code list builds up in call order and args always
 * holds the most recent call. The second test checks that asInterface returns a local stub
 * unchanged.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ipc.BitmapFactoryStub;
import app.ipc.PolylineStub;
import app.ipc.SessionStub;
import app.lifecycle.ObjectWrapper;
import app.location.LocationCallbackStub;
import app.location.LocationListenerStub;

@RunWith(RobolectricTestRunner.class)
public class BinderProxiesTest {

    /** A remote end that checks each call's interface token and keeps its code and arguments. */
    public static final class RecordingBinder extends Binder {
        /**
         * One entry is added per transaction, in the order the calls are made.
         */
        public final List<Integer> codes = new ArrayList<>();
        /**
         * This parcel is replaced on every call, and reading from it advances its position, so
         * each assertion reads it right after the call it checks.
         */
        public Parcel args;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // This reads the interface token at the head of the parcel and compares it with the
            // descriptor given here; a proxy that writes a different token makes the transaction
            // throw.
            data.enforceInterface("");
            codes.add(code);
            // Only the bytes after the token are copied, and the position is rewound, so tests
            // read the arguments starting from the first one.
            args = Parcel.obtain();
            args.appendFrom(data, data.dataPosition(), data.dataAvail());
            args.setDataPosition(0);
            // One-way calls pass a null reply; two-way calls need the no-exception header so the
            // proxy's reply check succeeds.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void eachProxyWritesItsTokenCodeAndArguments() throws Exception {
        RecordingBinder remote = new RecordingBinder();

        new RemoteLoaderProxy(remote).initialize(ObjectWrapper.wrap("context"), 7);
        // initialize writes the wrapped object as a strong binder, then the int argument.
        assertNotNull(remote.args.readStrongBinder());
        assertEquals(7, remote.args.readInt());

        new MapLifecycleProxy(remote).onPause();
        new ProjectionProxy(remote).toScreenLocation(new LatLng(1.5, 2.5));
        // The leading 1 marks a non-null LatLng; its fields follow this marker.
        assertEquals(1, remote.args.readInt());
        new RemoteCallbackProxy(remote).setMapType(2);
        assertEquals(2, remote.args.readInt());
        SessionStub.asInterface(remote).remove();
        BitmapFactoryStub.asInterface(remote).defaultMarker(30f);
        assertEquals(30f, remote.args.readFloat(), 0f);
        PolylineStub.asInterface(remote).setWidth(4f);
        assertEquals(4f, remote.args.readFloat(), 0f);

        Location fix = new Location("gps");
        fix.setLatitude(19.4);
        LocationListenerStub.asInterface(remote).onLocationChanged(fix);
        assertEquals(1, remote.args.readInt());
        // After the presence marker come the Location's own fields, which Location.CREATOR reads
        // back to get latitude 19.4.
        assertEquals(19.4, Location.CREATOR.createFromParcel(remote.args).getLatitude(), 0);
        LocationCallbackStub.asInterface(remote).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        assertEquals(1, remote.args.readInt());
        assertEquals(19.4, LocationResult.CREATOR.createFromParcel(remote.args).getLastLocation().getLatitude(), 0);

        // the codes as each proxy's source gives them, names and codes disagreeing where they do
        assertEquals(java.util.Arrays.asList(6, 5, 8, 16, 1, 5, 7, 1, 1), remote.codes);
    }

    @Test
    public void aLocalStubIsItsOwnInterface() {
        BitmapFactoryStub local = new BitmapFactoryStub() {
            @Override public app.lifecycle.RemoteService defaultMarker(float hue) { return null; }
            @Override public app.lifecycle.RemoteService fromDefault() { return null; }
            @Override public app.lifecycle.RemoteService fromBitmap(android.graphics.Bitmap bitmap) { return null; }
        };
        // Given an object that is already a stub, asInterface returns that same object instead of
        // wrapping it in a proxy.
        assertEquals(local, BitmapFactoryStub.asInterface(local));
    }
}
