/*
 * Catalogue file access for UpdateManager. The manifest and the version info are handed back
 * through callbacks rather than return values. The interface also exposes the storage path and a
 * file copy.
 */
package com.selletro.addons.storage;

import com.selletro.addons.data.model.AddonManifest;
import com.selletro.addons.data.model.VersionInfo;

/**
 * Where the catalogue files live on the device.
 */
public interface LocalStorage {
    void loadManifest(String path, ManifestCallback callback);

    void loadVersion(String path, VersionCallback callback);

    String getStoragePath();

    void copyFile(String oldFile, String newFile);

    interface ManifestCallback {
        void onLoaded(AddonManifest value);
    }

    interface VersionCallback {
        void onLoaded(VersionInfo value);
    }
}
