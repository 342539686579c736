/*
 * Each download call starts its own thread, which creates dir, streams the response into
 * dir/fileName and posts every result through one Handler on the main looper. onStart is posted
 * before the thread starts. All events of one call go to the same Handler queue, so they run in
 * the order they were posted, and the single final post comes after every progress post.
 */
package com.selletro.addons.data.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a background thread. Every callback runs on the main thread:
 * onStart, onProgress (only when the length is known), then onComplete(path) or onError, and
 * onFinish last. A failed download leaves no file behind.
 */
public class Downloader {
    private static final String TAG = "Downloader";
    /**
     * Bound to the main looper explicitly, so a Downloader can be built on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String dir, final String fileName,
                         final DownloadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, fileName);
                boolean done = false;
                HttpURLConnection connection = null;
                try {
                    // The result of mkdirs is ignored. If the folder cannot be made, opening the
                    // output file throws and the download ends in onError.
                    new File(dir).mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Error statuses become an exception, so they take the same failure path as
                    // network errors.
                    if (connection.getResponseCode() >= 400)
                        throw new IOException("HTTP " + connection.getResponseCode());
                    // getContentLength returns -1 when the server sends no length or the length
                    // exceeds int range. In that case percent stays -1, which equals the initial
                    // last value, so nothing is posted.
                    long length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int last = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            total += n;
                            // Example: with length 20000 and full 8192-byte reads, the totals
                            // 8192, 16384 and 20000 give 40, 81 and 100. min caps the value at 100
                            // if the server sends more bytes than it announced.
                            final int percent = length > 0 ? (int) Math.min(100, total * 100 / length) : -1;
                            // Only changes are posted. percent never decreases, so one download
                            // posts at most 101 progress events, not one per buffer.
                            if (percent != last) {
                                last = percent;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(percent);
                                    }
                                });
                            }
                        }
                    } finally {
                        // Both streams are closed whether the copy finished or threw.
                        out.close();
                        in.close();
                    }
                    // Reached only after the whole body was copied and both streams closed.
                    done = true;
                } catch (Exception e) {
                    Log.e(TAG, "Download failed: " + url, e);
                    file.delete();
                } finally {
                    if (connection != null)
                        connection.disconnect();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean success = done;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success)
                            callback.onComplete(file.getAbsolutePath());
                        else
                            callback.onError();
                        // onFinish runs in the same post after either outcome, so cleanup that
                        // applies to both cases belongs there.
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    /** Download events; each does nothing unless overridden. */
    public static class DownloadCallback {
        public void onStart() {
        }

        public void onError() {
        }

        public void onProgress(int percent) {
        }

        public void onComplete(String filePath) {
        }

        public void onFinish() {
        }
    }
}
