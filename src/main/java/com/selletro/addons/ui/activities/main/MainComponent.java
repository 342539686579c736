/*
 * Per-screen component for the main activity. It takes UpdateManager and Context from AppComponent
 * and its presenter from MainModule.
 */
package com.selletro.addons.ui.activities.main;

import com.selletro.addons.AppComponent;
import com.selletro.addons.base.PerScreen;

import dagger.Component;

@PerScreen
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
