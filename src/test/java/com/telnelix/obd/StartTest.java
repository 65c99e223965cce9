package com.telnelix.obd;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.android.SplashActivity;
import com.telnelix.obd.ui.GuideFragment;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.Main;

import org.junit.Test;
import org.robolectric.Robolectric;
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

    /** Main asks the server for the welcome image and keeps it; the next start's splash shows it (64 px, the placeholder is 90) */
    @Test
    public void theNextStartShowsTheServersWelcomeImage() {
        rememberLogin();
        MainActivity main = launch();
        await("the welcome image is kept", () -> main.getImageCache().getBitmap(
                LocalDataStore.getString(main, "local_data", "splash_bg_url")) != null);
        View splash = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.splash);
        await("the splash shows it", () -> splash.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) splash.getBackground()).getBitmap().getWidth() == 64);
    }
}
