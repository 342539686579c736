/*
 * Parses the catalogue JSON into four lists. Each addons element becomes an AddonItem and each
 * featured element becomes an AppItem. news and categories become string lists through strings,
 * which AddonItem also uses for its screenshots. One malformed element aborts the whole
 * constructor with its exception.
 */
package com.selletro.addons.data.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The whole catalogue (main.json): arrays "addons", "featured", "news" and "categories". A
 * missing array reads as an empty list.
 */
public class AddonManifest {
    /**
     * Filled in the constructor and returned directly by the getters, so every caller shares these
     * same list objects.
     */
    private final ArrayList<AddonItem> addons = new ArrayList<>();
    private final ArrayList<AppItem> featured = new ArrayList<>();
    private final ArrayList<String> news;
    private final ArrayList<String> categories;

    public AddonManifest(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("addons");
        // The null check sits in the loop condition, so a missing array only skips the loop.
        for (int i = 0; array != null && i < array.length(); i++)
            addons.add(new AddonItem(array.getJSONObject(i)));
        array = json.optJSONArray("featured");
        for (int i = 0; array != null && i < array.length(); i++)
            featured.add(new AppItem(array.getJSONObject(i)));
        news = strings(json.optJSONArray("news"));
        categories = strings(json.optJSONArray("categories"));
    }

    /**
     * Package-private helper. A null array gives an empty list, so callers never receive null.
     */
    static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.getString(i));
        return list;
    }

    public ArrayList<AddonItem> getAddons() {
        return addons;
    }

    public ArrayList<AppItem> getFeatured() {
        return featured;
    }

    public ArrayList<String> getNews() {
        return news;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }
}
