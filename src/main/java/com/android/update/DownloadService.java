package com.android.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    private static final int BUFFER_SIZE = 10240;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        String appName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        builder.setContentTitle(appName).setSmallIcon(icon);
        String apkUrl = intent.getStringExtra(JsonKeys.KEY_URL);
        Log.e(TAG, "apkUrl:" + apkUrl);
        try {
            URL url = new URL(apkUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.connect();
            long length = conn.getContentLength();
            is = conn.getInputStream();

            File apkDir = StorageDirs.getDir(this);
            String name = apkUrl.substring(apkUrl.lastIndexOf("/") + 1, apkUrl.length());
            File file = new File(apkDir, name);
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[BUFFER_SIZE];
            int lastPercent = 0;
            long total = 0;
            int count;
            while ((count = is.read(bytes)) != -1) {
                total += count;
                fos.write(bytes, 0, count);
                int percent = (int) (total * 100 / length);
                if (percent != lastPercent) {
                    updateProgress(percent);
                }
                lastPercent = percent;
            }

            builder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);

            Intent install = new Intent(Intent.ACTION_VIEW);
            final String[] command = {"chmod", "644", file.toString()};
            new ProcessBuilder(command).start();
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            PendingIntent pi = PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);

            Intent toU = new Intent(install);
            toU.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toU);

            notificationManager.cancel(0);
        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void updateProgress(int progress) {
        builder.setContentText(getString(R.string.download_progress, progress)).setProgress(100, progress, false);
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        notificationManager.notify(0, notification);
    }
}
