/*
 * Each test writes catalogue files under the app's storage base path, then either launches the app
 * or calls UpdateManager and FileStorage directly, and compares what the listeners receive.
 * System.err is captured for each test because UpdateManager prints the decoder's refusal there,
 * and refusals counts those prints to tell how many syncs reached decoding.
 */
package com.selletro.addons.storage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import com.minepe.furnitureaddons.R;
import com.selletro.addons.AddonsApplication;
import com.selletro.addons.AppDriver;
import com.selletro.addons.data.remote.RemoteSource;
import com.selletro.addons.ui.Permissions;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The catalogue read from storage, the cache over it, and the sync that reads the stored version. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueLoadingTest {
    private static final String[] PERMS = Permissions.REQUIRED;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application's own component, the source that the screens' components draw on.
     */
    private final UpdateManager updateManager = ((AddonsApplication) app).getAppComponent().updateManager();
    /**
     * store appends file names to it directly, so it has to end with a separator.
     */
    private final String base = StoragePaths.getBasePath(app);
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private final PrintStream oldErr = System.err;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void captureErr() {
        // Autoflush puts each print into err before a waitFor condition reads it.
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restoreErr() {
        System.setErr(oldErr);
    }

    /** Stores main.json and db.json where a sync puts them, recorded as RemoteSource keeps them. */
    private void store() throws Exception {
        // Keys and most values are unquoted, so the reader must accept lenient JSON. It holds one
        // addon, one featured app, one news line and one category, each different from the bundled
        // catalogue.
        Files.writeString(new File(base, "main.json").toPath(), "{addons: [{id: 7, title: Sofa, type: TYPE_DOWNLOAD,"
                + " imageUrl: ''}], featured: [{name: 'Stored App', iconUrl: '', packageName: a.b}],"
                + " news: ['Stored news'], categories: [Seats]}");
        writeDb("{hash: ff, versionCode: 5, size: 9, versionName: '2.0', url: ''}");
        // Records both paths and the version details (code 5, size 9, name 2.0), so later loads
        // use these files.
        new RemoteSource(app).saveUpdate(base + "db.json", base + "main.json", 5, 9, "2.0", "");
    }

    private void writeDb(String json) throws Exception {
        Files.writeString(new File(base, "db.json").toPath(), json);
    }

    /** How often the decoder stand-in refused (UpdateManager prints the caught exception). */
    private int refusals() {
        // The limit -1 keeps trailing empty pieces: "x no decoder here" splits into ["x ", ""] and
        // counts 1, while without the limit the trailing "" is dropped and the count would be 0.
        return err.toString().split("no decoder here", -1).length - 1;
    }

    private void readCache() {
        // Appends in call order; nothing waits here, so only answers the cache gives synchronously
        // land in seen.
        updateManager.getAddons(addons -> addons.forEach(item -> seen.add(item.getTitle())));
        // Only the first featured app is recorded.
        updateManager.getFeatured(apps -> seen.add(apps.get(0).getName()));
        updateManager.getNews(seen::addAll);
        updateManager.getCategories(new UpdateService.CategoryListener() {
            @Override public void onCategories(ArrayList<String> categories) { seen.addAll(categories); }
            @Override public void onEmpty() { seen.add("no categories"); }
        });
    }

    @Test
    public void storedCatalogueIsListedAndServedByTheCache() throws Exception {
        store();
        // The stored catalogue replaces the bundled one, so the list has a single tile.
        MainActivity main = AppDriver.launch();
        ViewGroup list = main.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("Sofa", AppDriver.text(list, R.id.textViewItem));
        readCache();
        assertEquals(Arrays.asList("Sofa", "Stored App", "Stored news", "Seats"), seen);
    }

    @Test
    public void emptyOrMissingPathFallsBackToTheBundledFiles() throws Exception {
        // Before loadManifest the cached getters add nothing, which is why the expected list
        // begins with "ready".
        readCache();
        updateManager.loadManifest(() -> seen.add("ready"));
        AppDriver.waitFor(() -> !seen.isEmpty());
        // Right after the load, the cache answers synchronously with the bundled catalogue, which
        // has no categories.
        readCache();
        assertEquals(Arrays.asList("ready", "Chair", "Kitchen Set", "Lamp", "More apps", "Example One",
                "New: the lamp addon.", "no categories"), seen);

        store();
        seen.clear();
        FileStorage storage = new FileStorage(app);
        // A missing manifest path falls back to the bundled manifest, whose first addon is Chair.
        storage.loadManifest(base + "none.json", value -> seen.add(value.getAddons().get(0).getTitle()));
        // An empty path and a missing file both give the bundled version 1.0; the stored db.json
        // gives 2.0.
        for (String path : new String[]{"", base + "none.json", base + "db.json"}) {
            storage.loadVersion(path, value -> seen.add(value.getVersionName()));
        }
        AppDriver.waitFor(() -> seen.size() == 4);
        // The values are expected in the order the loads were started.
        assertEquals(Arrays.asList("Chair", "1.0", "1.0", "2.0"), seen);
    }

    @Test
    public void grantedSyncReadsStoredVersionAndStopsAtTheDecoder() throws Exception {
        store();
        // Permissions are granted before launch, so the app syncs at start without asking.
        shadowOf(app).grantPermissions(PERMS);
        MainActivity main = AppDriver.launch();
        // The start-up sync reads the stored version and reaches the decoder once.
        AppDriver.waitFor(() -> refusals() == 1);
        assertNull(shadowOf(main).getLastRequestedPermission());

        UpdateService.SyncListener listener = new UpdateService.SyncListener() {
            @Override public void onSetupComplete() { }
            @Override public void onCleanup() { }
            @Override public void onSynced(String name, int code, long size, String sum) { seen.add("synced"); }
        };
        updateManager.syncAddons(listener);
        // An explicit sync reaches the decoder a second time.
        AppDriver.waitFor(() -> refusals() == 2);
        // A stored db.json that does not parse stops the sync before the decoder.
        writeDb("{}");
        updateManager.syncAddons(listener);
        // The parse failure shows only as an AsyncRunner log; idle then runs anything still posted
        // before the asserts.
        AppDriver.waitFor(() -> !ShadowLog.getLogsForTag("AsyncRunner").isEmpty());
        AppDriver.idle();
        assertEquals(2, refusals());
        // No sync completed, so onSynced was never called.
        assertEquals(new ArrayList<>(), seen);
        // The base directory still holds only main.json and db.json.
        assertEquals(2, new File(base).list().length);
        // The stored update record survives the failed syncs.
        assertTrue(new RemoteSource(app).hasUpdate());
    }

    @Test
    public void deniedPermissionStartsNothingUntilGranted() throws Exception {
        store();
        MainActivity main = AppDriver.launch();
        // Without a grant, launch requests the required permissions with request code 350.
        assertEquals(350, shadowOf(main).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMS, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // 0 means granted and -1 denied: a partial denial starts nothing, and a full grant under
        // code 351 is ignored.
        main.onRequestPermissionsResult(350, PERMS, new int[]{0, -1});
        main.onRequestPermissionsResult(351, PERMS, new int[]{0, 0});
        // Only this result, with the right code and everything granted, starts the sync.
        main.onRequestPermissionsResult(350, PERMS, new int[]{0, 0});
        // Loads run one at a time in order: an earlier sync would have refused first.
        AppDriver.waitFor(() -> refusals() > 0);
        // Exactly one refusal shows that the two earlier results started nothing.
        assertEquals(1, refusals());
    }
}
