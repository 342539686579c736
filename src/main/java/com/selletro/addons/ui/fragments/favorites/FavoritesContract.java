package com.selletro.addons.ui.fragments.favorites;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

import java.util.ArrayList;

public interface FavoritesContract {
    interface FavoritesView {
        void showFavorites(ArrayList<AddonItem> items);
    }

    /**
     * Shows the stored favourites and removes them from storage on request.
     */
    class FavoritesPresenter extends BasePresenter<FavoritesView> {
        private ArrayList<AddonItem> favorites = new ArrayList<>();

        public FavoritesPresenter(UpdateManager updateManager, FavoritesView view) {
            super(updateManager, view);
        }

        @Override
        public void start() {
            updateManager.loadAddons(new UpdateService.AddonListListener() {
                @Override
                public void onAddons(ArrayList<AddonItem> addons) {
                    favorites = addons;
                    view.showFavorites(addons);
                }
            });
        }

        /**
         * Returns true when the addon was stored and is now removed. Saving a stored addon is
         * what removes it.
         */
        public boolean removeFromFavorites(int id) {
            for (AddonItem item : favorites) {
                if (item.getId() == id) {
                    return updateManager.isFavorite(id) && updateManager.saveAddon(item) == 0;
                }
            }
            return false;
        }
    }
}
