/*
 * Reads the addon manifest or version info from a file path or from a bundled raw resource and
 * hands the text to ManifestLoader or VersionLoader through AsyncRunner. Those loaders report to
 * the caller's callback. A non-empty path to an existing file is used; an empty path or a missing
 * file falls back to R.raw.main or R.raw.version. A null path loads nothing, and the callback is
 * never called.
 */
package com.selletro.addons.storage;

import android.content.Context;

import com.selletro.addons.data.model.AddonManifest;
import com.selletro.addons.data.model.VersionInfo;
import com.selletro.addons.tasks.ManifestLoader;
import com.selletro.addons.tasks.VersionLoader;
import com.selletro.addons.utils.AppHelper;
import com.selletro.addons.utils.AsyncRunner;
import com.minepe.furnitureaddons.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileStorage implements LocalStorage {
    private Context context;

    FileStorage(Context context) {
        this.context = context;
    }

    @Override
    public void loadManifest(String path, final ManifestCallback callback) {
        ManifestLoader manifestLoader = new ManifestLoader(new ManifestCallback() {
            @Override
            public void onLoaded(AddonManifest value) {
                callback.onLoaded(value);
            }
        });
        if (path != null) {
            File file = new File(path);
            // Example: both "" and a path to a nonexistent file use the bundled resource. If the
            // file vanishes between exists() and opening it, the FileNotFoundException is only
            // printed and the callback never runs.
            if (!path.equals("") && file.exists()) {
                try {
                    AsyncRunner.execute(manifestLoader, AppHelper.readStream(new FileInputStream(file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else
                AsyncRunner.execute(manifestLoader, AppHelper.readStream(context.getResources()
                        .openRawResource(R.raw.main)));
        }
    }

    @Override
    public void loadVersion(String path, final VersionCallback callback) {
        VersionLoader loader = new VersionLoader(new VersionCallback() {
            @Override
            public void onLoaded(VersionInfo value) {
                callback.onLoaded(value);
            }
        });
        if (path != null) {
            File file = new File(path);
            if (!path.equals("") && file.exists()) {
                try {
                    AsyncRunner.execute(loader, AppHelper.readStream(new FileInputStream(file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else
                AsyncRunner.execute(loader, AppHelper.readStream(context.getResources()
                        .openRawResource(R.raw.version)));
        }
    }

    @Override
    public String getStoragePath() {
        return StoragePaths.getBasePath(context);
    }

    @Override
    public void copyFile(String oldFile, String newFile) {
        AppHelper.renameFile(oldFile, newFile);
    }


}
