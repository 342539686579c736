/*
 * Base class for presenter-driven screens. It inflates the subclass layout, binds the title bar,
 * sets the title in a bundled font, starts the injected presenter and, 200 ms later, loads an ad
 * banner. The presenter must be set through setPresenter before the view is created; it then gets
 * start, resume and pause in lifecycle order. Each fragment stacks child screens in its own
 * fragmentContainer through its child FragmentManager. replaceFragment pushes a screen and hides
 * the current content, while goBack and popBackStack pop entries and make a fragmentContent view
 * visible again.
 */
package com.selletro.addons.base;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.selletro.addons.AddonsApplication;
import com.selletro.addons.update.AddonsService;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.ui.adapters.AddonsAdapter;
import com.selletro.addons.ui.fragments.addondetail.AddonDetailFragment;
import com.selletro.addons.ui.fragments.addondetail.AddonDetailPresenter;
import com.selletro.addons.ui.fragments.addons.AddonFragment;
import com.selletro.addons.ui.fragments.favorites.FavoritesFragment;
import com.selletro.addons.utils.AppFlags;
import com.minepe.furnitureaddons.R;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

/**
 * P is the presenter type the dependency injector supplies through setPresenter.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements PresenterView<P> {

    /**
     * Set by injection; onViewCreated, onResume and onPause dereference it, so it must be set
     * before the view is created.
     */
    protected P presenter;
    /**
     * Looked up by id in onViewCreated and null if the layout has no fragmentContent, which is why
     * replaceFragment checks it.
     */
    protected LinearLayout contentLayout;
    @BindView(R.id.textViewTitle)
    TextView tvTitle;
    @BindView(R.id.imageViewFirst)
    protected ImageView ivFirst;
    @BindView(R.id.imageViewSecond)
    protected ImageView ivSecond;
    protected Typeface typeface;
    /**
     * Created in onViewCreated only when hasBanner() returns true; loadInterstitial shows received
     * ads through it.
     */
    private AppLovinInterstitialAdDialog adView;
    /**
     * Holds the child screens pushed by replaceFragment, which also plays fragmentAnimation on it.
     */
    FrameLayout container;
    Animation fragmentAnimation;
    /**
     * Filled by loadBanner and attached to the bannerLayout view by showBanner.
     */
    RevMobBanner bannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // When AppFlags.isDisabled is set, even super.onViewCreated is skipped: nothing is bound,
        // the presenter is not started and no ads load.
        if (AppFlags.isDisabled) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because tvTitle, ivFirst and ivSecond stay null until it runs.
        ButterKnife.bind(this, view);
        // initViews runs after binding but before contentLayout, typeface and container are set,
        // so subclasses cannot use those fields there.
        initViews();
        contentLayout = (LinearLayout) view.findViewById(R.id.fragmentContent);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/disposable.ttf");
        tvTitle.setText(getTitle());
        tvTitle.setTypeface(typeface);
        // One image serves as back button or help icon; onBackClick acts on it only when
        // hasBackButton() is true.
        if (hasBackButton()) {
            ivFirst.setImageResource(R.drawable.back);
        } else {
            ivFirst.setImageResource(R.drawable.help);
        }
        container = (FrameLayout) view.findViewById(R.id.fragmentContainer);
        fragmentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_enter);
        // The presenter starts only after all views are bound and styled, so it can update them at
        // once.
        presenter.start();
        if (hasBanner()) {
            adView = AppLovinInterstitialAd.create(
                    AppLovinSdk.getInstance(getActivity().getApplicationContext()), getActivity());
        }
        // The banner load is posted 200 ms later on the main looper; the captured view is the one
        // searched for bannerLayout when the ad arrives.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(view);
            }
        }, 200);


    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (AppFlags.isDisabled) {
            // An empty anonymous Animation with duration 0 makes every transition of a disabled
            // fragment instant.
            Animation animation = new Animation() {
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the fragment does, and in onPause it pauses before the
        // fragment does, mirroring the lifecycle order.
        presenter.resume();

    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @OnClick(R.id.imageViewFirst)
    public void onBackClick() {
        if (hasBackButton()) {
            goBack();
        }
    }

    /**
     * Method injection: the injector calls this with the presenter for P.
     */
    @Inject
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
    protected abstract int getLayoutId();
    public abstract boolean hasBackButton();
    protected abstract void initViews();
    protected abstract String getTitle();
    public abstract boolean hasBanner();

    private void loadBanner(final View view) {
        // The cast requires getActivity() to return a MainActivity. A null result skips the banner
        // entirely.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // The banner is only preloaded here; showBanner attaches it once onRevMobAdReceived
            // fires, and a failed load leaves bannerLayout untouched.
            bannerView = activity.getRevMobAds().preLoadBanner(activity, new RevMobAdsListener() {
                @Override
                public void onRevMobAdReceived() {
                    showBanner(view);
                }

                @Override
                public void onRevMobAdDisplayed() {

                }

                @Override
                public void onRevMobAdNotReceived(String message) {
                }
            });
        }
    }

    private void showBanner(final View view) {
        // The ad callback may arrive off the UI thread, so the view changes are run on it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup group = (ViewGroup) view.findViewById(R.id.bannerLayout);
                group.setVisibility(View.VISIBLE);
                // A view can have only one parent, so the banner is detached from any earlier
                // layout first; addView would otherwise throw IllegalStateException.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                group.addView(bannerView);
                bannerView.show();
            }
        });
    }

    public void showToast(final String text) {
        // Posting to the main looper lets callers on any thread show a toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    public boolean hasPermissions(String... permissions) {
        // Check the permissions at run time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isPermissionGranted = true;
            // Stops at the first permission not granted; with no arguments the loop never runs and
            // the result is true.
            for (String perm : permissions) {
                if (getActivity().checkSelfPermission(perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    break;
                }
            }
            return isPermissionGranted;
        } else {
            return true;
        }
    }

    public void showNoInternetToast() {
        showToast(getString(R.string.check_internet));
    }

    protected AddonsService getAddonsService() {
        // Requires the hosting Activity's Application to be an AddonsApplication.
        return ((AddonsApplication) getActivity().getApplication()).getAddonsService();
    }

    protected void loadInterstitial() {
        // Requests the next AppLovin interstitial and shows it through adView. On failure it
        // installs a Chartboost delegate that caches a new Default rewarded video after each one
        // is completed, then plays Default only if one is already cached.
        AppLovinSdk.getInstance(getActivity().getApplicationContext()).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                adView.showAndRender(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Chartboost.setDelegate(new ChartboostDelegate() {
                    @Override
                    public void didCompleteRewardedVideo(String location, int reward) {
                        super.didCompleteRewardedVideo(location, reward);
                        Chartboost.cacheRewardedVideo("Default");
                    }
                });
                if (Chartboost.hasRewardedVideo("Default"))
                    Chartboost.showRewardedVideo("Default");
            }
        });
    }

    protected void replaceFragment(final BaseFragment fragment) {
        // Only the pop-exit animation (fragment_exit) is set on the transaction; the enter effect
        // comes from starting fragmentAnimation on the container. The back-stack entry lets
        // popBackStack and goBack undo the replace, and contentLayout is hidden so the child
        // screen covers it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, R.anim.fragment_exit);
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.addToBackStack("fragment");
        transaction.commit();
        if (contentLayout != null) {
            contentLayout.setVisibility(View.INVISIBLE);
        }
        container.startAnimation(fragmentAnimation);
    }

    /**
     * A detail screen refreshes its own presenter. A favorites or addon list screen forwards the
     * call to the fragment in its fragmentContainer, which must then be an AddonDetailFragment, or
     * does nothing when the container is empty.
     */
    public void refreshDetail() {
        if (this instanceof AddonDetailFragment) {
            ((AddonDetailPresenter) presenter).refresh();
        } else if (this instanceof FavoritesFragment || this instanceof AddonFragment) {
            AddonDetailFragment f = (AddonDetailFragment) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (f != null) {
                f.refreshDetail();
            }
        }
    }

    public void refreshAdapter(final AddonsAdapter adapter) {
        // Clicks on the adapter are disabled and turned back on 150 ms later on the main looper.
        adapter.setClickEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setClickEnabled(true);
            }
        }, 150);
    }

    public boolean popBackStack() {
        // Works on this fragment's own child stack: it returns false after popping an entry and
        // true when the stack is empty.
        FragmentManager manager = getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            setParentContentVisible(false);
            manager.popBackStack();
            return false;
        }
        return true;
    }

    protected void goBack() {
        // Pops the parent fragment's child stack, which removes this screen from its host, and
        // shows the parent's fragmentContent again, reversing the hide done by replaceFragment. It
        // requires a parent fragment.
        FragmentManager manager = getParentFragment().getChildFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            setParentContentVisible(true);
            manager.popBackStack();
        }
    }

    private void setParentContentVisible(boolean visible) {
        // The flag chooses which view is searched: the parent's getView() when true, getView()
        // otherwise. The fragmentContent found is always made VISIBLE, never hidden.
        if (visible ? getParentFragment().getView() != null : getView() != null) {
            View parentContentLayout;
            if (visible) {
                parentContentLayout = getParentFragment().getView().findViewById(R.id.fragmentContent);
            } else {
                parentContentLayout = getView().findViewById(R.id.fragmentContent);
            }
            if (parentContentLayout != null) {
                parentContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
