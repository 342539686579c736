/*
 * Drives the addon detail screen. start asks the view to load its addon, and setAddon then fills
 * the images, description, favourite icon and pack buttons. handleInstall either opens a pack that
 * is already downloaded or downloads it. Before a download it may request storage permissions,
 * parking the wanted pack type in pendingBehavior until onPermissionsResult arrives. setAddon must
 * run before refresh, toggleFavorite or handleInstall, because each of them reads addon.
 */
package com.selletro.addons.ui.fragments.addondetail;

import android.content.pm.PackageManager;

import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.ui.Permissions;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

/**
 * Shows one addon, downloads and installs its packs, and keeps its favourite state.
 */
public class AddonDetailPresenter extends AddonDetailContract.Presenter {
    // Request code of the storage permission asked before a download
    static final int STORAGE_REQUEST = 360;

    /**
     * Null until setAddon; every action after that reads it.
     */
    private AddonItem addon;
    /**
     * The pack type the permission request was made for: true for behavior, false for resource. It
     * is read only when the grant arrives.
     */
    private boolean pendingBehavior;

    AddonDetailPresenter(UpdateManager updateManager, AddonDetailContract.View view) {
        super(updateManager, view);
    }

    @Override
    public void start() {
        view.loadAddon();
    }

    @Override
    public void setAddon(AddonItem addon) {
        this.addon = addon;
        view.showImages(addon.getScreenshots());
        view.setDescription(addon.getDescription());
        // The favourite image shows only while the addon is a favourite
        view.setFavoriteIconHidden(!updateManager.isFavorite(addon.getId()));
        refresh();
    }

    /**
     * Re-reads which packs the addon has and which are on storage.
     */
    public void refresh() {
        // A button shows when its URL is non-empty. Its installed state asks UpdateManager whether
        // a pack with this title and type is already downloaded.
        view.setBehaviorButton(hasPack(addon.getBehaviorUrl()),
                updateManager.isPackDownloaded(addon.getTitle(), true));
        view.setResourceButton(hasPack(addon.getResourceUrl()),
                updateManager.isPackDownloaded(addon.getTitle(), false));
    }

    @Override
    public void toggleFavorite() {
        // Saving a stored addon removes it; 1 means it was added
        if (updateManager.saveAddon(addon) == 1) {
            // The view's favourite list and the icon both follow the new state.
            view.addToFavorites(addon);
            view.setFavoriteIconHidden(false);
        } else {
            view.removeFromFavorites(addon.getId());
            view.setFavoriteIconHidden(true);
        }
    }

    @Override
    public void handleInstall(boolean behavior, boolean install) {
        // install means opening the downloaded file. findPack looks it up by title and type and
        // reports either a path or not-found.
        if (install) {
            updateManager.findPack(addon.getTitle(), behavior, new UpdateService.PackPathListener() {
                @Override
                public void onFound(String path) {
                    view.installFile(path);
                }

                @Override
                public void onNotFound() {
                    view.showNoFileError();
                }
            });
        } else if (view.hasPermissions(Permissions.REQUIRED)) {
            // Permissions are already held, so the download starts at once.
            download(behavior);
        } else {
            // Stored because the answer arrives later in onPermissionsResult, which must know
            // which pack to fetch.
            pendingBehavior = behavior;
            view.requestPermissions(Permissions.REQUIRED, STORAGE_REQUEST);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        // Ignores other request codes and answers with fewer entries than the two requested
        // permissions, such as the empty arrays of a cancelled request.
        if (requestCode != STORAGE_REQUEST || grantResults.length < Permissions.REQUIRED.length) {
            return;
        }
        // Every entry must be granted; a single denial ends here without a download or a message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Example: handleInstall(true, false) without permissions stores true, so a full grant
        // downloads the behavior pack.
        download(pendingBehavior);
    }

    private void download(boolean behavior) {
        // A paid addon is offered for purchase until the subscription is active
        if (addon.getBuyInfo() != null && !view.isSubscribed()) {
            view.showConfirmDialog(addon.getBuyInfo());
            return;
        }
        // behavior selects the behavior pack URL, otherwise the resource pack URL. The title and
        // the type flag go along with it.
        updateManager.downloadPack(behavior ? addon.getBehaviorUrl() : addon.getResourceUrl(),
                addon.getTitle(), behavior, new UpdateService.DownloadListener() {
                    @Override
                    public void onStart() {
                        view.showProgress(true);
                    }

                    @Override
                    public void onError() {
                        view.showDownloadError();
                    }

                    @Override
                    public void onProgress(int percent) {
                        view.setProgress(percent);
                    }

                    @Override
                    public void onComplete(String message) {
                    }

                    @Override
                    public void onFinish() {
                        // Hiding progress and calling refresh here covers both outcomes. refresh
                        // re-reads storage, so after a successful download the button switches to
                        // installed.
                        view.hideProgress();
                        refresh();
                    }
                });
    }

    private static boolean hasPack(String url) {
        // A null URL and an empty URL both mean the addon lacks that pack.
        return url != null && !url.isEmpty();
    }
}
