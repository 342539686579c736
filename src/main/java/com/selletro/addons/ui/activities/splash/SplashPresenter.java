package com.selletro.addons.ui.activities.splash;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService;

/**
 * Loads the addon manifest into the app's cache, then opens the main screen.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Package-private, so it is built only inside this package, by SplashModule.
     */
    SplashPresenter(UpdateManager updateManager, SplashContract.View view) {
        super(updateManager, view);
    }

    @Override
    public void start() {
        // The manifest is loaded into the singleton UpdateManager. onReady is the only place that
        // opens the main screen, so the splash stays until the load reports ready.
        updateManager.loadManifest(new UpdateService.ReadyListener() {
            @Override
            public void onReady() {
                view.openActivity(MainActivity.class);
            }
        });
    }
}
