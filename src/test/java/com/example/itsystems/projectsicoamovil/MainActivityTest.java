/*
 * Drives MainActivity's login form. Each test installs the in-memory AndroidKeyStore, builds the
 * activity, types a user and password and clicks the enter button. It then checks what SecurePrefs
 * returns, the latest toast, and which activity was started next. One test removes the provider
 * first, to show that the login still moves on to claas_bienvenido while SecurePrefs returns null.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import java.security.Security;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void keystore() {
        // Runs before each test; install does nothing while the provider is registered, and it
        // registers it again after the test that removes it.
        FakeAndroidKeyStore.install();
    }

    private MainActivity typeAndPress(String user, String pass) {
        // setup runs create, start and resume, so the form is live before its fields are filled,
        // and performClick runs the button's listener synchronously on the test thread.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txtUsuario)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(pass);
        activity.findViewById(R.id.btnEntrar).performClick();
        return activity;
    }

    @Test
    public void savesCredentialsWhereApiClientInitReadsThem() {
        typeAndPress("inspector1", "secreto");
        Application app = RuntimeEnvironment.getApplication();
        // ApiClient.init reads both through hidden keys, which decode to ""; the password is written last
        assertEquals("secreto", SecurePrefs.getString2(app, "", null));
    }

    @Test
    public void emptyFieldShowsMessageAndSavesNothing() {
        MainActivity activity = typeAndPress("inspector1", "");
        // The empty password must produce the required-credentials message as the newest toast.
        assertEquals(activity.getString(R.string.msg_credenciales_requeridas), ShadowToast.getTextOfLatestToast());
        assertNull(SecurePrefs.getString2(RuntimeEnvironment.getApplication(), "", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutTheKeystoreTheLoginStoresNothingAndGoesOn() {
        // Removal lasts only until the next test's install; FakeAndroidKeyStore.KEYS is static and
        // keeps any key made earlier in the run.
        Security.removeProvider("AndroidKeyStore");
        MainActivity activity = typeAndPress("inspector1", "secreto");
        assertNull(SecurePrefs.getString2(RuntimeEnvironment.getApplication(), "", "x"));
        // getNextStartedActivity returns the oldest start not yet consumed, here the move to
        // claas_bienvenido despite nothing having been stored.
        assertEquals(claas_bienvenido.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
