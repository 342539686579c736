/*
 * Serves a fixed 20000-byte body from an in-process HttpServer, drives Downloader against it and
 * records every callback as a string. download runs the main looper until a finish event arrives,
 * so each test sees the full sequence. Callbacks off the main thread get a prefix that makes the
 * expected lists fail.
 */
package com.selletro.addons.data.download;

import static org.junit.Assert.*;

import android.os.Looper;

import com.selletro.addons.AppDriver;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Downloader against a server on 127.0.0.1: events in order, each on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /**
     * The constructor fills it with 7; every instance refills it with the same value.
     */
    private static final byte[] BODY = new byte[20000];
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final HttpServer server;
    private final String base;
    private final List<String> events = new ArrayList<>();

    public DownloaderTest() throws Exception {
        Arrays.fill(BODY, (byte) 7);
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack", exchange -> {
            // Sends the exact length, so the body goes out as a fixed-size response.
            exchange.sendResponseHeaders(200, BODY.length);
            exchange.getResponseBody().write(BODY);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void record(String event) {
        // A prefix is used rather than a separate check, so a callback on the wrong thread breaks
        // the equality asserts and shows which event it was.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off-main " + event);
    }

    private List<String> download(String url, File dir, String name) {
        new Downloader().download(url, dir.getPath(), name, new Downloader.DownloadCallback() {
            @Override public void onStart() { record("start"); }
            @Override public void onError() { record("error"); }
            @Override public void onProgress(int percent) { record("progress " + percent); }
            @Override public void onComplete(String filePath) { record("complete " + filePath); }
            @Override public void onFinish() { record("finish"); }
        });
        // endsWith also accepts "off-main finish", which ends the wait so the asserts can report
        // the prefix rather than time out.
        AppDriver.waitFor(() -> events.get(events.size() - 1).endsWith("finish"));
        return events;
    }

    @Test
    public void downloadsIntoDirWithProgressAndCompletePath() throws Exception {
        // The packs directory does not exist yet, so the file appears only if Downloader creates
        // it.
        File file = new File(folder.getRoot(), "packs/chair.mcpack");
        download(base + "/pack", file.getParentFile(), "chair.mcpack");
        int n = events.size();
        assertEquals("start", events.get(0));
        // The last three events must be the full percentage, then completion with the exact file
        // path, then finish.
        assertEquals(Arrays.asList("progress 100", "complete " + file, "finish"), events.subList(n - 3, n));
        int last = 0;
        // Everything between start and complete must be a progress event whose number strictly
        // rises; "progress " has nine characters, so substring(9) is the number. For [start,
        // progress 40, progress 100, complete, finish], n is 5 and the slice is 40 then 100,
        // giving 0 < 40 and then 40 < 100.
        for (String event : events.subList(1, n - 2)) {
            // The left operand reads the old last before the assignment stores the new one.
            assertTrue(events.toString(), last < (last = Integer.parseInt(event.substring(9))));
        }
        // The bytes on disk must match the served body exactly.
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void badUrlOrHttpErrorReportsErrorThenFinishAndLeavesNoFile() {
        // A malformed URL, and a path with no handler, for which the server answers 404.
        for (String url : new String[]{"not a url", base + "/missing"}) {
            // download returns the shared list, so it is cleared for each URL.
            events.clear();
            assertEquals(url, Arrays.asList("start", "error", "finish"),
                    download(url, folder.getRoot(), "x.mcpack"));
            // No partial file may remain after an error.
            assertFalse(new File(folder.getRoot(), "x.mcpack").exists());
        }
    }
}
