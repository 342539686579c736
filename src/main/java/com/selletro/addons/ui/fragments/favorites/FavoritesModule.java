/*
 * Keeps the view passed in when the component is built, and for each request makes a new
 * FavoritesPresenter from it and UpdateManager. The module cannot exist without its view, so the
 * fragment builds it before injecting.
 */
package com.selletro.addons.ui.fragments.favorites;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class FavoritesModule {
    private final FavoritesContract.FavoritesView view;

    public FavoritesModule(FavoritesContract.FavoritesView view) {
        this.view = view;
    }

    @Provides
    FavoritesContract.FavoritesPresenter providePresenter(UpdateManager updateManager) {
        return new FavoritesContract.FavoritesPresenter(updateManager, view);
    }
}
