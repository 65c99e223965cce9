package com.telnelix.obd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.http.HttpManager;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.android.SplashActivity;
import com.telnelix.obd.utils.DialogUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Base of the job tests: the backend stand-in runs in-process, HttpManager's setting points the app at it,
 * and the app starts from its launcher (SplashActivity), which hands over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** the seed account of the stand-in server */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";

    protected StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HttpManager.SERVER_PROPERTY, server.url());
    }

    /** the app's statics (Main's tab views, the dialogs) outlive a test as they outlive an activity: close as the app does */
    @After
    public void stopServer() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        DialogUtils.dismissAll();
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop();
    }

    /** a returning user whose credentials the app keeps, as the login screen leaves them */
    protected void rememberLogin() {
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "/first", "1");
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "username", PHONE);
        LocalDataStore.put(RuntimeEnvironment.getApplication(), "local_data", "password", PASSWORD_MD5);
    }

    /** starts the launcher and follows it to MainActivity, as a tap on the app icon does */
    protected MainActivity launch() {
        ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class).setup();
        started.add(splashController);
        SplashActivity splash = splashController.get();
        await("the splash screen hands over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(main);
        return main.get();
    }

    /** the screen that MainActivity shows */
    protected static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** runs the main looper (and the time its delayed messages wait for) until the condition holds, 30 s at most */
    protected static void await(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** the Home tile with this title, scrolled into view as the user scrolls to it */
    protected static View tile(MainActivity main, String title) {
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.lv_list);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = tiles.findViewHolderForAdapterPosition(i);
            if (holder != null && holds(holder.itemView, title)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
