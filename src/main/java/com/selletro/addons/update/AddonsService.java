package com.selletro.addons.update;

import com.selletro.addons.AppComponent;
import com.selletro.addons.AppModule;
import com.selletro.addons.storage.StorageModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app graph under the name the fragment components depend on.
 */
@Singleton
@Component(modules = {AppModule.class, StorageModule.class})
public interface AddonsService extends AppComponent {
}
