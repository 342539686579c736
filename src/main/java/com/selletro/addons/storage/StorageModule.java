/*
 * Binds LocalStorage to a FileStorage built on the graph's Context. The binding is unscoped, so
 * each request gets a new instance.
 */
package com.selletro.addons.storage;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class StorageModule {
    @Provides
    static LocalStorage provideLocalStorage(Context context) {
        return new FileStorage(context);
    }
}
