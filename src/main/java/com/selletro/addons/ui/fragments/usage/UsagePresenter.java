package com.selletro.addons.ui.fragments.usage;

import android.content.res.Resources;

import com.selletro.addons.update.UpdateManager;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the how-to images, and under them the text of the page in view; both ship as resources.
 */
public class UsagePresenter extends UsageContract.Presenter {
    private final String[] images;
    private final String[] descriptions;

    UsagePresenter(UpdateManager updateManager, UsageContract.View view, Resources resources) {
        super(updateManager, view);
        images = resources.getStringArray(R.array.usage_images);
        descriptions = resources.getStringArray(R.array.usage_descriptions);
    }

    @Override
    public void start() {
        view.showPages(new ArrayList<>(Arrays.asList(images)));
    }

    @Override
    public void onPageChanged(int position) {
        view.setDescription(descriptions[position]);
    }
}
