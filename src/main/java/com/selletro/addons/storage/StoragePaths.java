package com.selletro.addons.storage;

import android.content.Context;
import android.os.Environment;

public class StoragePaths {
    /** The game's pack folder on external storage, where downloaded packs go. */
    public static final String PACKS_DIR = Environment.getExternalStorageDirectory()
            + "/games/com.mojang/packs/";

    /** The app's external files folder, ending in "/": the catalogue files live there. */
    public static String getBasePath(Context context) {
        return context.getExternalFilesDir(null).getPath() + "/";
    }
}
