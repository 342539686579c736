package com.selletro.addons;

import android.app.Application;

import com.selletro.addons.update.AddonsService;
import com.selletro.addons.update.DaggerAddonsService;

/**
 * Builds the app's dependency graph once; screens take it as their AppComponent or AddonsService.
 */
public class AddonsApplication extends Application {
    private AddonsService addonsService;

    @Override
    public void onCreate() {
        super.onCreate();
        addonsService = DaggerAddonsService.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return addonsService;
    }

    public AddonsService getAddonsService() {
        return addonsService;
    }
}
