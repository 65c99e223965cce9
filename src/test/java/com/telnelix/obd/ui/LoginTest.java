package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A03: logging in from the login screen a returning user gets when no password is kept. */
public class LoginTest extends AppTest {


    /** a returning user who has to type the credentials in */
    private MainActivity loginScreen() {
        LocalDataStore.put(getApplication(), "local_data", "/first", "1");
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
        return main;
    }

    private static android.app.Application getApplication() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static void logIn(MainActivity main, String user, String password) {
        ((EditText) main.findViewById(R.id.edt_user)).setText(user);
        ((EditText) main.findViewById(R.id.edt_pass)).setText(password);
        main.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginOpensTheMainTabsAndKeepsTheCredentials() {
        MainActivity main = loginScreen();
        logIn(main, PHONE, "123456");
        await("the main tabs show", () -> screen(main) instanceof Main);
        assertEquals("demo", main.getLoginBean().getName());
        assertEquals(PHONE, LocalDataStore.getString(main, "local_data", "username"));
        assertEquals(PASSWORD_MD5, LocalDataStore.getString(main, "local_data", "password"));
    }

    @Test
    public void thePasswordStaysOutOfTheRequestAddress() {
        MainActivity main = loginScreen();
        logIn(main, PHONE, "123456");
        await("the main tabs show", () -> screen(main) instanceof Main);
        assertFalse(server.requestAddresses().stream().anyMatch(a -> a.contains(PASSWORD_MD5)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        MainActivity main = loginScreen();
        logIn(main, PHONE, "654321");
        await("the server's answer shows", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof Login);
        assertEquals("", LocalDataStore.getString(main, "local_data", "password"));
    }

    @Test
    public void aNameWithASpaceGetsTheServersAnswerAndStays() {
        MainActivity main = loginScreen();
        logIn(main, "demo x", "123456");
        await("the server's answer shows", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen(main) instanceof Login);
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        MainActivity main = loginScreen();
        logIn(main, PHONE, "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        logIn(main, "", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof Login);
    }
}
