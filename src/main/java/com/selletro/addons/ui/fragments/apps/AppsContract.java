/*
 * Ties the featured-apps view to a presenter that, on start, asks UpdateManager for the featured
 * apps and passes the list unchanged to showApps. Nothing is cached here, so a second start
 * fetches and shows again.
 */
package com.selletro.addons.ui.fragments.apps;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.data.model.AppItem;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

import java.util.ArrayList;

public interface AppsContract {
    interface AppsView {
        void showApps(ArrayList<AppItem> apps);
    }

    /**
     * Shows the featured apps of the loaded manifest.
     */
    class AppsPresenter extends BasePresenter<AppsView> {
        public AppsPresenter(UpdateManager updateManager, AppsView view) {
            super(updateManager, view);
        }

        @Override
        public void start() {
            // The view is read when the listener fires, which may be after start returns.
            updateManager.getFeatured(new UpdateService.FeaturedListener() {
                @Override
                public void onFeatured(ArrayList<AppItem> apps) {
                    view.showApps(apps);
                }
            });
        }
    }
}
