/*
 * The storage permissions that AddonDetailPresenter checks and requests before downloading a pack.
 */
package com.selletro.addons.ui;

import android.Manifest;

public class Permissions {
    public static final String[] REQUIRED = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
