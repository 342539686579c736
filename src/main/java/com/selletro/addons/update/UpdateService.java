/*
 * Contract between the screens and the data layer: catalogue reads answer through listeners, while
 * saveAddon, isFavorite, countMatches and isPackDownloaded return their answer directly.
 * FavoritesPresenter combines isFavorite with saveAddon's returned code to tell that a favourite
 * was removed. CatalogueLoadingTest shows the cached getters adding nothing until loadManifest has
 * run.
 */
package com.selletro.addons.update;

import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.data.model.AppItem;

import java.util.ArrayList;

/**
 * The addon data the screens ask for (UpdateManager serves it) and the listeners it answers.
 */
public interface UpdateService {
    void loadManifest(ReadyListener listener);

    void syncAddons(SyncListener listener);

    void getAddons(AddonListListener listener);

    void getFeatured(FeaturedListener listener);

    void getNews(NewsListener listener);

    void loadAddons(AddonListListener listener);

    void downloadPack(String url, String title, boolean behavior, DownloadListener listener);

    boolean isPackDownloaded(String title, boolean behavior);

    void findPack(String title, boolean behavior, PackPathListener listener);

    /**
     * FavoritesPresenter reads the code: 0 for an addon that isFavorite reported as stored means
     * it is now removed.
     */
    int saveAddon(AddonItem addon);

    boolean isFavorite(int id);

    int countMatches(String title);

    void getCategories(CategoryListener listener);

    interface ReadyListener {
        void onReady();
    }

    interface SyncListener {
        void onSetupComplete();

        void onCleanup();

        /**
         * Carries the synced catalogue's version name, code, size and checksum.
         * CatalogueLoadingTest expects no call when the stored version file fails to parse or
         * decoding is refused.
         */
        void onSynced(String versionName, int versionCode, long size, String checksum);
    }

    interface AddonListListener {
        void onAddons(ArrayList<AddonItem> addons);
    }

    interface FeaturedListener {
        void onFeatured(ArrayList<AppItem> apps);
    }

    interface NewsListener {
        void onNews(ArrayList<String> news);
    }

    interface DownloadListener {
        void onStart();

        void onError();

        void onProgress(int percent);

        void onComplete(String message);

        void onFinish();
    }

    interface PackPathListener {
        void onFound(String path);

        void onNotFound();
    }

    interface CategoryListener {
        void onCategories(ArrayList<String> categories);

        /**
         * Called instead of onCategories when there are none, as with the bundled catalogue.
         */
        void onEmpty();
    }
}
