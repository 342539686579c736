/*
 * Declares the how-to screen's view, which shows pages and a description line, and an abstract
 * presenter that adds a page-change hook.
 */
package com.selletro.addons.ui.fragments.usage;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.update.UpdateManager;

import java.util.ArrayList;

public interface UsageContract {
    interface View {
        void showPages(ArrayList<String> desc);

        void setDescription(String desc);
    }

    /**
     * The package-private constructor limits subclasses to this package.
     */
    abstract class Presenter extends BasePresenter<View> {
        Presenter(UpdateManager updateManager, View view) {
            super(updateManager, view);
        }

        public abstract void onPageChanged(int position);
    }
}
