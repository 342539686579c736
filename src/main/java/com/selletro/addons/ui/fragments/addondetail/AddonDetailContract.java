/*
 * Contract of the addon detail screen. The View interface lists the UI operations the presenter
 * drives. The abstract Presenter builds on BasePresenter and adds the actions the screen calls.
 */
package com.selletro.addons.ui.fragments.addondetail;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.data.models.BuyInfo;
import com.selletro.addons.update.UpdateManager;

import java.util.ArrayList;

public interface AddonDetailContract {
    interface View {
        boolean hasPermissions(String... permissions);

        void requestPermissions(String[] permissions, int requestCode);

        void loadAddon();

        /**
         * visible means the addon has this pack; installed means the pack is already on storage,
         * as refresh computes them.
         */
        void setBehaviorButton(boolean visible, boolean installed);

        void setResourceButton(boolean visible, boolean installed);

        void showImages(ArrayList<String> images);

        void setDescription(String description);

        /**
         * Passed true when the addon is not a favourite.
         */
        void setFavoriteIconHidden(boolean hidden);

        void showLoadingGif(String url);

        void hideLoadingGif();

        /**
         * AddonDetailPresenter passes true when a download starts.
         */
        void showProgress(boolean isDownloading);

        void setProgress(int p);

        void hideProgress();

        void showDownloadError();

        void installFile(String path);

        void showNoFileError();

        void closeScreen();

        void removeFromFavorites(int id);

        void addToFavorites(AddonItem item);

        /**
         * While this returns false, a paid addon's download shows the purchase dialog instead.
         */
        boolean isSubscribed();

        void showConfirmDialog(BuyInfo info);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Package-private constructor, so only classes in this package can subclass it.
         */
        Presenter(UpdateManager updateManager, View view) {
            super(updateManager, view);
        }

        public abstract void toggleFavorite();

        public abstract void handleInstall(boolean behavior, boolean install);

        public abstract void setAddon(AddonItem addon);

        public abstract void onPermissionsResult(int requestCode, int[] grantResults);
    }
}
