/*
 * Screen base class. onCreate runs a fixed order: layout, view binding, the asset font, and then
 * the subclass's initialize. Because of that order, initialize can already use bound views and the
 * typeface. The presenter never comes from this class; it arrives through the injected setter.
 */
package com.selletro.addons.base;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout, binds its views, loads the asset font, then lets the subclass
 * build its component, which injects the presenter.
 */
public abstract class BaseActivity<P> extends FragmentActivity {
    protected P basePresenter;
    protected Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding walks the decor view, so it must follow setContentView or the annotated views
        // would not be found.
        ButterKnife.bind(this, getWindow().getDecorView());
        typeface = Typeface.createFromAsset(getAssets(), "font/disposable.ttf");
        initialize();
    }

    @Inject
    public void setPresenter(P presenter) {
        basePresenter = presenter;
    }

    /**
     * Stops at the first permission that is not granted. Called with no arguments, it returns
     * true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String perm : permissions) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected abstract int getLayoutResId();

    protected abstract void initialize();
}
