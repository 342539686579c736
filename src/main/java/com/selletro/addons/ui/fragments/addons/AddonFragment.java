/*
 * Shows the main list of addons and routes taps to other screens. initViews builds the Dagger
 * component from an AddonModule holding this fragment and the shared addons service, then injects
 * it, which supplies the presenter. The presenter then hands the items to showAddons, which builds
 * a new adapter and a vertical layout manager on each call. Each tapped item's type decides
 * whether the more-apps screen or that addon's detail screen opens, and the help icon opens the
 * usage screen.
 */
package com.selletro.addons.ui.fragments.addons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.base.BaseFragment;
import com.selletro.addons.ui.adapters.AddonsAdapter;
import com.selletro.addons.ui.adapters.ItemClickListener;
import com.selletro.addons.ui.fragments.addondetail.AddonDetailFragment;
import com.selletro.addons.ui.fragments.addons.AddonContract.AddonPresenter;
import com.selletro.addons.ui.fragments.addons.AddonContract.AddonView;
import com.selletro.addons.ui.fragments.apps.AppsFragment;
import com.selletro.addons.ui.fragments.usage.UsageFragment;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class AddonFragment extends BaseFragment<AddonPresenter> implements AddonView {
    AddonComponent component;

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;

    public static AddonFragment newInstance() {
        return new AddonFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addon;
    }

    @Override
    protected void initViews() {
        // The module gets this fragment as the view side of the contract, and the service comes
        // from the base class through getAddonsService.
        DaggerAddonComponent.builder()
                .addonModule(new AddonModule(this))
                .addonsService(getAddonsService())
                .build()
                .inject(this);
        // ivFirst is inherited from the base class; here it shows the help drawable, and its tap
        // is handled by onClick below.
        ivFirst.setImageResource(R.drawable.help);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @OnClick(R.id.imageViewFirst)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewFirst:
                replaceFragment(UsageFragment.newInstance());
                break;
        }
    }

    @Override
    public void showAddons(final ArrayList<AddonItem> items) {
        final AddonsAdapter adapter = new AddonsAdapter(items, getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                // items is the same list given to the adapter, so position indexes it directly; a
                // tapped item whose type is neither more-apps nor download does nothing.
                if (items.get(position).getType() == AddonItem.AddonType.TYPE_MORE_APPS) {
                    replaceFragment(AppsFragment.newInstance());
                } else if (items.get(position).getType() == AddonItem.AddonType.TYPE_DOWNLOAD) {
                    replaceFragment(AddonDetailFragment.newInstance(items.get(position),
                            items.get(position).getTitle()));
                }

            }
        });

        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItems.setAdapter(adapter);
    }
}
