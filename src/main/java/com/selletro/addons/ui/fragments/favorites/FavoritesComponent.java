/*
 * Dagger component for the favourites screen, scoped per screen, that injects FavoritesFragment
 * through FavoritesModule and the UpdateManager that AddonsService exposes.
 */
package com.selletro.addons.ui.fragments.favorites;

import com.selletro.addons.base.PerScreen;
import com.selletro.addons.update.AddonsService;

import dagger.Component;

@PerScreen
@Component(dependencies = AddonsService.class, modules = FavoritesModule.class)
public interface FavoritesComponent {
    void inject(FavoritesFragment fragment);
}
