/*
 * Launches the whole app for each test and acts through taps, touch events, back presses and a
 * reflective call into the activity's presenter. Screens are found through two fragment managers:
 * the tab's list fragment sits in the activity's fragmentContainer, and a child screen opens in
 * the list fragment's own fragmentContainer while the list content turns invisible. Images load in
 * the background, so helpers poll until an ImageView has a drawable before checking or tapping it.
 */
package com.selletro.addons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minepe.furnitureaddons.R;
import com.selletro.addons.AppDriver;
import com.selletro.addons.AppStartTest;
import com.selletro.addons.base.BaseActivity;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.ui.activities.main.MainContract;
import com.selletro.addons.ui.fragments.addondetail.AddonDetailFragment;
import com.selletro.addons.ui.fragments.apps.AppsFragment;
import com.selletro.addons.ui.fragments.usage.UsageFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens reached from the launcher: Addons list, more apps, how-to, tabs, back, update dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The bundled catalogue's tile titles in display order, ending with the more-apps tile.
     */
    private static final List<String> CATALOGUE = Arrays.asList("Chair", "Kitchen Set", "Lamp", "More apps");

    /** Launches the app and drops what it started on the way (the permission request). */
    private static MainActivity launch() {
        MainActivity main = AppDriver.launch();
        // Launch queues the permission request as a started activity; clearing it means later
        // getNextStartedActivity calls see only what the test caused.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The list fragment shown in the activity's container. */
    private static Fragment list(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The child screen open in the list fragment, or null. */
    private static Fragment child(MainActivity main) {
        // The same id is reused inside the list fragment, so the child manager is searched rather
        // than the activity's.
        return list(main).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static int contentVisibility(MainActivity main) {
        // INVISIBLE while a child screen is open, VISIBLE once it closes.
        return list(main).getView().findViewById(R.id.fragmentContent).getVisibility();
    }

    private static View tile(MainActivity main, int i) {
        // The index is the RecyclerView child index, so only attached tiles can be reached.
        return ((ViewGroup) list(main).getView().findViewById(R.id.recyclerView)).getChildAt(i);
    }

    private static void waitForImage(View root, int id) {
        AppDriver.waitFor(() -> ((ImageView) root.findViewById(id)).getDrawable() != null);
    }

    // 1. Addons tab
    @Test
    public void addonsTabListsTilesAndOpensDetail() {
        MainActivity main = launch();
        assertEquals(CATALOGUE, AppStartTest.tileTitles(list(main).getView()));
        int background = main.getColor(R.color.item_text_background);
        for (int i = 0; i < CATALOGUE.size(); i++) {
            // Waits for each tile's image before checking its text background.
            waitForImage(tile(main, i), R.id.imageViewItem);
            ColorDrawable bg = (ColorDrawable) tile(main, i).findViewById(R.id.textViewItem).getBackground();
            // Tiles 2 and 3 carry the item_text_background colour behind their text; tiles 0 and 1
            // have no background or a different colour.
            assertEquals("tile " + i, i > 1, bg != null && bg.getColor() == background);
        }
        // Opening a tile hides the list and shows the detail screen for that addon.
        AppDriver.tap(tile(main, 1).findViewById(R.id.frameLayoutAddon));
        assertTrue(child(main) instanceof AddonDetailFragment);
        assertEquals("Kitchen Set", AppDriver.text(child(main).getView(), R.id.textViewTitle));
        assertEquals(View.INVISIBLE, contentVisibility(main));
    }

    private static void touch(MainActivity main, int action, float x, float y) {
        // Uses times of 0 and no meta state, and dispatches through the activity as a real finger
        // would.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        AppDriver.idle();
    }

    // 1b. Tiles below the screen's edge are dragged into view, then opened with a touch
    @Test
    public void dragScrollsListUntilMoreAppsTileCanBeTouched() {
        MainActivity main = launch();
        Rect shown = new Rect();
        // Drags until tile 3 reports a visible rectangle, three drags at most;
        // getGlobalVisibleRect also fills shown with the tile's on-screen bounds.
        for (int drag = 0; !tile(main, 3).getGlobalVisibleRect(shown); drag++) {
            assertTrue("not on screen after drags", drag < 3);
            touch(main, MotionEvent.ACTION_DOWN, 160, 400);
            // Each drag starts at y 400 and moves to 100 in 20-pixel steps, 15 moves from 380 down
            // to 100, then lifts at 100.
            for (int y = 380; y >= 100; y -= 20) {
                touch(main, MotionEvent.ACTION_MOVE, 160, y);
            }
            touch(main, MotionEvent.ACTION_UP, 160, 100);
        }
        // A down and an up at the tile's centre, not performClick, so the touch goes through
        // hit-testing.
        touch(main, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY());
        touch(main, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY());
        assertTrue(child(main) instanceof AppsFragment);
    }

    // 2. More apps, opened by the more-apps tile
    @Test
    public void moreAppsTileShowsFeaturedGridAndIconOpensMarket() {
        MainActivity main = launch();
        AppDriver.tap(tile(main, 3).findViewById(R.id.frameLayoutAddon));
        assertTrue(child(main) instanceof AppsFragment);
        View apps = child(main).getView();
        assertEquals("More apps", AppDriver.text(apps, R.id.textViewTitle));
        assertEquals(View.INVISIBLE, contentVisibility(main));
        ViewGroup grid = apps.findViewById(R.id.recyclerView);
        // The two featured apps sit side by side, so the grid has one row view holding both.
        assertEquals("one row of two", 1, grid.getChildCount());
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("Example One", AppDriver.text(row.getChildAt(0), R.id.textViewName));
        assertEquals("Example Two", AppDriver.text(row.getChildAt(1), R.id.textViewName));
        waitForImage(row.getChildAt(0), R.id.imageViewApp);
        waitForImage(row.getChildAt(1), R.id.imageViewApp);

        // The second icon opens the market link for its own package.
        AppDriver.tap(row.getChildAt(1).findViewById(R.id.imageViewApp));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.two"), started.getData());
    }

    /** Without a market app, both the more-apps icon and the dialog's Play Store open the https page. */
    @Test
    public void storeLinksFallBackToHttpsWhenNoMarketApp() {
        MainActivity main = launch();
        // With activity checking on, only intents that resolve are started; only the https pages
        // are registered, so market links cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String https = "https://play.google.com/store/apps/details?id=";
        for (String pkg : Arrays.asList("com.example.one", "com.example.app")) {
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(https + pkg)), new ResolveInfo());
        }
        AppDriver.tap(tile(main, 3).findViewById(R.id.frameLayoutAddon));
        // The first icon in the grid belongs to Example One.
        AppDriver.tap(child(main).getView().findViewById(R.id.imageViewApp));
        assertEquals(Uri.parse(https + "com.example.one"), shadowOf(main).getNextStartedActivity().getData());
        // Exactly one activity started, and the unresolved market attempt left nothing queued.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Button 0 is the dialog's store button, here for com.example.app.
        AppDriver.tap(purchaseButtons(main).getChildAt(0));
        assertEquals(Uri.parse(https + "com.example.app"), shadowOf(main).getNextStartedActivity().getData());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // 3. How to use
    @Test
    public void helpImageOpensHowToPagesSteppedByArrows() {
        MainActivity main = launch();
        // In the list, imageViewFirst is the help image; in a child screen the same id is the back
        // image.
        AppDriver.tap(list(main).getView().findViewById(R.id.imageViewFirst));
        assertTrue(child(main) instanceof UsageFragment);
        View usage = child(main).getView();
        assertEquals("How to use", AppDriver.text(usage, R.id.textViewTitle));
        assertEquals(View.INVISIBLE, contentVisibility(main));
        String[] texts = main.getResources().getStringArray(R.array.usage_descriptions);
        View left = usage.findViewById(R.id.imageViewLeft);
        View right = usage.findViewById(R.id.imageViewRight);
        // The page after each tap: right at the last page (2) and left at the first (0) keep the
        // page. The arrow that points past the end is drawn at alpha 0.5 and the other at 1.
        int[] steps = {0, 1, 2, 2, 1, 0, 0};
        View[] taps = {null, right, right, right, left, left, left};
        for (int i = 0; i < steps.length; i++) {
            if (taps[i] != null) {
                AppDriver.tap(taps[i]);
            }
            int page = steps[i];
            assertEquals("step " + i, texts[page], AppDriver.text(usage, R.id.textViewDescription));
            assertEquals("step " + i, page == 0 ? 0.5f : 1f, left.getAlpha(), 0f);
            assertEquals("step " + i, page == 2 ? 0.5f : 1f, right.getAlpha(), 0f);
            // Every page's image must load.
            waitForImage(usage.findViewById(R.id.viewPager), R.id.imageViewPager);
        }
    }

    @Test
    public void favoritesHelpImageOpensHowTo() {
        MainActivity main = launch();
        // The favourites tab has its own help image under the same id.
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        AppDriver.tap(list(main).getView().findViewById(R.id.imageViewFirst));
        assertTrue(child(main) instanceof UsageFragment);
        assertEquals("How to use", AppDriver.text(child(main).getView(), R.id.textViewTitle));
    }

    // 4. Tabs
    @Test
    public void tabsSwitchScreenAndBorderAndShownTabDoesNothing() {
        MainActivity main = launch();
        View addonsBorder = main.findViewById(R.id.imageViewBorderAddons);
        View favoritesBorder = main.findViewById(R.id.imageViewBorderFavorite);

        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        assertEquals("Favorites", AppDriver.text(list(main).getView(), R.id.textViewTitle));
        assertEquals(View.VISIBLE, favoritesBorder.getVisibility());
        assertEquals(View.INVISIBLE, addonsBorder.getVisibility());

        AppDriver.tap(main.findViewById(R.id.frameLayoutAddons));
        assertEquals("Furniture Addons", AppDriver.text(list(main).getView(), R.id.textViewTitle));
        assertEquals(CATALOGUE, AppStartTest.tileTitles(list(main).getView()));
        assertEquals(View.VISIBLE, addonsBorder.getVisibility());
        assertEquals(View.INVISIBLE, favoritesBorder.getVisibility());

        // the shown tab again: the open child screen and the list stay as they are
        Fragment shown = list(main);
        // Opens the how-to child, so the repeated tab tap can be shown to leave it open.
        AppDriver.tap(list(main).getView().findViewById(R.id.imageViewFirst));
        Fragment usage = child(main);
        AppDriver.tap(main.findViewById(R.id.frameLayoutAddons));
        // The same instances remain, so tapping the shown tab rebuilt nothing.
        assertSame(shown, list(main));
        assertSame(usage, child(main));
        assertEquals(View.INVISIBLE, contentVisibility(main));
        assertEquals(View.VISIBLE, addonsBorder.getVisibility());
    }

    // 5. Back
    @Test
    public void backImageAndDeviceBackReturnToListThenAskToExit() {
        MainActivity main = launch();
        AppDriver.tap(tile(main, 3).findViewById(R.id.frameLayoutAddon));
        // Inside the child, imageViewFirst is the back image; tapping it closes the child and
        // shows the list again.
        AppDriver.tap(child(main).getView().findViewById(R.id.imageViewFirst));
        assertNull(child(main));
        assertEquals(View.VISIBLE, contentVisibility(main));

        AppDriver.tap(tile(main, 0).findViewById(R.id.frameLayoutAddon));
        // Device back while a child is open closes only the child.
        main.onBackPressed();
        AppDriver.idle();
        assertNull(child(main));
        assertEquals(View.VISIBLE, contentVisibility(main));
        assertNull("no exit question while a child screen was open", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(CATALOGUE, AppStartTest.tileTitles(list(main).getView()));

        // With no child open, back asks whether to exit.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        assertEquals("Exit the app?", shadowOf(exit).getMessage().toString());
        assertEquals("Yes", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        AppDriver.tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(exit.isShowing());
        // No closes the dialog and keeps the activity running.
        assertFalse(main.isFinishing());
    }

    // 6. Update/purchase dialog
    /** Shows the dialog through the activity's presenter; returns its row of buttons. */
    private static ViewGroup purchaseButtons(MainActivity main) {
        try {
            Field field = BaseActivity.class.getDeclaredField("basePresenter");
            // basePresenter is private to BaseActivity, hence setAccessible. The call passes a
            // message holding a real newline and a bundled drawable as the image.
            field.setAccessible(true);
            ((MainContract.Presenter) field.get(main)).showPurchaseDialog("New version", "Update\nnow",
                    "com.example.app", "android.resource://com.minepe.furnitureaddons/drawable/usage_1");
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test rather than being skipped.
            throw new AssertionError(e);
        }
        AppDriver.idle();
        // The row of buttons in the newest dialog.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearLayoutButtons);
    }

    @Test
    public void purchaseDialogPlayStoreOpensStorePageAndCloseCloses() {
        MainActivity main = launch();
        ViewGroup buttons = purchaseButtons(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", AppDriver.text(dialog.getWindow().getDecorView(), R.id.textViewTitle));
        // The progress bar hides once the image has loaded.
        AppDriver.waitFor(() -> dialog.findViewById(R.id.progressBarGif).getVisibility() == View.GONE);
        waitForImage(dialog.getWindow().getDecorView(), R.id.imageViewGif);
        assertEquals(2, buttons.getChildCount());
        assertEquals("Play Store", ((TextView) buttons.getChildAt(0)).getText().toString());
        // The store button closes the dialog and opens the market page for the package.
        AppDriver.tap(buttons.getChildAt(0));
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app"), started.getData());

        ViewGroup again = purchaseButtons(main);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Button 1 is Close; it closes the dialog and starts nothing.
        assertEquals("Close", ((TextView) again.getChildAt(1)).getText().toString());
        AppDriver.tap(again.getChildAt(1));
        assertFalse(second.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
