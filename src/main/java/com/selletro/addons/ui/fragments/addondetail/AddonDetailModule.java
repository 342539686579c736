/*
 * Provides the detail screen's presenter: an AddonDetailPresenter built from the UpdateManager and
 * the view passed in at construction.
 */
package com.selletro.addons.ui.fragments.addondetail;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AddonDetailModule {
    private final AddonDetailContract.View view;

    public AddonDetailModule(AddonDetailContract.View view) {
        this.view = view;
    }

    @Provides
    AddonDetailContract.Presenter providePresenter(UpdateManager updateManager) {
        return new AddonDetailPresenter(updateManager, view);
    }
}
