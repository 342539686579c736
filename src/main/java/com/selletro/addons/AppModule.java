/*
 * Supplies the app-wide objects of the dependency graph: the Context handed in when the module is
 * built, and one UpdateManager that is assembled here from a new AddonDatabase, RemoteSource and
 * Downloader plus whatever LocalStorage the graph provides.
 */
package com.selletro.addons;

import android.content.Context;

import com.selletro.addons.data.database.AddonDatabase;
import com.selletro.addons.data.download.Downloader;
import com.selletro.addons.data.remote.RemoteSource;
import com.selletro.addons.storage.LocalStorage;
import com.selletro.addons.update.UpdateManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Context context;

    /**
     * AddonsApplication passes itself, so the stored Context is the application and lives as long
     * as the graph.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * One manager for the whole app: the loaded manifest is cached there.
     */
    @Provides
    @Singleton
    UpdateManager provideUpdateManager(LocalStorage storage) {
        return new UpdateManager(new AddonDatabase(context), new RemoteSource(context),
                new Downloader(), storage);
    }
}
