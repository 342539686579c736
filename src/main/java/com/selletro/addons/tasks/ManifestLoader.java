/*
 * Adapts JsonTask to the catalogue. parse turns the JSON text into an AddonManifest on the
 * background side, and deliver passes the result to the ManifestCallback given at construction.
 */
package com.selletro.addons.tasks;

import com.selletro.addons.data.model.AddonManifest;
import com.selletro.addons.storage.LocalStorage;

import org.json.JSONObject;

public class ManifestLoader extends JsonTask<AddonManifest> {
    private final LocalStorage.ManifestCallback callback;

    public ManifestLoader(LocalStorage.ManifestCallback callback) {
        this.callback = callback;
    }

    @Override
    public AddonManifest parse(String json) throws Exception {
        // Any JSON or element error escapes as an exception to whatever runs the task.
        return new AddonManifest(new JSONObject(json));
    }

    @Override
    public void deliver(AddonManifest result) {
        callback.onLoaded(result);
    }
}
