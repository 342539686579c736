/*
 * Adapts JsonTask to version info. parse builds a VersionInfo from the JSON text, and deliver
 * hands it to the VersionCallback given at construction.
 */
package com.selletro.addons.tasks;

import com.selletro.addons.data.model.VersionInfo;
import com.selletro.addons.storage.LocalStorage;

import org.json.JSONObject;

public class VersionLoader extends JsonTask<VersionInfo> {
    private final LocalStorage.VersionCallback callback;

    public VersionLoader(LocalStorage.VersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public VersionInfo parse(String json) throws Exception {
        // A missing or mistyped key escapes as a JSONException to the runner.
        return new VersionInfo(new JSONObject(json));
    }

    @Override
    public void deliver(VersionInfo result) {
        callback.onLoaded(result);
    }
}
