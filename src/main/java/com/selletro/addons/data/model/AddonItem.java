/*
 * Builds one addon from a JSON object. The keys id, title and type are required: a missing key
 * throws JSONException, and a type string that does not match an AddonType constant exactly makes
 * valueOf throw IllegalArgumentException. Optional keys fall back to null, an empty string or an
 * empty list. The class is Serializable so that AddonDatabase can store the whole item.
 */
package com.selletro.addons.data.model;

import com.selletro.addons.data.models.BuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One catalogue entry, read from an element of the manifest's "addons" array. A missing pack URL
 * reads as null; buyInfo is null unless the addon is paid.
 */
public class AddonItem implements Serializable {
    /**
     * Kept fixed so stored favourite blobs keep deserializing after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    public enum AddonType { TYPE_DOWNLOAD, TYPE_MORE_APPS }

    private final int id;
    private final String title;
    private final AddonType type;
    private final String imageUrl;
    private final ArrayList<String> screenshots;
    private final String description;
    private final String behaviorUrl;
    private final String resourceUrl;
    private final BuyInfo buyInfo;

    public AddonItem(JSONObject json) throws JSONException {
        id = json.getInt("id");
        title = json.getString("title");
        type = AddonType.valueOf(json.getString("type"));
        imageUrl = json.optString("imageUrl", null);
        // A missing screenshots array gives an empty list through AddonManifest.strings, never
        // null.
        screenshots = AddonManifest.strings(json.optJSONArray("screenshots"));
        // A missing description becomes an empty string, so the detail screen can show it without
        // a null check.
        description = json.optString("description", "");
        behaviorUrl = json.optString("behaviorUrl", null);
        resourceUrl = json.optString("resourceUrl", null);
        JSONObject buy = json.optJSONObject("buyInfo");
        buyInfo = buy == null ? null : new BuyInfo(buy);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public AddonType getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getScreenshots() {
        return screenshots;
    }

    public String getDescription() {
        return description;
    }

    public String getBehaviorUrl() {
        return behaviorUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }
}
