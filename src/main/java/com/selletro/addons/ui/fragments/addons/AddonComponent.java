/*
 * Dagger component, one per addon-list screen, that injects AddonFragment with AddonModule's
 * presenter and takes UpdateManager from the AddonsService graph.
 */
package com.selletro.addons.ui.fragments.addons;

import com.selletro.addons.base.PerScreen;
import com.selletro.addons.update.AddonsService;

import dagger.Component;

@PerScreen
@Component(dependencies = AddonsService.class, modules = AddonModule.class)
public interface AddonComponent {
    void inject(AddonFragment fragment);
}
