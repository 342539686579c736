/*
 * Splash screen that builds its Dagger component from the application's app component and a module
 * wrapping this view, injects itself, then starts the presenter. The presenter later calls
 * openActivity to move on to the next screen.
 */
package com.selletro.addons.ui.activities.splash;

import android.content.Intent;

import com.selletro.addons.AddonsApplication;
import com.selletro.addons.base.BaseActivity;
import com.minepe.furnitureaddons.R;

public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {
    SplashPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initialize() {
        DaggerSplashComponent.builder()
                .appComponent(((AddonsApplication)getApplication()).getAppComponent())
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
        // Started only after inject, so the presenter exists before it runs.
        basePresenter.start();
    }

    @Override
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Finishing right after starting the next screen takes the splash off the back stack, so
        // Back from the new screen does not return here.
        startActivity(intent);
        finish();
    }
}
