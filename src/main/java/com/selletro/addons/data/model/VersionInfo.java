/*
 * One catalogue version built from JSON. Every key is required, so a missing or mistyped field
 * makes the constructor throw JSONException.
 */
package com.selletro.addons.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A catalogue version (version.json / db.json): "hash", "versionCode", "size", "versionName", "url".
 */
public class VersionInfo {
    private final String hash;
    private final int versionCode;
    /**
     * Held as a long, so sizes beyond int range are kept whole.
     */
    private final long size;
    private final String versionName;
    private final String url;

    public VersionInfo(JSONObject json) throws JSONException {
        hash = json.getString("hash");
        versionCode = json.getInt("versionCode");
        size = json.getLong("size");
        versionName = json.getString("versionName");
        url = json.getString("url");
    }

    public String getHash() {
        return hash;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getSize() {
        return size;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
