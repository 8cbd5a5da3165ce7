/*
 * Covers two ways the location client is driven. Connecting through ApiClient stops at the bind. A
 * LocationClient given a provider that returns the in-process AnsweringService receives its fix
 * and status through the binders carried inside its own update request. A final test checks the
 * service proxy's transaction code and argument against a recording binder.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.client.ApiClient;
import app.availability.Status2;
import app.loader.BinderProxiesTest;
import app.location.LocationClientConstants;
import app.location.LocationListener2;
import app.location.LocationListenerStub;
import obdeno.SafeParcelReader;

@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {

    /** The location service as the client sees it: it answers an update request over the binders it carries. */
    private static final class AnsweringService implements LocationServiceApi {
        /**
         * Each service method adds its own number, and the tests count the list to tell how many
         * service calls were made.
         */
        final List<Integer> calls = new ArrayList<>();

        @Override public IBinder asBinder() { return null; }

        @Override public void registerListener(ServiceRequestParcel serviceRequest) { calls.add(75); }

        @Override public void setMockMode(boolean mockMode) { calls.add(12); }

        /**
         * The request is written to a parcel and read back field by field, much as a receiving
         * process would, to pull out the binders it carries.
         */
        @Override public void updateRequest(LocationUpdateRequest updateRequest) {
            calls.add(59);
            Parcel parcel = Parcel.obtain();
            updateRequest.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            IBinder listener = null;
            IBinder status = null;
            // readObjectEnd reads the object header and returns where the object ends; the loop
            // then reads one field header per pass until it reaches that end.
            int end = SafeParcelReader.readObjectEnd(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id == 3) {
                    listener = SafeParcelReader.readStrongBinder(parcel, header);
                } else if (id == 6) {
                    status = SafeParcelReader.readStrongBinder(parcel, header);
                } else {
                    // Skipping the fields it does not need keeps the position moving forward, so
                    // the loop always reaches the object's end.
                    SafeParcelReader.skipField(parcel, header);
                }
            }
            parcel.recycle();
            // The fake records the call before this check, so a removal still counts as one
            // service call.
            if (status == null) {
                return; // a removal: nothing to answer
            }
            Location fix = new Location("gps");
            fix.setLatitude(19.4);
            // The listener's binder is turned back into its interface and given a fix at latitude
            // 19.4, the value the test later looks for in events.
            LocationListenerStub.asInterface(listener).onLocationChanged(fix);
            new StatusCallbackProxy(status).onStatusResult(new LocationStatusResult(Status.RESULT_SUCCESS));
        }
    }

    @Test
    public void aLocationRequestRunsToTheBindAndReportsThroughItsCallback() throws Exception {
        final List<Object> events = new ArrayList<>();
        ApiClient client = new ApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(LocationClientConstants.API)
                .addConnectionCallbacks(new ApiClient.ConnectionCallbacks() {
                    @Override public void onConnectionSuspended(int n) { events.add(n); }
                    @Override public void onConnected(Bundle bundle) { events.add(bundle); }
                })
                .addConnectionFailedListener(new ApiClient.ConnectionFailedListener() {
                    @Override public void onConnectionFailed(Status2 result) { events.add(result); }
                })
                .build();
        try {
            client.connect();
            fail("the bind goes on without its hidden service action");
        } catch (IllegalArgumentException expected) {
            // the bind is reached and stops at the empty (hidden) service action
        }
        assertFalse(client.isConnected());

        final AnsweringService service = new AnsweringService();
        // connect does nothing and getService returns the fake, so requests reach AnsweringService
        // without any bind.
        LocationClient locationClient = new LocationClient(RuntimeEnvironment.getApplication(), new ServiceProvider<LocationServiceApi>() {
            @Override public void connect() { }
            @Override public LocationServiceApi getService() { return service; }
        });
        LocationListener2 listener = location -> events.add(location.getLatitude());
        // The listener holder is bound to the main looper, so delivery of the fix is posted there
        // and needs the idle that follows.
        locationClient.requestLocationUpdates(LocationRequest.create(),
                ListenerHolders.createListenerHolder(listener, Looper.getMainLooper(), "listener"),
                new StatusResultCallback(result -> events.add(result)));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one service call was made, so requesting updates reaches only updateRequest and
        // not registerListener or setMockMode.
        assertEquals(1, service.calls.size());
        assertTrue(events.toString(), events.contains(19.4));
        assertTrue(events.toString(), events.contains(Status.RESULT_SUCCESS));

        // Unregistering makes one more service call, which brings the count to 2.
        locationClient.unregisterAll();
        assertEquals(2, service.calls.size());
    }

    @Test
    public void theServiceProxyWritesItsTokenCodeAndArgument() throws Exception {
        BinderProxiesTest.RecordingBinder remote = new BinderProxiesTest.RecordingBinder();
        new LocationServiceProxy(remote).setMockMode(true);
        // Code 12 is also the number the fake records for setMockMode, and true travels as the int
        // 1.
        assertEquals(Collections.singletonList(12), remote.codes);
        assertEquals(1, remote.args.readInt());
    }
}
