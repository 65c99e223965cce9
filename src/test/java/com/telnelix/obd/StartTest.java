package com.telnelix.obd;

import static org.junit.Assert.assertTrue;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.ui.GuideFragment;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.Main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashActivity checks for updates, logs a returning user in and hands over to MainActivity. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuide() {
        MainActivity main = launch();
        await("the guide shows", () -> screen(main) instanceof GuideFragment);
    }

    @Test
    public void returningUserGetsTheLoginScreen() {
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "/first", "1");
        MainActivity main = launch();
        await("the login screen shows", () -> screen(main) instanceof Login);
    }

    @Test
    public void loggedInUserGetsTheMainTabs() {
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        assertTrue(main.getLoginBean() != null);
    }
}
