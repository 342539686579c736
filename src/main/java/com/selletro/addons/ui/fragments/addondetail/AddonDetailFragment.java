/*
 * Detail screen for one addon, built from the item and title that newInstance stores in its
 * arguments. initViews injects the presenter, styles the buttons and description, prepares a
 * progress dialog, and keeps the pager arrows in step with the current page. The presenter then
 * drives the screen through the View methods: images, description, button states, progress, GIF
 * overlay, result and purchase dialogs, and installing a file. Button taps become presenter calls.
 * The install buttons choose between installing and downloading by comparing their current text
 * with string resources. Favorite changes are mirrored into a parent FavoritesFragment when this
 * fragment is nested in one.
 */
package com.selletro.addons.ui.fragments.addondetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.selletro.addons.base.BaseFragment;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.data.models.BuyInfo;
import com.selletro.addons.ui.activities.main.MainActivity;
import com.selletro.addons.ui.adapters.ImagePagerAdapter;
import com.selletro.addons.ui.fragments.favorites.FavoritesFragment;
import com.selletro.addons.ui.types.InstallResult;
import com.selletro.addons.utils.AppHelper;
import com.selletro.addons.utils.BuyDialogBuilder;
import com.minepe.furnitureaddons.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AddonDetailFragment extends BaseFragment<AddonDetailContract.Presenter>
        implements AddonDetailContract.View {
    AddonDetailPresenter injectedPresenter;
    @BindView(R.id.viewPager)
    ViewPager pager;
    @BindView(R.id.textViewDescription)
    TextView tvDescription;
    @BindView(R.id.imageViewLeft)
    ImageView ivLeft;
    @BindView(R.id.imageViewRight)
    ImageView ivRight;
    @BindView(R.id.buttonInstallBehavior)
    Button btnBehavior;
    @BindView(R.id.buttonInstallResource)
    Button btnResource;
    @BindView(R.id.imageViewGif)
    ImageView ivGif;

    private ProgressDialog progressDialog;
    private ImagePagerAdapter pagerAdapter;
    AlertDialog actionDialog;

    /**
     * The addon is stored as a Serializable and the title as a string, so both survive re-creation
     * of the fragment. loadAddon and getTitle read them back under the same keys.
     */
    public static AddonDetailFragment newInstance(AddonItem item, String title) {
        AddonDetailFragment fragment = new AddonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("addon", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addon_detail;
    }

    @Override
    protected void initViews() {
        // The component takes this fragment as its view and the service from getAddonsService, and
        // injects into it before any view setup below.
        DaggerAddonDetailComponent.builder()
                .addonDetailModule(new AddonDetailModule(this))
                .addonsService(getAddonsService())
                .build()
                .inject(this);

        // The favorite toggle shows this placeholder under the favorite image, so it can be seen
        // and tapped before the addon is a favorite.
        ivSecond.setBackgroundResource(R.drawable.favorite_off);
        // One typeface instance is shared by both install buttons.
        Typeface buttonsFont = Typeface.createFromAsset(getActivity().getAssets(), "font/items.ttf");
        btnBehavior.setTypeface(buttonsFont);
        btnResource.setTypeface(buttonsFont);
        tvDescription.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/comfortaa_regular.ttf"));

        // Not cancelable, so it cannot be dismissed while a download or install runs. The
        // horizontal style is needed to show numeric progress.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Only page selection is handled; each newly selected page updates the arrow opacity.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean hasBanner() {
        return true;
    }

    @OnClick({R.id.imageViewSecond, R.id.imageViewLeft, R.id.imageViewRight, R.id.buttonInstallBehavior,
            R.id.buttonInstallResource})
    void onInstallClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewSecond:
                // Favorites button
                presenter.toggleFavorite();
                break;
            // The arrows stop at the first and last page instead of wrapping; with 3 images, Right
            // on page index 2 does nothing.
            case R.id.imageViewLeft:
                // Arrow left
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
                break;
            case R.id.imageViewRight:
                // Arrow right
                if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                break;
            case R.id.buttonInstallBehavior:
                // The label doubles as state. setBehaviorButton shows install_behavior only for
                // the installed state, so that label leads to an install after checking that the
                // game package is present. Any other label means a download, sent as
                // handleInstall(true, false), where the first argument true selects the behavior
                // file.
                if (btnBehavior.getText().equals(getString(R.string.install_behavior))) {
                    if (AppHelper.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
                        presenter.handleInstall(true, true);
                        showToast(getString(R.string.installing));
                    } else {
                        showResultDialog(InstallResult.GAME_NOT_FOUND);
                    }
                } else {
                    presenter.handleInstall(true, false);
                }
                break;
            case R.id.buttonInstallResource:
                // Same flow as the behavior button, with false as the first argument so the
                // presenter works on the resource file.
                if (btnResource.getText().equals(getString(R.string.install_resource))) {
                    if (AppHelper.isAppInstalled(getString(R.string.minecraft_id), getActivity())) {
                        presenter.handleInstall(false, true);
                        showToast(getString(R.string.installing));
                    } else {
                        showResultDialog(InstallResult.GAME_NOT_FOUND);
                    }
                } else {
                    presenter.handleInstall(false, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAddon() {
        // Reads back the addon stored by newInstance under the "addon" key and hands it to the
        // presenter.
        presenter.setAddon((AddonItem)getArguments().getSerializable("addon"));
    }

    @Override
    public void setBehaviorButton(boolean visible, boolean installed) {
        // visible can only hide the button; passing true never shows a button that was hidden
        // earlier, and the styling below is applied either way.
        if (!visible) {
            btnBehavior.setVisibility(View.GONE);
        }
        // Installed means the btn_install_ background, white text and the install label; otherwise
        // btn_install, red text and the download label. onInstallClick compares against this
        // label.
        btnBehavior.setBackgroundResource(installed ? R.drawable.btn_install_: R.drawable.btn_install);
        btnBehavior.setTextColor(ContextCompat.getColor(getActivity(), installed ? R.color.white : R.color.red));
        btnBehavior.setText(getString(installed ? R.string.install_behavior : R.string.download_behavior));
    }

    @Override
    public void setResourceButton(boolean visible, boolean installed) {
        if (!visible) {
            btnResource.setVisibility(View.GONE);
        }
        // Same styling rules as setBehaviorButton, applied to the resource button.
        btnResource.setBackgroundResource(installed ? R.drawable.btn_install_: R.drawable.btn_install);
        btnResource.setTextColor(ContextCompat.getColor(getActivity(), installed ? R.color.white : R.color.red));
        btnResource.setText(getString(installed ? R.string.install_resource : R.string.download_resource));
    }

    @Override
    public void showImages(ArrayList<String> images) {
        // A new adapter replaces any earlier one. The arrows are refreshed right away so they are
        // correct before any page change.
        pagerAdapter = new ImagePagerAdapter(images, getActivity());
        pager.setAdapter(pagerAdapter);
        updateArrows(pager.getCurrentItem());
    }

    @Override
    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    @Override
    public void setFavoriteIconHidden(boolean hidden) {
        // Resource 0 clears the image and leaves only the favorite_off background set in
        // initViews.
        ivSecond.setImageResource(hidden ? 0 : R.drawable.favorite);
    }

    @Override
    public void showLoadingGif(String url) {
        // While the GIF is shown, the activity's frameLayoutAddons and frameLayoutFavorites views
        // are set not clickable; hideLoadingGif sets them back.
        ivGif.setVisibility(View.VISIBLE);
        GlideDrawableImageViewTarget gifTarget = new GlideDrawableImageViewTarget(ivGif);
        Glide.with(this)
                .load(url)
                .into(gifTarget);
        getActivity().findViewById(R.id.frameLayoutAddons).setClickable(false);
        getActivity().findViewById(R.id.frameLayoutFavorites).setClickable(false);
    }

    @Override
    public void hideLoadingGif() {
        // Skipped when getActivity() returns null. The work is posted with runOnUiThread, so callers may be
        // on any thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivGif.setVisibility(View.GONE);
                    getActivity().findViewById(R.id.frameLayoutAddons).setClickable(true);
                    getActivity().findViewById(R.id.frameLayoutFavorites).setClickable(true);
                }
            });
        }
    }

    @Override
    public void showProgress(boolean isDownloading) {
        // Downloading shows a determinate bar with count and percent text; installing shows an
        // indeterminate bar, and the null formats hide those labels. With the default maximum of
        // 100, setProgress(40) during a download reads 40/100 and 40%.
        progressDialog.setIndeterminate(!isDownloading);
        progressDialog.setMessage(getString(isDownloading ? R.string.downloading : R.string.installing));
        progressDialog.setProgressNumberFormat(isDownloading ? "%1d/%2d" : null);
        progressDialog.setProgressPercentFormat(isDownloading ? NumberFormat.getPercentInstance() : null);
        progressDialog.show();
    }

    @Override
    public void setProgress(int p) {
        progressDialog.setProgress(p);
    }

    @Override
    public void hideProgress() {
        // Progress is reset to 0 so the next showProgress starts empty. hide keeps the dialog
        // object for reuse instead of dismissing it.
        progressDialog.setProgress(0);
        progressDialog.hide();
    }

    /**
     * One dialog covers two outcomes. GAME_NOT_FOUND gives an attention title and a button that
     * calls AppHelper.openMarket with the game's id. Any other result reports success and offers
     * AppHelper.launchApp for the same id. Close only dismisses.
     */
    public void showResultDialog(final InstallResult result) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.game_not_found : R.string.installed))
                .setTitle(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.attention : R.string.success))
                .setNegativeButton(getString(R.string.close), null)
                .setPositiveButton(getString(result == InstallResult.GAME_NOT_FOUND ? R.string.play_store : R.string.open_game),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result == InstallResult.GAME_NOT_FOUND) {
                                    AppHelper.openMarket(getActivity(), getString(R.string.minecraft_id));
                                } else {
                                    AppHelper.launchApp(getActivity(), getString(R.string.minecraft_id));
                                }
                            }
                        }
                )
                .create()
                .show();
    }

    @Override
    public void showDownloadError() {
        showToast(getString(R.string.failed_download));
    }

    @Override
    public void installFile(final String path) {
        // The file is offered to any app that handles the application/mcaddon type;
        // FLAG_ACTIVITY_NEW_TASK starts that handler in its own task.
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setDataAndType(Uri.fromFile(new File(path)), "application/mcaddon");
        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(action);
    }

    @Override
    public void showNoFileError() {
        showToast(getString(R.string.no_downloaded_file));
    }

    @Override
    public void closeScreen() {
        goBack();
    }

    @Override
    public void removeFromFavorites(int id) {
        BaseFragment fr = (BaseFragment)getParentFragment();
        // Only acts when the parent is a FavoritesFragment; otherwise the call does nothing.
        if (fr instanceof FavoritesFragment) {
            ((FavoritesFragment)fr).removeItem(id);
        }
    }

    @Override
    public void addToFavorites(AddonItem item) {
        // Uses the same parent check as removeFromFavorites, so an added item is mirrored only
        // when nested in a FavoritesFragment.
        BaseFragment fr = (BaseFragment)getParentFragment();
        if (fr instanceof FavoritesFragment) {
            ((FavoritesFragment)fr).addItem(item);
        }
    }

    @Override
    public boolean isSubscribed() {
        // The host must be a MainActivity.
        return ((MainActivity)getActivity()).isSubscribed();
    }

    @Override
    public void showConfirmDialog(BuyInfo info) {
        // Button tag "0" starts the purchase, "1" only closes the dialog
        actionDialog = new AlertDialog.Builder(getActivity())
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setView(new BuyDialogBuilder(getActivity())
                        .setGif(info.getGifUrl())
                        .setListener(new BuyDialogBuilder.OnBuyClickListener() {
                            @Override
                            public void onBuyClick(String tag) {
                                // actionDialog is assigned before show, so it is already set when
                                // either button can be pressed, and both buttons close it before
                                // the tag is checked.
                                actionDialog.dismiss();
                                if (tag.equals("0")) {
                                    ((MainActivity)getActivity()).launchBuyFlow();
                                }
                            }
                        })
                        .addButton(info.getButtonText(), "0")
                        .addButton(getString(R.string.cancel), "1")
                        .getView()
                ).create();
        actionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded with the request code so the presenter decides what follows a
        // grant or a denial.
        presenter.onPermissionsResult(requestCode, grantResults);
    }

    /**
     * Dims an arrow to half opacity at either end of the pager and shows it fully otherwise. With
     * 3 pages, position 0 dims left, 2 dims right and 1 dims neither; with a single page both are
     * dimmed. Does nothing until showImages has set an adapter.
     */
    private void updateArrows(int position) {
        if (pagerAdapter != null) {
            if (position == 0) {
                ivLeft.setAlpha(.5f);
            } else {
                ivLeft.setAlpha(1f);
            }
            if (position == pagerAdapter.getCount() - 1) {
                ivRight.setAlpha(.5f);
            } else {
                ivRight.setAlpha(1f);
            }
        }
    }
}
