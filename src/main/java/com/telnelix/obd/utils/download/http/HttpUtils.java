/*
 * Helpers for java.net HTTP connections: openConnection applies uniform timeouts and turns off
 * caching, getInputStreamSafely drains the error body when the normal body fails, and consume and
 * closeQuietly read out and close streams while swallowing errors.
 */
package com.telnelix.obd.utils.download.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static final int BUFFER_SIZE = 1024 * 32;
    /**
     * Three seconds, used for both connecting and each read.
     */
    private static final int TIMEOUT_MS = 1000 * 3;

    public static HttpURLConnection openConnection(URL url) throws IOException {
        return openConnection(url, TIMEOUT_MS);
    }

    public static HttpURLConnection openConnection(URL url, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    public static InputStream getInputStreamSafely(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            // Reading out the error body before rethrowing lets the connection be reused; if
            // getErrorStream returns null, the read inside consume throws, is swallowed, and the
            // original exception still propagates.
            consume(connection.getErrorStream());
            throw e;
        }
    }

    public static void consume(InputStream stream) {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        try {
            while ((read = stream.read(buffer, 0, buffer.length)) != - 1) {
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(stream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
