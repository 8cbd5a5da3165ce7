/*
 * Provides a round-trip check, also used by other tests, that compares a parcel's bytes before and
 * after going through its Creator; this works even for types without equals. The test applies it
 * to the marker, polyline, status and location request types. It also reads a parcel built by hand
 * with SafeParcelWriter and checks that the maps creators read what the Maps SDK's own classes
 * write.
 */
package app.location2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.LocationRequestParcel;
import maps.parcel.CameraPositionCreator;
import maps.parcel.LatLngBoundsCreator;
import maps.parcel.LatLngCreator;
import maps.parcel.MarkerOptions;
import maps.parcel.PatternItem;
import maps.parcel.PolylineOptions;
import obdeno.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelRoundTripTest {

    /**
     * marshall captures the whole parcel as bytes, so the parcel can be recycled right away.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] out = parcel.marshall();
        parcel.recycle();
        return out;
    }

    private static Object read(byte[] bytes, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        // unmarshall leaves the position at the end of the data, so it must be rewound to 0 or the
        // creator would read nothing.
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        Object value = creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }

    /** Written, read back by its Creator and written again, a parcel gives the same bytes. */
    public static void assertRoundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        byte[] first = bytes(value);
        // A field the creator drops or misreads changes the second byte array; the type's simple
        // name is used as the failure message to show which type failed.
        assertArrayEquals(value.getClass().getSimpleName(), first, bytes((Parcelable) read(first, creator)));
    }

    @Test
    public void everyParcelTypeRoundTripsThroughSafeParcelWriterAndReader() {
        LatLng point = new LatLng(19.43, -99.13);
        assertRoundTrip(new MarkerOptions(point, "Huerto 7", "Sader", null, 0.5f, 1f, false, true, false,
                90f, 0.5f, 0f, 1f, 2f), MarkerOptions.CREATOR);
        assertRoundTrip(new PatternItem(2, 10f), PatternItem.CREATOR);
        assertRoundTrip(new PolylineOptions(), PolylineOptions.CREATOR);
        assertRoundTrip(new LocationStatusResult(new Status(8, "busy")), LocationStatusResult.CREATOR);
        // The same internal request is nested inside the LocationUpdateRequest below, so it is
        // checked both on its own and as a field.
        LocationRequestInternal internal = LocationRequestInternal.createForRequest(LocationRequest.create());
        assertRoundTrip(internal, LocationRequestInternal.CREATOR);
        assertRoundTrip(new LocationUpdateRequest(1, internal, null, null, null, null), LocationUpdateRequest.CREATOR);

        Parcel hand = Parcel.obtain();
        // beginObjectHeader reserves room for the object header and returns its position;
        // finishObjectHeader later fills in the length so a reader knows where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(hand);
        // Four fields are written with ids 1 to 4: two ints, then two longs.
        SafeParcelWriter.writeInt(hand, 1, 100);
        SafeParcelWriter.writeInt(hand, 2, 3);
        SafeParcelWriter.writeLong(hand, 3, 60000L);
        SafeParcelWriter.writeLong(hand, 4, 5000L);
        SafeParcelWriter.finishObjectHeader(hand, header);
        byte[] handBytes = hand.marshall();
        LocationRequestParcel request = (LocationRequestParcel) read(handBytes, LocationRequestParcel.CREATOR);
        // Writing the read request back gives the same bytes, so its creator read all four
        // hand-written fields and writes them back in the same layout.
        assertArrayEquals(handBytes, bytes(request));
        assertRoundTrip(new ServiceRequestParcel(2, request, null, null), ServiceRequestParcel.CREATOR);

        // the maps creators read what the Maps SDK's own classes write
        assertEquals(point, read(bytes(point), new LatLngCreator()));
        LatLngBounds bounds = new LatLngBounds(new LatLng(19.0, -99.5), point);
        assertEquals(bounds, read(bytes(bounds), new LatLngBoundsCreator()));
        CameraPosition camera = new CameraPosition(point, 15f, 30f, 90f);
        assertEquals(camera, read(bytes(camera), new CameraPositionCreator()));
    }
}
