package com.telnelix.obd.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.app.MApplication;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start's auto-login with the stored credentials, and when it does not happen (A01). */
public class AutoLoginTest extends AppTest {

    @Before
    public void startAsANewProcess() {
        // the tab views and the loading dialog are kept in static fields that outlive the activity of an earlier
        // test; start as a new process does
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void theStoredPasswordStaysOutOfTheRequestAddress() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main && main.getLoginBean() != null);
        assertTrue(server.requestAddresses().stream().anyMatch(a -> a.contains("/obd/login")));
        assertFalse(server.requestAddresses().stream().anyMatch(a -> a.contains(PASSWORD_MD5)));
    }

    @Test
    public void loginByHandFlagSkipsTheStoredCredentials() {
        rememberLogin();
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "auto_login", true);
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
        assertFalse(((MApplication) main.getApplication()).isLoggedIn());
    }

    @Test
    public void storedPasswordThatTheServerRejectsLeadsToLogin() {
        rememberLogin();
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "password", "0123456789abcdef0123456789abcdef");
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
        assertNull(main.getLoginBean());
    }
}
