/*
 * Provides the splash presenter: a SplashPresenter built from the app's singleton UpdateManager
 * and the view passed in at construction.
 */
package com.selletro.addons.ui.activities.splash;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    private final SplashContract.View view;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @Provides
    SplashContract.Presenter providePresenter(UpdateManager updateManager) {
        return new SplashPresenter(updateManager, view);
    }
}
