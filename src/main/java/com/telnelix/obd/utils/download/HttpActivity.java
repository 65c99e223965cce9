/*
 * Sample screen for downloads: onCreate initialises the shared DownloadManager with the
 * application context, requests tasks from it, subscribes an ActivityCallback to each and shows
 * them through DownloadAdapter in a full-screen ListView. The tasks list and adapter are
 * package-visible so the adapter and the callbacks read and refresh them directly.
 */
package com.telnelix.obd.utils.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.obd.utils.download.core.DownloadManager;
import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;

import java.util.ArrayList;
import java.util.List;

public class HttpActivity extends Activity {
    List<TaskHandle> tasks = new ArrayList<TaskHandle>();
    BaseAdapter adapter = new DownloadAdapter(this);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        DownloadManager manager = DownloadManager.getInstance();
        // Must come before getTask, since the engine needs its context and its saved tasks loaded
        // before tasks are looked up or started.
        manager.init(getApplicationContext());

        ListView layout = new ListView(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        // The loop runs once, for x = 1, requesting one task into the directory "download_1".
        for (int x = 1; x <= 1; x++) {
            TaskHandle handle =
                    manager.getTask("http://files.example/terminalAPK/2016-08/f97aac87-16fd-4dec-83cb-0b72c93cd7b9.apk?Expires=1473762233&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE", "download_" + x);
            tasks.add(handle);
            handle.addListener(new ActivityCallback(this));
        }
        layout.setAdapter(adapter);
    }

    class ViewHolder {
        TextView progressText;
        Button actionButton;
    }
}
