/*
 * Builds the how-to presenter from the stored view, UpdateManager and the Resources of the graph's
 * Context. UsagePresenter reads its page arrays from those Resources in its constructor, so each
 * presenter provided reads them once.
 */
package com.selletro.addons.ui.fragments.usage;

import android.content.Context;

import com.selletro.addons.update.UpdateManager;

import dagger.Module;
import dagger.Provides;

@Module
public class UsageModule {
    private final UsageContract.View view;

    public UsageModule(UsageContract.View view) {
        this.view = view;
    }

    @Provides
    UsageContract.Presenter providePresenter(UpdateManager updateManager, Context context) {
        return new UsagePresenter(updateManager, view, context.getResources());
    }
}
