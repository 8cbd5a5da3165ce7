/*
 * Exercises the Play-services-style client layer under Robolectric. It checks that parcelables
 * survive a round trip through their creators, that status codes map to the expected titles and
 * messages, and that the availability helper can show its dialog. It also checks that the
 * lifecycle host holds calls back until a delegate is attached, and how far a client's connect
 * gets before the bind throws. Each test builds its own objects; the only shared state is
 * Robolectric's application and main looper.
 */
package app.account.rpc;

import static app.location2.SafeParcelRoundTripTest.assertRoundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.example.itsystems.projectsicoamovil.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.client.Api;
import api.client.ApiClient;
import app.auth.SignIn;
import app.availability.PageRecord;
import app.availability.PlayServicesErrorHelper;
import app.availability.Status2;
import app.lifecycle.DelegateCallback;
import app.lifecycle.LifecycleHost;
import app.lifecycle.LifecycleListener;
import app.remote.Envelope;
import app.remote.Request;
import app.remote.SignInResult;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesBaseTest {

    @Test
    public void eachSafeParcelableRoundTripsThroughItsCreator() {
        // The request is kept in a variable because the Envelope at the end wraps this same
        // object, so the nested parcel is round-tripped as well.
        AuthAccountRequest auth = new AuthAccountRequest(new Account("inspector@example.com", "com.example"), 3, null);
        assertRoundTrip(auth, AuthAccountRequest.CREATOR);
        assertRoundTrip(new ServiceRequest(42), ServiceRequest.CREATOR);
        assertRoundTrip(new BundleResult(), BundleResult.CREATOR);
        assertRoundTrip(new ConnectionResolution(1, null, new Status2(4), true, false), ConnectionResolution.CREATOR);
        assertRoundTrip(new ParcelableKey(7, "scope"), ParcelableKey.CREATOR);
        assertRoundTrip(new PageRecord("maps", 3, 1700000000L), PageRecord.CREATOR);
        assertRoundTrip(new Status2(6, null, "needs resolution"), Status2.CREATOR);
        assertRoundTrip(new SignInResult(), SignInResult.CREATOR);
        assertRoundTrip(new Request(5), Request.CREATOR);
        assertRoundTrip(new Envelope(auth), Envelope.CREATOR);
    }

    @Test
    public void connectionResultTextsAndResolutions() {
        Context context = RuntimeEnvironment.getApplication();
        // FLAG_IMMUTABLE is set because newer Android versions reject a PendingIntent that has no
        // mutability flag.
        PendingIntent resolution = PendingIntent.getActivity(context, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);
        // A resolution counts only when the code is not the success code and a PendingIntent is
        // present: code 6 with an intent gives true, code 6 alone gives false, and code 0 with an
        // intent gives false.
        assertTrue(new Status2(6, resolution).hasResolution());
        assertFalse(new Status2(6).hasResolution());
        assertFalse(new Status2(0, resolution).hasResolution());
        assertTrue(new Status2(0).isSuccess());
        // a code without a name shows its number; the named codes' texts are hidden strings
        assertTrue(new Status2(1234).toString().contains("1234"));
        // Status2's text includes the resolution's own string form, so the PendingIntent shows up
        // when a status is logged.
        assertTrue(new Status2(6, resolution).toString().contains(resolution.toString()));

        // Code 1 maps to the install button text, code 2 to the update button text, and code 9 to
        // the platform's generic OK string.
        assertEquals(context.getString(R.string.common_google_play_services_install_button), ErrorMessages.getErrorTitle(context, 1));
        assertEquals(context.getString(R.string.common_google_play_services_update_button), ErrorMessages.getErrorTitle(context, 2));
        assertEquals(context.getString(android.R.string.ok), ErrorMessages.getErrorTitle(context, 9));
        // The message for code 1 embeds the application name that getAppName returns.
        assertTrue(ErrorMessages.getErrorMessage(context, 1).contains(ErrorMessages.getAppName(context)));
    }

    @Test
    public void theAvailabilityCheckReachesItsDialogAndNotification() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayServicesErrorHelper helper = PlayServicesErrorHelper.getInstance();
        // The check returns 0 when services are available, the same success code that Status2
        // uses, so any other value means they are missing here.
        assertTrue(helper.getErrorCodeForContext(activity) != 0); // no Play services on this device
        // The fragment transaction is posted rather than run at once, so the main looper must be
        // idled before the dialog is visible.
        assertTrue(helper.showErrorDialogFragment(activity, 1, 0, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        try {
            // The test passes only if this call throws NullPointerException; any other exception
            // fails it.
            helper.cancelAndShowNotification(activity, 1);
            fail("a notification service was found");
        } catch (NullPointerException expected) {
            // the notification service's name is a hidden string, so no manager is found there
        }
    }

    @Test
    public void theLifecycleHelperQueuesActionsUntilItsDelegateExistsAndReplaysThem() {
        final List<String> calls = new ArrayList<>();
        final List<DelegateCallback<LifecycleListener>> attached = new ArrayList<>();
        // Overriding attachCallback captures the callback instead of creating a delegate, which
        // lets the test choose when the delegate arrives.
        LifecycleHost<LifecycleListener> host = new LifecycleHost<LifecycleListener>() {
            @Override protected void attachCallback(DelegateCallback<LifecycleListener> callback) {
                attached.add(callback);
            }
        };
        // start and resume are sent while no delegate exists, so they can only be queued; the
        // empty call list proves that nothing ran yet.
        host.start();
        host.resume();
        assertTrue(calls.isEmpty());
        // The dynamic proxy records the name of every listener method invoked on it and returns
        // null, which fits the void callbacks used here.
        LifecycleListener delegate = (LifecycleListener) Proxy.newProxyInstance(LifecycleListener.class.getClassLoader(),
                new Class<?>[] {LifecycleListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // Handing the delegate to the first captured callback replays the queued start and resume
        // in the order they were made.
        attached.get(0).accept(delegate);
        assertEquals(Arrays.asList("onStart", "onResume"), calls);
        // Once a delegate exists, pause and saveState go straight through and are appended after
        // the replayed calls.
        host.pause();
        host.saveState(new Bundle());
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "saveState"), calls);
    }

    @Test
    public void aClientsConnectRunsToTheBind() {
        final List<Object> reports = new ArrayList<>();
        ApiClient client = new ApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(SignIn.API)
                .addConnectionCallbacks(new ApiClient.ConnectionCallbacks() {
                    @Override public void onConnectionSuspended(int cause) { reports.add(cause); }
                    @Override public void onConnected(Bundle bundle) { reports.add(bundle); }
                })
                .addConnectionFailedListener(reports::add)
                .build();
        try {
            // The exception escapes connect before any callback could be scheduled.
            client.connect();
            fail("bound without the service's action");
        } catch (IllegalArgumentException e) {
            // the service's bind action and package are hidden strings: the bind stops on them
            assertEquals(ConnectionManager.ServiceIdentity.class.getName(), e.getStackTrace()[1].getClassName());
        }
        assertFalse(client.isConnected());
        // Neither the connection callbacks nor the failure listener ran, because connect failed by
        // throwing.
        assertTrue(reports.isEmpty());
    }

    @Test
    public void aRemoteServiceClientAnswersThroughTheBridgeItIsGiven() {
        final List<Object> reports = new ArrayList<>();
        Api.ServiceBridge<IInterface> bridge = new Api.ServiceBridge<IInterface>() {
            @Override public String getServiceDescriptor() { return "descriptor"; }
            // The returned IInterface hands back exactly the binder it was created from, so
            // identity can be compared after createServiceInterface.
            @Override public IInterface asInterface(IBinder binder) { return () -> binder; }
            @Override public String getServiceName() { return "service"; }
            @Override public void setService(int code, IInterface service) { reports.add(code); }
        };
        // Both the callbacks and the failure listener write to the same reports list as the
        // bridge, so one list shows every report from every source.
        RemoteServiceClient<IInterface> client = new RemoteServiceClient<>(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 1,
                new ApiClient.ConnectionCallbacks() {
                    @Override public void onConnectionSuspended(int cause) { reports.add(cause); }
                    @Override public void onConnected(Bundle bundle) { reports.add(bundle); }
                }, reports::add, new ClientSettings(null, null, null, 0, null, "pkg", "cls", null, false), bridge);
        assertEquals("descriptor", client.getServiceDescriptor());
        // The client uses the bridge's service name as its log tag.
        assertEquals("service", client.getLogTag());
        Binder binder = new Binder();
        assertEquals(binder, client.createServiceInterface(binder).asBinder());
        // After state 4, reports holds exactly the single value 4, with no Bundle and no failure
        // result, so this transition produced one report only.
        client.onStateChanged(4, null);
        assertEquals(Arrays.asList((Object) 4), reports);
    }
}
