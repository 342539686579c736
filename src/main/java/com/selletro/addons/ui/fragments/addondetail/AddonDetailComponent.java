/*
 * Per-screen component for the addon detail fragment. It depends on AddonsService, which also
 * supplies the UpdateManager that AddonDetailModule needs.
 */
package com.selletro.addons.ui.fragments.addondetail;

import com.selletro.addons.base.PerScreen;
import com.selletro.addons.update.AddonsService;

import dagger.Component;

@PerScreen
@Component(dependencies = AddonsService.class, modules = AddonDetailModule.class)
public interface AddonDetailComponent {
    void inject(AddonDetailFragment fragment);
}
