/*
 * Lists the user's favorite addons and lets the user open one or remove it. initViews injects the
 * presenter through a Dagger component built from the shared addons service and a FavoritesModule
 * for this fragment. The presenter then calls showFavorites, which creates the adapter and keeps
 * it in a field. A tap refreshes that adapter and opens the detail screen, while a long press
 * shows an actions dialog and removes the row only when the presenter confirms. addItem and
 * removeItem work on the stored adapter, so they rely on showFavorites having run first.
 */
package com.selletro.addons.ui.fragments.favorites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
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
import com.selletro.addons.ui.fragments.favorites.FavoritesContract.FavoritesPresenter;
import com.selletro.addons.ui.fragments.favorites.FavoritesContract.FavoritesView;
import com.selletro.addons.ui.fragments.usage.UsageFragment;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class FavoritesFragment extends BaseFragment<FavoritesPresenter> implements FavoritesView {
    FavoritesComponent component;

    @BindView(R.id.recyclerView)
    RecyclerView rvItems;

    /**
     * Stays null until showFavorites runs, and addItem and removeItem use it without a null check.
     */
    AddonsAdapter adapter;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected void initViews() {
        DaggerFavoritesComponent.builder()
                .addonsService(getAddonsService())
                .favoritesModule(new FavoritesModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.favorites);
    }

    @Override
    public boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public void showFavorites(final ArrayList<AddonItem> items) {
        adapter = new AddonsAdapter(items, getActivity(), new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);

                // refreshAdapter comes from the base class and gets the current adapter before the
                // detail screen replaces this fragment.
                refreshAdapter(adapter);
                replaceFragment(AddonDetailFragment.newInstance(items.get(position),
                        items.get(position).getTitle()));
            }

            // Long press offers removing the addon from favorites
            @Override
            protected void onItemLongClick(final int position) {
                super.onItemLongClick(position);

                new AlertDialog.Builder(FavoritesFragment.this.getActivity())
                        .setTitle(FavoritesFragment.this.getString(R.string.actions))
                        .setItems(R.array.actions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The which index is never read, so choosing any entry in the
                                // actions array starts a removal; the adapter drops the row only
                                // when removeFromFavorites returns true.
                                if (presenter.removeFromFavorites(items.get(position).getId())) {
                                    adapter.removeItem(position);
                                }
                            }
                        })
                        .setNegativeButton(FavoritesFragment.this.getString(R.string.cancel), null)
                        .create()
                        .show();

                // This runs right after show returns, so the 20 millisecond vibration comes as the
                // dialog appears rather than after a choice.
                Vibrator v = (Vibrator) FavoritesFragment.this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(20);
            }
        });

        rvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvItems.setAdapter(adapter);
    }

    public void addItem(AddonItem item) {
        adapter.addItem(item);
    }

    /**
     * Removes by addon id rather than by position, so callers do not need to know where the item
     * sits in the list.
     */
    public void removeItem(int id) {
        adapter.removeItemById(id);
    }

    @OnClick(R.id.imageViewFirst)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewFirst:
                replaceFragment(UsageFragment.newInstance());
        }
    }
}
