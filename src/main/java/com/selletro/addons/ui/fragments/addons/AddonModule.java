/*
 * Holds the view handed over when the fragment builds its component, and wraps it with the graph's
 * UpdateManager in a new AddonPresenter.
 */
package com.selletro.addons.ui.fragments.addons;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AddonModule {
    private final AddonContract.AddonView view;

    public AddonModule(AddonContract.AddonView view) {
        this.view = view;
    }

    @Provides
    AddonContract.AddonPresenter providePresenter(UpdateManager updateManager) {
        // The provider is unscoped, so each injection builds a fresh presenter.
        return new AddonContract.AddonPresenter(updateManager, view);
    }
}
