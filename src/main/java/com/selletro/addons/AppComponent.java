package com.selletro.addons;

import android.content.Context;

import com.selletro.addons.update.UpdateManager;

/**
 * What the app graph hands to the screen components that depend on it.
 */
public interface AppComponent {
    UpdateManager updateManager();

    Context context();
}
