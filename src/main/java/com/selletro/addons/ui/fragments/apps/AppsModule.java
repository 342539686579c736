/*
 * Keeps the view given at construction and builds an AppsPresenter from it and the UpdateManager
 * of the component's dependency; the provider is unscoped, so every request yields a new
 * presenter.
 */
package com.selletro.addons.ui.fragments.apps;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AppsModule {
    private final AppsContract.AppsView view;

    public AppsModule(AppsContract.AppsView view) {
        this.view = view;
    }

    @Provides
    AppsContract.AppsPresenter providePresenter(UpdateManager updateManager) {
        return new AppsContract.AppsPresenter(updateManager, view);
    }
}
