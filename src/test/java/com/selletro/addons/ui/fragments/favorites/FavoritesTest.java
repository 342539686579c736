/*
 * Drives the Favorites tab through AppDriver and the app's UpdateManager, taken from the
 * application's component graph. Tests add a favourite either from a detail or straight through
 * saveAddon, read the tab's rows by their text, and remove them through the long-press action
 * dialog. Relaunching the activity and opening a new AddonDatabase check that favourites persist
 * in the SQLite store.
 */
package com.selletro.addons.ui.fragments.favorites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.minepe.furnitureaddons.R;
import com.selletro.addons.AddonsApplication;
import com.selletro.addons.AppDriver;
import com.selletro.addons.data.database.AddonDatabase;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Favorites tab over the SQLite favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * The app's own UpdateManager, so saves made here are the ones the tab reads.
     */
    private final UpdateManager updateManager = ((AddonsApplication) RuntimeEnvironment
            .getApplication()).getAppComponent().updateManager();

    /**
     * Row titles each followed by ";", e.g. "Chair;" for one row and "" when the list is empty.
     */
    private static String titles(MainActivity main) {
        ViewGroup list = main.findViewById(R.id.recyclerView);
        String titles = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            titles += AppDriver.text(list.getChildAt(i), R.id.textViewItem) + ";";
        }
        return titles;
    }

    private static View firstTile(MainActivity main) {
        return main.findViewById(R.id.recyclerView).findViewById(R.id.frameLayoutAddon);
    }

    /** The screen opened inside the current tab (a detail). */
    private static View inner(MainActivity main) {
        // The current tab fragment, then the screen shown in its own child container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    private AddonItem chair() {
        AddonItem[] chair = new AddonItem[1];
        // Relies on the callback having run by the time getAddons returns; the one-element array
        // carries the first catalogue addon out of the lambda.
        updateManager.getAddons(addons -> chair[0] = addons.get(0));
        return chair[0];
    }

    /** Long-presses the first tile and picks the dialog's action. */
    private static AlertDialog removeFirst(MainActivity main) {
        firstTile(main).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the dialog's first item, then lets the main looper run so the list updates.
        shadowOf(dialog).clickOnItem(0);
        AppDriver.idle();
        return dialog;
    }

    @Test
    public void favouriteFromDetailIsListedAndLongPressRemovesIt() {
        MainActivity main = AppDriver.launch();
        AppDriver.tap(firstTile(main));
        AppDriver.tap(inner(main).findViewById(R.id.imageViewSecond));
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        assertEquals("Chair;", titles(main));

        AlertDialog dialog = removeFirst(main);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The long press vibrates for 20 ms before the dialog opens.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
        assertEquals("Actions", shadowOf(dialog).getTitle().toString());
        assertArrayEquals(new CharSequence[]{"Remove from favorites"}, shadowOf(dialog).getItems());
        assertEquals("", titles(main));
        // The removal also deleted the stored favourite with id 1.
        assertFalse(updateManager.isFavorite(1));
    }

    @Test
    public void favouritesSurviveRestartAndOpenTheirDetail() {
        AppDriver.launch();
        // saveAddon returns 1 for a newly stored addon.
        assertEquals(1, updateManager.saveAddon(chair()));

        MainActivity main = AppDriver.launch();
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        assertEquals("Chair;", titles(main));
        AppDriver.tap(firstTile(main));
        assertTrue(AppDriver.text(inner(main), R.id.textViewDescription).startsWith("A wooden chair"));
        // A fresh helper on the same file still finds it.
        assertTrue(new AddonDatabase(RuntimeEnvironment.getApplication()).isFavorite(1));
    }

    @Test
    public void rowStaysWhenTheFavouriteIsNoLongerStored() {
        MainActivity main = AppDriver.launch();
        AddonItem chair = chair();
        assertEquals(1, updateManager.saveAddon(chair));
        AppDriver.tap(main.findViewById(R.id.frameLayoutFavorites));
        // A second save of the same addon returns 0; the row already shown must stay after a
        // removal that finds no stored favourite.
        assertEquals(0, updateManager.saveAddon(chair));

        removeFirst(main);
        assertEquals("Chair;", titles(main));
        assertFalse(updateManager.isFavorite(1));
    }
}
