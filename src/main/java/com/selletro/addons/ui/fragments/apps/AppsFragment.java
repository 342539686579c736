/*
 * Shows other apps in a two-column grid and sends each tap to that app's store page. initViews
 * injects the presenter through a Dagger component built from an AppsModule for this fragment and
 * the shared addons service. The presenter then supplies the list through showApps. Unlike the
 * main addon list, this screen reports a back button.
 */
package com.selletro.addons.ui.fragments.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selletro.addons.data.model.AppItem;
import com.selletro.addons.base.BaseFragment;
import com.selletro.addons.ui.adapters.AppsAdapter;
import com.selletro.addons.ui.adapters.ItemClickListener;
import com.selletro.addons.ui.fragments.apps.AppsContract.AppsPresenter;
import com.selletro.addons.ui.fragments.apps.AppsContract.AppsView;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class AppsFragment extends BaseFragment<AppsPresenter> implements AppsView {
    AppsComponent component;

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;


    public static AppsFragment newInstance() {
        return new AppsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apps;
    }

    @Override
    protected void initViews() {
        DaggerAppsComponent.builder()
                .appsModule(new AppsModule(this))
                .addonsService(getAddonsService())
                .build()
                .inject(this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.more_apps);
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public void showApps(final ArrayList<AppItem> apps) {
        rvItems.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        AppsAdapter appsAdapter = new AppsAdapter(apps, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                try {
                    // The market scheme is tried first; if no activity can handle it,
                    // startActivity throws ActivityNotFoundException and the catch retries with
                    // the web address built from the same package name.
                    AppsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                            apps.get(position).getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser
                    AppsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position).getPackageName())));
                }
            }
        });

        rvItems.setAdapter(appsAdapter);
    }
}
