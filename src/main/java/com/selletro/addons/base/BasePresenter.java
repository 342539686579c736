package com.selletro.addons.base;

import com.selletro.addons.update.UpdateManager;

/**
 * Presenter of one screen: the screen calls start once its views are bound, then resume and pause.
 */
public class BasePresenter<V> {
    protected final UpdateManager updateManager;
    protected final V view;

    public BasePresenter(UpdateManager updateManager, V view) {
        this.updateManager = updateManager;
        this.view = view;
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }
}
