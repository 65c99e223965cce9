package com.telnelix.obd.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telnelix.obd.utils.download.core.DownloadManager;
import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** A file on the backend is fetched in ranged pieces and arrives whole (the download engine's job). */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private StubServer server;
    private volatile File done;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fileArrivesWhole() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setAppVersion(2, false);
        String url = server.url() + "/files/apk/tbox-2.apk";
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication());
        TaskHandle handle = DownloadManager.getInstance().getTask(url, "video", "tbox-2.apk");
        handle.setListener(new DownloadEventListener() {
            @Override
            public void onEvent(DownloadEvent event, Object obj) {
                if (event == DownloadEvent.Success) {
                    done = (File) obj;
                }
            }
        });
        for (int i = 0; i < 500 && done == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(done);
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(done.toPath()));
    }
}
