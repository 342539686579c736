/*
 * Drives the addon detail screen end to end under Robolectric: each test launches the main
 * activity through AppDriver, taps a tile in the current list tab, and checks the detail
 * fragment's views, dialogs, toasts and started intents. Downloads go to a local HTTP server
 * started in setUp, whose address replaces the pack host in the bundled main.json before that file
 * is saved through RemoteSource. The server records every requested path and can hold each
 * response halfway until the test opens the gate latch. tearDown releases any held response, stops
 * the server and deletes the packs directory's files so one test's downloads never reach the next.
 */
package com.selletro.addons.ui.fragments.addondetail;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.vending.billing.IInAppBillingService;
import com.minepe.furnitureaddons.R;
import com.selletro.addons.AppDriver;
import com.selletro.addons.AppStartTest;
import com.selletro.addons.data.remote.RemoteSource;
import com.selletro.addons.storage.StoragePaths;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.utils.AppHelper;
import com.selletro.addons.utils.NameUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The addon detail opened from a list tab: screenshots, download, install, favourite, paid addons. */
@RunWith(RobolectricTestRunner.class)
public class AddonDetailTest {
    /**
     * The two storage permissions in the order the detail asks for them; tests grant them so
     * downloads can start, and compare them with the permission request intent.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Body of every served and pre-placed pack; its 20000 bytes are sent as two halves of 10000,
     * so the progress dialog reads 50 while the gate holds the second half.
     */
    private static final byte[] PACK = new byte[20000];
    /**
     * Short names for the behaviour and resource buttons and the favourite image view.
     */
    private static final int BEH = R.id.buttonInstallBehavior, RES = R.id.buttonInstallResource,
            FAV = R.id.imageViewSecond;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written by the server thread and read by the test thread, hence a thread-safe list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Latch each served pack waits on after its first half; a count of 0 lets responses through at
     * once, and a test swaps in a count-1 latch to hold them, so the field is volatile for the
     * server thread to see the new latch.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;
    /**
     * Launched lazily by open, so a test that opens two details reuses one activity.
     */
    private MainActivity main;

    /** Serves every pack but Lamp's (404), half first, the rest once the gate opens. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress when the
        // catalogue is rewritten.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before answering, so failed downloads also appear in requests.
            requests.add(exchange.getRequestURI().getPath());
            if (exchange.getRequestURI().getPath().startsWith("/lamp")) {
                // A length of -1 sends no body: every path starting with /lamp gets an empty 404.
                exchange.sendResponseHeaders(404, -1);
            } else {
                // The full length is declared up front, so the client can compute a percentage
                // while only half has arrived.
                exchange.sendResponseHeaders(200, PACK.length);
                OutputStream out = exchange.getResponseBody();
                out.write(PACK, 0, PACK.length / 2);
                // Pushes the first half out before blocking; without it the client could see
                // nothing until the gate opens.
                out.flush();
                try {
                    // Waits at most 10 seconds and ignores whether the latch opened, so a held
                    // response still completes if a test never counts down.
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                out.write(PACK, PACK.length / 2, PACK.length / 2);
            }
            exchange.close();
        });
        server.start();
        // Points every pack URL in the bundled catalogue at this server by swapping its host
        // prefix.
        String json = AppHelper.readStream(app.getResources().openRawResource(R.raw.main)).replace(
                "https://packs.invalid/", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        File mainJson = new File(app.getFilesDir(), "main.json");
        Files.write(mainJson.toPath(), json.getBytes(UTF_8));
        new RemoteSource(app).saveUpdate("", mainJson.getPath(), 0, 0, "", "");
    }

    @After
    public void tearDown() {
        gate.countDown();
        server.stop(0);
        // listFiles returns null when the directory does not exist, as after a test that stored
        // nothing; the loop condition covers that.
        File[] packs = new File(StoragePaths.PACKS_DIR).listFiles();
        for (int i = 0; packs != null && i < packs.length; i++) {
            packs[i].delete();
        }
    }

    private static File pack(boolean behavior, String title) {
        // Expected pack location: PACKS_DIR, then "beh" or "res", then the title through
        // NameUtils.toFileName, then ".mcpack".
        return new File(StoragePaths.PACKS_DIR + (behavior ? "beh" : "res") + NameUtils.toFileName(title) + ".mcpack");
    }

    /**
     * Places a pack as if already downloaded, creating the packs directory first.
     */
    private static void putPack(boolean behavior, String title) throws Exception {
        pack(behavior, title).getParentFile().mkdirs();
        Files.write(pack(behavior, title).toPath(), PACK);
    }

    private Fragment tab() {
        // The tab fragment shown in the activity's container; a detail opened from it lives in
        // this fragment's child manager.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static List<String> titles(Fragment list) {
        return AppStartTest.tileTitles(list.getView());
    }

    /** Taps the addon's tile in the current tab's list and returns the detail it opens. */
    private AddonDetailFragment open(String title) {
        if (main == null) {
            main = AppDriver.launch();
        }
        // Waits until the list has loaded the title, then taps the tile whose child index matches
        // the title's position in the list's titles.
        AppDriver.waitFor(() -> titles(tab()).contains(title));
        ViewGroup items = tab().getView().findViewById(R.id.recyclerView);
        AppDriver.tap(items.getChildAt(titles(tab()).indexOf(title)).findViewById(R.id.frameLayoutAddon));
        return (AddonDetailFragment) tab().getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(AddonDetailFragment detail, int id) {
        return AppDriver.text(detail.getView(), id);
    }

    private static void tap(AddonDetailFragment detail, int id) {
        AppDriver.tap(detail.getView().findViewById(id));
    }

    /**
     * Drains the activity's queue of started intents and returns the newest, or null if none;
     * calling it before an action discards earlier intents, so the next call sees only that
     * action's.
     */
    private Intent lastStarted() {
        Intent intent, last = null;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    private void installGame() {
        PackageInfo game = new PackageInfo();
        // Registers the game's package with the shadow package manager, so the device reports it
        // as installed.
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    // 1. Screenshots and description

    @Test
    public void showsScreenshotsWithDimmedEndArrowsAndDescription() {
        View detail = open("Chair").getView();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        ImageView left = detail.findViewById(R.id.imageViewLeft);
        ImageView right = detail.findViewById(R.id.imageViewRight);
        assertEquals("A wooden chair you can sit on.\nPlace it next to a table.",
                AppDriver.text(detail, R.id.textViewDescription));
        // Waits until the first screenshot is loaded into the pager before reading the arrows.
        AppDriver.waitFor(() -> ((ImageView) pager.findViewById(R.id.imageViewPager)).getDrawable() != null);
        // Format is "index leftAlpha rightAlpha": on the first screenshot the left arrow is dimmed
        // to 0.5.
        assertEquals("0 0.5 1.0", pager.getCurrentItem() + " " + left.getAlpha() + " " + right.getAlpha());
        AppDriver.tap(right);
        AppDriver.tap(right);
        // After two right taps the pager sits at index 1 with the right arrow dimmed and the left
        // one full.
        assertEquals("1 1.0 0.5", pager.getCurrentItem() + " " + left.getAlpha() + " " + right.getAlpha());
        AppDriver.tap(left);
        assertEquals("0 0.5 1.0", pager.getCurrentItem() + " " + left.getAlpha() + " " + right.getAlpha());
    }

    // 2. Download

    @Test
    public void downloadFetchesEachPackWithCountingProgressThenOffersInstall() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        AddonDetailFragment detail = open("Chair");
        assertEquals("Download behavior", text(detail, BEH));
        assertEquals("Download resources", text(detail, RES));
        // Holds each response after 10000 of its 20000 bytes, so the dialog can be caught at 50.
        gate = new CountDownLatch(1);
        tap(detail, BEH);
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.waitFor(() -> progress.getProgress() == 50);
        assertTrue(progress.isShowing());
        // Lets the second half through; the dialog closes once the file is complete and the button
        // turns to Install.
        gate.countDown();
        AppDriver.waitFor(() -> !progress.isShowing());
        assertEquals("Install behavior", text(detail, BEH));
        assertArrayEquals(PACK, Files.readAllBytes(pack(true, "Chair").toPath()));

        tap(detail, RES);
        AppDriver.waitFor(() -> text(detail, RES).equals("Install resources"));
        assertArrayEquals(PACK, Files.readAllBytes(pack(false, "Chair").toPath()));
        // One request per pack and no other, in the order the buttons were tapped.
        assertEquals(List.of("/chair_beh.mcpack", "/chair_res.mcpack"), requests);
    }

    @Test
    public void downloadAsksStoragePermissionFirstAndGoesOnOnlyOnceGranted() {
        AddonDetailFragment detail = open("Chair");
        // Drops intents started while launching.
        lastStarted();
        tap(detail, BEH);
        // Without the permissions, the tap starts the permission request activity, whose intent
        // names both permissions.
        assertArrayEquals(STORAGE, lastStarted().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        int[] granted = {0, 0};
        // A partly denied result (second entry -1) must not start the download.
        detail.onRequestPermissionsResult(AddonDetailPresenter.STORAGE_REQUEST, STORAGE, new int[]{0, -1});
        // A result for another request code is ignored even though both entries are 0, i.e.
        // granted.
        detail.onRequestPermissionsResult(AddonDetailPresenter.STORAGE_REQUEST + 1, STORAGE, granted);
        AppDriver.idle();
        // Neither result reached the server.
        assertTrue(requests.isEmpty());
        shadowOf(app).grantPermissions(STORAGE);
        // With the permissions now held, a granted result for STORAGE_REQUEST fetches the
        // behaviour pack exactly once.
        detail.onRequestPermissionsResult(AddonDetailPresenter.STORAGE_REQUEST, STORAGE, granted);
        AppDriver.waitFor(() -> text(detail, BEH).equals("Install behavior"));
        assertEquals(List.of("/chair_beh.mcpack"), requests);
        assertTrue(pack(true, "Chair").exists());
    }

    @Test
    public void failedDownloadShowsToastAndMissingPackHasNoButton() {
        shadowOf(app).grantPermissions(STORAGE);
        AddonDetailFragment detail = open("Lamp");
        // Lamp's resource button is hidden.
        assertEquals(View.GONE, detail.getView().findViewById(RES).getVisibility());
        tap(detail, BEH);
        // The server answers 404 for /lamp, which the detail reports with this toast.
        AppDriver.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Download behavior", text(detail, BEH));
        // No file is left behind after the failed download.
        assertFalse(pack(true, "Lamp").exists());
    }

    // 3. Install

    @Test
    public void installHandsPackToGame() throws Exception {
        // Game present and pack already on disk, so the button reads Install without any download.
        installGame();
        putPack(true, "Chair");
        AddonDetailFragment detail = open("Chair");
        assertEquals("Install behavior", text(detail, BEH));
        lastStarted();
        tap(detail, BEH);
        Intent install = lastStarted();
        // Install opens the pack file itself with a view intent of type application/mcaddon.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/mcaddon", install.getType());
        assertEquals(Uri.fromFile(pack(true, "Chair")), install.getData());
    }

    @Test
    public void installWithoutGameOffersStoreAndWithoutFileShowsToast() throws Exception {
        // Pack on disk but the game not installed.
        putPack(false, "Chair");
        AddonDetailFragment detail = open("Chair");
        lastStarted();
        tap(detail, RES);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The game is not installed on this device.", shadowOf(dialog).getMessage().toString());
        // Only the dialog appears; nothing is started until its positive button is tapped.
        assertNull(lastStarted());
        AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens the store page of the game's package.
        assertEquals(Uri.parse("market://details?id=com.mojang.minecraftpe"), lastStarted().getData());

        installGame();
        // Game now present but the file is gone, so the same button ends in a toast instead of an
        // intent.
        pack(false, "Chair").delete();
        tap(detail, RES);
        assertTrue(ShadowToast.showedToast("No downloaded file"));
        assertNull(lastStarted());
    }

    // 4. Favourite

    private static Object favouriteIcon(AddonDetailFragment detail) {
        ImageView icon = detail.getView().findViewById(FAV);
        // The resource id the icon's drawable was built from, or null when the view has no image;
        // the off state is the favorite_off background with no image.
        return icon.getDrawable() == null ? null : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteStoresOrRemovesAddonAndImageFollows() {
        AddonDetailFragment chair = open("Chair");
        assertEquals(R.drawable.favorite_off,
                shadowOf(chair.getView().findViewById(FAV).getBackground()).getCreatedFromResId());
        assertNull(favouriteIcon(chair));
        tap(chair, FAV);
        assertEquals(R.drawable.favorite, favouriteIcon(chair));
        // Taps the first image view, then opens Lamp from the same tab.
        tap(chair, R.id.imageViewFirst);
        AddonDetailFragment lamp = open("Lamp");
        tap(lamp, FAV);
        // Two taps turn Lamp's favourite on and off again.
        tap(lamp, FAV);
        assertNull(favouriteIcon(lamp));
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        // Only Chair is left on the Favorites tab.
        AppDriver.waitFor(() -> titles(tab()).equals(List.of("Chair")));
    }

    @Test
    public void favouriteFromFavoritesTabRemovesAndAddsTheRow() {
        tap(open("Chair"), FAV);
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        AddonDetailFragment detail = open("Chair");
        // Kept to read the Favorites list while the detail is still open over it.
        Fragment favorites = tab();
        assertEquals(R.drawable.favorite, favouriteIcon(detail));
        tap(detail, FAV);
        assertNull(favouriteIcon(detail));
        // Unfavouriting removes the row from the list behind the detail at once, and favouriting
        // again adds it back.
        assertEquals(List.of(), titles(favorites));
        tap(detail, FAV);
        assertEquals(R.drawable.favorite, favouriteIcon(detail));
        assertEquals(List.of("Chair"), titles(favorites));
    }

    // 5. Paid addon

    /** The test's own billing service: owns what owned holds; records buy requests. */
    static class Billing extends IInAppBillingService.Stub {
        /**
         * An ArrayList because Bundle.putStringArrayList takes one; tests add SKUs here to make
         * them owned.
         */
        final ArrayList<String> owned = new ArrayList<>();
        final List<String> bought = new ArrayList<>();

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            Bundle bundle = new Bundle();
            // Only the owned list is returned, under the purchase item list key.
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", owned);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            // Records the SKU and returns an empty bundle, so no real buy screen is started.
            bought.add(sku);
            return new Bundle();
        }
    }

    private static ViewGroup buyButtons(AlertDialog dialog) {
        // Row of the premium dialog's buttons: Unlock at index 0, Cancel at index 1.
        return shadowOf(dialog).getView().findViewById(R.id.linearLayoutBuy);
    }

    @Test
    public void unpaidAddonShowsBuyDialogInsteadOfDownload() {
        shadowOf(app).grantPermissions(STORAGE);
        // Kitchen Set is paid and no billing service is bound, so the download tap shows the
        // premium dialog.
        AddonDetailFragment detail = open("Kitchen Set");
        tap(detail, BEH);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Premium addon", shadowOf(dialog).getTitle().toString());
        assertEquals(View.VISIBLE, shadowOf(dialog).getView().findViewById(R.id.imageViewGif).getVisibility());
        assertEquals("Unlock Cancel", ((Button) buyButtons(dialog).getChildAt(0)).getText() + " "
                + ((Button) buyButtons(dialog).getChildAt(1)).getText());
        // Cancel closes the dialog without fetching anything.
        AppDriver.tap(buyButtons(dialog).getChildAt(1));
        assertFalse(dialog.isShowing());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void buyButtonLaunchesBuyFlowAndOnlyPaidBillingLetsDownloadOn() {
        Billing billing = new Billing();
        // Binds the stub for the billing bind intent, so the app reaches this Billing object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), billing);
        shadowOf(app).grantPermissions(STORAGE);
        AddonDetailFragment detail = open("Kitchen Set");
        tap(detail, RES);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.tap(buyButtons(dialog).getChildAt(0));
        assertFalse(dialog.isShowing());
        // Unlock asks billing for a buy intent for the addon's SKU and downloads nothing.
        assertEquals(List.of("com.furn"), billing.bought);
        assertTrue(requests.isEmpty());

        // Once the SKU is owned, the next tap starts a download with a progress dialog.
        billing.owned.add("com.furn");
        tap(detail, BEH);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        AppDriver.waitFor(() -> text(detail, BEH).equals("Install behavior"));
        assertEquals(List.of("/kitchenset_beh.mcpack"), requests);
    }

    @Test
    public void purchaseResultRefreshesOpenDetail() throws Exception {
        AddonDetailFragment detail = open("Kitchen Set");
        putPack(true, "Kitchen Set");
        // onActivityResult is not public, so reflection is used to call it.
        Method result = MainActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // A purchase of another product must leave the button at Download; only the addon's own
        // product refreshes the open detail, which then finds the placed pack and shows Install.
        for (String product : new String[]{"other", "com.furn"}) {
            assertEquals("Download behavior", text(detail, BEH));
            result.invoke(main, 1001, MainActivity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + product + "\"}"));
        }
        assertEquals("Install behavior", text(detail, BEH));
    }
}
