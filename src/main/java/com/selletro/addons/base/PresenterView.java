/*
 * A view that receives its presenter through a setter, typed by the presenter class.
 */
package com.selletro.addons.base;

public interface PresenterView<P> {
    void setPresenter(P presenter);
}
