/*
 * Dagger component for the featured-apps screen that injects AppsFragment with AppsModule's
 * presenter, drawing UpdateManager from the AddonsService graph.
 */
package com.selletro.addons.ui.fragments.apps;

import com.selletro.addons.base.PerScreen;
import com.selletro.addons.update.AddonsService;

import dagger.Component;

@PerScreen
@Component(dependencies = AddonsService.class, modules = AppsModule.class)
public interface AppsComponent {
    void inject(AppsFragment fragment);
}
