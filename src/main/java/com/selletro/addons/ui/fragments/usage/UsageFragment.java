/*
 * A help screen that pages through a list of strings in a ViewPager, shows a description text and
 * offers left and right arrow buttons. initViews injects the presenter through Dagger, then
 * listens for page selection. showPages installs the adapter, and from then on each page change,
 * whether by swipe or by an arrow tap through setCurrentItem, re-dims the arrows and reports the
 * new position to the presenter.
 */
package com.selletro.addons.ui.fragments.usage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selletro.addons.base.BaseFragment;
import com.selletro.addons.ui.adapters.ImagePagerAdapter;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class UsageFragment extends BaseFragment<UsageContract.Presenter> implements UsageContract.View {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.textViewDescription)
    TextView tvDescription;

    @BindView(R.id.imageViewLeft)
    ImageView ivLeft;

    @BindView(R.id.imageViewRight)
    ImageView ivRight;

    UsagePresenter presenter;

    private ImagePagerAdapter adapter;

    /**
     * Takes no arguments, so the fragment needs no Bundle to be built.
     */
    public static UsageFragment newInstance() {
        return new UsageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usage;
    }

    @Override
    protected void initViews() {
        // Injection has to run before any page event can reach the presenter; the module gets this
        // fragment as the view it drives.
        DaggerUsageComponent.builder().appComponent(getAddonsService()).usageModule(new UsageModule(this)).build().inject(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
                // This goes through the presenter field inherited from BaseFragment, not the
                // same-named UsagePresenter field declared in this class.
                UsageFragment.super.presenter.onPageChanged(position);
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.how_to_use);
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
    public void showPages(ArrayList<String> desc) {
        adapter = new ImagePagerAdapter(desc, getActivity());
        viewPager.setAdapter(adapter);
        // Setting an adapter does not fire onPageSelected for the page already shown, so the
        // arrows and the presenter are updated here by hand.
        updateArrows(viewPager.getCurrentItem());
        super.presenter.onPageChanged(viewPager.getCurrentItem());
    }

    @Override
    public void setDescription(String desc) {
        tvDescription.setText(desc);
    }

    @OnClick({R.id.imageViewLeft, R.id.imageViewRight})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewLeft:
                // The left arrow does nothing on page 0, so the index never goes below zero.
                if (viewPager.getCurrentItem() > 0)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.imageViewRight:
                // Before showPages the adapter is null and the right arrow does nothing; with 3
                // pages it stops at index 2.
                if (adapter != null && viewPager.getCurrentItem() < adapter.getCount() - 1)
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    // Dims an arrow when the first or last page is shown
    private void updateArrows(int i) {
        // Until showPages has run there is no page count, so both arrows keep their alpha.
        if (adapter != null) {
            if (i == 0)
                ivLeft.setAlpha(0.5f);
            else
                ivLeft.setAlpha(1f);

            // With a single page, index 0 is both first and last, so both arrows end up dimmed.
            if (i == adapter.getCount() - 1)
                ivRight.setAlpha(0.5f);
            else
                ivRight.setAlpha(1f);
        }
    }
}
