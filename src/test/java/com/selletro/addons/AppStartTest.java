/*
 * Drives a real launch through AppDriver and checks the main screen's title and its addon tiles.
 * tileTitles is public so that ScreensTest can read the same list from any screen.
 */
package com.selletro.addons;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minepe.furnitureaddons.R;
import com.selletro.addons.ui.activities.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash loads the bundled catalogue and opens the main screen, which lists it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Titles of the addon tiles shown in a list, in order. */
    public static List<String> tileTitles(View screen) {
        // Walks the list's view tree depth first, so titles come out in child-index order; tiles
        // not attached as children are missed.
        List<String> titles = new ArrayList<>();
        collect(screen.findViewById(R.id.recyclerView), titles);
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        // A matching view is not searched further; any other group is recursed into, child by
        // child.
        if (view.getId() == R.id.textViewItem) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    @Test
    public void splashOpensMainScreenListingTheCatalogue() {
        MainActivity main = AppDriver.launch();
        View screen = main.findViewById(R.id.fragmentContainer);
        String title = AppDriver.text(screen, R.id.textViewTitle);
        List<String> titles = tileTitles(screen);
        // Printed so that a failing run shows what the screen held.
        System.out.println("Main screen: " + title);
        for (String t : titles) {
            System.out.println("  addon: " + t);
        }
        assertEquals("Furniture Addons", title);
        // The fourth tile is the more-apps entry, after the three bundled addons.
        assertEquals(Arrays.asList("Chair", "Kitchen Set", "Lamp", "More apps"), titles);
    }
}
