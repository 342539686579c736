/*
 * Provides the main screen's presenter: a MainPresenter built from the app's singleton
 * UpdateManager and the view passed in at construction.
 */
package com.selletro.addons.ui.activities.main;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private final MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    MainContract.Presenter providePresenter(UpdateManager updateManager) {
        return new MainPresenter(updateManager, view);
    }
}
