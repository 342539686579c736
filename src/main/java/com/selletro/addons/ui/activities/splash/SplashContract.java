/*
 * Splash contract: the presenter only starts, and the view only opens another activity.
 */
package com.selletro.addons.ui.activities.splash;

public interface SplashContract {
    interface View {
        void openActivity(Class<?> cls);
    }

    interface Presenter {
        void start();
    }
}
