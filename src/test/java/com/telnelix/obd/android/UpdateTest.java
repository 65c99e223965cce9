package com.telnelix.obd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.android.http.HttpManager;
import com.android.update.DownloadService;
import com.telnelix.obd.AppTest;
import com.telnelix.obd.ui.Login;
import com.telnelix.obd.ui.Main;
import com.telnelix.obd.utils.DialogUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check at launch, answered by the server's /upgrade (A01). */
public class UpdateTest extends AppTest {

    @Before
    public void startAsANewProcess() {
        // the tab views and the loading dialog are kept in static fields that outlive the activity of an earlier
        // test; start as a new process does
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    /** the version code of the app under test (the manifest's) */
    private static final int INSTALLED = 1;

    @Test
    public void optionalUpdateIsOfferedAndLaterContinuesTheStart() throws Exception {
        server.setAppVersion(INSTALLED + 1, false);
        rememberLogin();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // only the request holds the check's callback (async-http's handler, weakly): GCs while the answer waits
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            System.gc();
        }
        AlertDialog dialog = awaitUpdateDialog(splash);
        assertEquals("新版本" + (INSTALLED + 1) + "已发布", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await("the start goes on to Main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedService());
    }

    @Test
    public void forcedUpdateDownloadsTheServersPackageAndQuits() {
        server.setAppVersion(INSTALLED + 1, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = awaitUpdateDialog(splash);
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(splash).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").startsWith(server.url()));
        await("the app quits", splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void downloadFetchesThePackageAndOpensTheInstaller() {
        server.setAppVersion(INSTALLED + 1, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitUpdateDialog(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(splash).getNextStartedService();

        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        await("the installer opens",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        String url = download.getStringExtra("url");
        assertEquals(url.substring(url.lastIndexOf('/') + 1), apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void unreachableServerLetsTheAppStartWithoutAnUpdate() throws Exception {
        rememberLogin();
        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        System.setProperty(HttpManager.SERVER_PROPERTY,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + freePort);
        MainActivity main = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // the auto-login fails as well, so the user logs in by hand
        await("the login screen shows", () -> screen(main) instanceof Login);
    }

    /** the update dialog that the check puts over the splash screen */
    private static AlertDialog awaitUpdateDialog(SplashActivity splash) {
        await("the update dialog shows", () -> updateDialog(splash) != null
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(com.android.update.R.string.newUpdateAvailable), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static Fragment updateDialog(SplashActivity splash) {
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.android.update.Dialog) {
                return f;
            }
        }
        return null;
    }
}
