/*
 * Dagger component for the how-to screen that depends on AppComponent directly, which supplies the
 * Context and UpdateManager that UsageModule needs.
 */
package com.selletro.addons.ui.fragments.usage;

import com.selletro.addons.AppComponent;
import com.selletro.addons.base.PerScreen;

import dagger.Component;

@PerScreen
@Component(dependencies = AppComponent.class, modules = UsageModule.class)
public interface UsageComponent {
    void inject(UsageFragment fragment);
}
