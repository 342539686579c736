/*
 * Per-screen component for the splash activity. It takes UpdateManager from AppComponent and the
 * presenter from SplashModule.
 */
package com.selletro.addons.ui.activities.splash;

import com.selletro.addons.AppComponent;
import com.selletro.addons.base.PerScreen;

import dagger.Component;

@PerScreen
@Component(dependencies = AppComponent.class, modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
