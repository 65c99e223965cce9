package com.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen's request: HttpManager sends it to the server setting, and the callback chain reads the answer. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpServer server;
    private String answer;
    private String seenPath;
    private String seenBody;
    private String seenHeader;

    private String status;
    private String message;
    private JSONObject data;
    private String failure;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            seenPath = exchange.getRequestURI().getPath();
            seenHeader = exchange.getRequestHeaders().getFirst("app_type");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            seenBody = body.toString("UTF-8");
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        server.stop(0);
    }

    private final NavigationCallback callback = new NavigationCallback() {
        @Override
        public void success(String statusMsg, String msg, JSONObject json) {
            status = statusMsg;
            message = msg;
            data = json;
        }

        @Override
        public void failure(String errorMsg) {
            failure = errorMsg == null ? "" : errorMsg;
        }
    };

    private void waitForCallback() throws InterruptedException {
        for (int i = 0; i < 500 && status == null && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void formPostGoesToServerSettingAndEnvelopeIsSplit() throws Exception {
        answer = "{\"result\":\"0\",\"message\":\"ok\",\"data\":{\"carNumber\":\"A123\"}}";
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", "13800000000");
        HttpManager.getInstance().addHeader("app_type", "tbox");
        HttpManager.getInstance().post("https://m.carlink.example:450/servlet/obd/login?x=1", params, callback);
        waitForCallback();

        assertEquals("/servlet/obd/login", seenPath);
        assertEquals("phone=13800000000", seenBody);
        assertEquals("tbox", seenHeader);
        assertEquals("0", status);
        assertEquals("ok", message);
        assertEquals("A123", data.getString("carNumber"));
    }

    @Test
    public void answerThatIsNotJsonFails() throws Exception {
        answer = "<html>error</html>";
        HttpManager.getInstance().post("https://m.carlink.example:450/servlet/obd/x", "", "", callback);
        waitForCallback();
        assertNotNull(failure);
        assertEquals(null, status);
    }

    @Test
    public void missingUploadFileFails() throws Exception {
        answer = "{\"result\":\"0\"}";
        HttpManager.getInstance().post("https://m.carlink.example:450/servlet/obd/upload", "img",
                new File("no/such/file.jpg"), callback);
        waitForCallback();
        assertTrue(failure.contains("file.jpg"));
    }

    /** async-http's handler holds the callback weakly: a callback that only the request holds must still be answered */
    @Test
    public void callbackHeldByNothingButTheRequestIsAnswered() throws Exception {
        answer = "{\"result\":\"0\",\"message\":\"ok\",\"data\":{}}";
        HttpManager.getInstance().post("https://m.carlink.example:450/servlet/upgrade", null, new NavigationCallback() {
            @Override
            public void success(String statusMsg, String msg, JSONObject json) {
                status = statusMsg;
            }
        });
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            System.gc();
        }
        waitForCallback();
        assertEquals("0", status);
    }
}
