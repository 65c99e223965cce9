package com.telnelix.obd.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telnelix.obd.utils.download.core.DownloadManager;
import com.telnelix.obd.utils.download.core.manager.event.DownloadEventListener;
import com.telnelix.obd.utils.download.core.manager.task.DownloadTask;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;
import com.telnelix.obd.utils.download.task.TaskInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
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

    @Test
    public void aResumeWithTheLastPieceDoneFetchesTheRestAndArrivesWhole() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setAppVersion(2, false);
        String url = server.url() + "/files/apk/tbox-2.apk";
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        int n = expected.length;
        int p = n / 3;
        TaskInfo info = new TaskInfo(url, "video", "c.apk");
        info.setThreadCount(3);
        info.setTotalSize(n);
        // start, resume position, last byte: the first two pieces part-done, the last one finished
        long[][] blocks = {{0, 10, p}, {p + 1, p + 11, 2 * p + 1}, {2 * p + 2, n, n - 1}};
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("video"), "c.apk");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            for (long[] b : blocks) {
                TaskInfo.Block block = new TaskInfo.Block();
                block.setStart(b[0]);
                block.setEnd(b[1]);
                block.setDownloaded(b[2]);
                info.getBlocks().add(block);
                out.seek(b[0]);
                out.write(expected, (int) b[0], (int) (b[1] - b[0]));
            }
        }
        DownloadTask task = new DownloadTask(info);
        new com.telnelix.obd.utils.download.segment.task.DownloadTask(RuntimeEnvironment.getApplication(), task).run();

        assertTrue(task.isCompleted());
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }
}
