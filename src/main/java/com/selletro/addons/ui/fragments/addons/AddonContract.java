/*
 * Ties the addon-list view to a presenter whose start asks UpdateManager for the addons and passes
 * whatever list comes back straight to showAddons. The presenter keeps no list of its own, so each
 * start fetches again and shows that answer.
 */
package com.selletro.addons.ui.fragments.addons;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

import java.util.ArrayList;

public interface AddonContract {
    interface AddonView {
        void showAddons(ArrayList<AddonItem> items);
    }

    /**
     * Shows the addons of the manifest loaded at start-up.
     */
    class AddonPresenter extends BasePresenter<AddonView> {
        public AddonPresenter(UpdateManager updateManager, AddonView view) {
            super(updateManager, view);
        }

        @Override
        public void start() {
            // The list arrives through a listener, so showAddons may run after start has returned,
            // and the view field is read only when the answer arrives.
            updateManager.getAddons(new UpdateService.AddonListListener() {
                @Override
                public void onAddons(ArrayList<AddonItem> addons) {
                    view.showAddons(addons);
                }
            });
        }
    }
}
