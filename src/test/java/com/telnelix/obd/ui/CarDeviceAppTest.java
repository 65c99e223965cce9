package com.telnelix.obd.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the car and device job tests: the seed account's terminal and car set up on the
 * stand-in server as another client (the owner's earlier session) would, and lookups of what the
 * screens show.
 */
abstract class CarDeviceAppTest extends AppTest {

    private String cookie;

    /**
     * Each test is a fresh start of the app, but the test runner keeps the app's statics between tests:
     * Main's tab views (bound to the previous MainActivity) and the loading dialog would carry over.
     */
    @Before
    public void freshProcess() {
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    /** one request to the stand-in server as the seed account, answered JSON */
    protected String call(String path, String form) throws IOException {
        if (cookie == null) {
            cookie = "";
            call("/obd/login", "name=" + PHONE + "&password=" + PASSWORD_MD5);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/servlet" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (!cookie.isEmpty()) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && cookie.isEmpty()) {
            cookie = set.split(";")[0];
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** the seed account with an active terminal (model 1001, 大众 朗逸), as after binding and activation */
    protected void bindTerminal(String guid) throws IOException {
        call("/obd/binding", "guid=" + guid + "&code=1001");
        call("/obd/userStatus", "");
        call("/obd/userStatus", "");
    }

    /** the car record as the server holds it */
    protected String carInfo() throws IOException {
        return call("/obd/carInfo", "");
    }

    /** logged in with a bound terminal, Main showing */
    protected MainActivity launchBound(String guid) throws IOException {
        bindTerminal(guid);
        rememberLogin();
        MainActivity main = launch();
        await("the main tabs show", () -> screen(main) instanceof Main);
        return main;
    }

    /** the home header's plate, as the user taps it */
    protected static void tapPlate(MainActivity main) {
        screen(main).getView().findViewById(R.id.tv_car_number).performClick();
    }

    protected static View view(MainActivity main, int id) {
        return screen(main).getView().findViewById(id);
    }

    protected static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** the first view under root whose text is the given one */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the showing alert (DialogUtils.AlertDialog2) whose message is the given one, or null */
    protected static Dialog alert(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = (TextView) d.findViewById(R.id.common_alertdialog_message_tv);
            if (d.isShowing() && m != null && message.equals(m.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    protected static void tap(Dialog dialog, int buttonId) {
        assertNotNull(dialog);
        dialog.findViewById(buttonId).performClick();
    }
}
