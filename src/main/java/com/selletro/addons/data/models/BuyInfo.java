/*
 * Holds the four strings of a paid addon's purchase prompt, all required. A missing key throws
 * JSONException and so fails the AddonItem that contains it. Serializable because it is stored
 * inside a favourite's blob.
 */
package com.selletro.addons.data.models;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * What a paid addon shows before its download: read from the addon's "buyInfo" object.
 */
public class BuyInfo implements Serializable {
    /**
     * Kept fixed so stored favourites keep deserializing.
     */
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String message;
    private final String gifUrl;
    private final String buttonText;

    public BuyInfo(JSONObject json) throws JSONException {
        title = json.getString("title");
        message = json.getString("message");
        gifUrl = json.getString("gifUrl");
        buttonText = json.getString("buttonText");
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getButtonText() {
        return buttonText;
    }
}
