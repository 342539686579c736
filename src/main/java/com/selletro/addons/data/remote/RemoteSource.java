package com.selletro.addons.data.remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the last sync stored (SharedPreferences): the local catalogue paths, the new version and
 * whether it is still to be reported. Every value is empty (or 0) before the first saveUpdate.
 */
public class RemoteSource {
    private final SharedPreferences preferences;

    public RemoteSource(Context context) {
        preferences = context.getSharedPreferences("remote_source", Context.MODE_PRIVATE);
    }

    public void saveUpdate(String dbPath, String mainPath, int versionCode, long size,
                           String versionName, String url) {
        preferences.edit()
                .putString("db_path", dbPath)
                .putString("main_path", mainPath)
                .putInt("version_code", versionCode)
                .putLong("size", size)
                .putString("version_name", versionName)
                .putString("url", url)
                .putBoolean("has_update", true)
                .apply();
    }

    public boolean hasUpdate() {
        return preferences.getBoolean("has_update", false);
    }

    public void setHasUpdate(boolean hasUpdate) {
        preferences.edit().putBoolean("has_update", hasUpdate).apply();
    }

    public String getVersionName() {
        return preferences.getString("version_name", "");
    }

    public int getVersionCode() {
        return preferences.getInt("version_code", 0);
    }

    public long getSize() {
        return preferences.getLong("size", 0);
    }

    /** saveUpdate is given no hash: the checksum reported is the version's url. */
    public String getChecksum() {
        return preferences.getString("url", "");
    }

    public String getManifestUrl() {
        return preferences.getString("main_path", "");
    }

    public String getVersionUrl() {
        return preferences.getString("db_path", "");
    }
}
