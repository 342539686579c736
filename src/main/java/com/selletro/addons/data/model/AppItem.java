/*
 * A featured app built from JSON. All three keys are required, so a missing one throws
 * JSONException and fails the manifest parse that contains it.
 */
package com.selletro.addons.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A featured app, read from an element of the manifest's "featured" array.
 */
public class AppItem {
    private final String name;
    private final String iconUrl;
    private final String packageName;

    public AppItem(JSONObject json) throws JSONException {
        name = json.getString("name");
        iconUrl = json.getString("iconUrl");
        packageName = json.getString("packageName");
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
