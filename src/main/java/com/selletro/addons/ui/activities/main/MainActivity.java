/*
 * Hosts the app's two tabs, an addons list and a favorites list, swapping them in one container
 * and marking the active tab by which border image is visible. On initialize it binds the Play
 * billing service, injects dependencies through Dagger, asks the presenter to check storage
 * permissions, shows the addons tab, and starts Chartboost and RevMob. The ServiceConnection
 * callbacks set and clear billingService, and isSubscribed and launchBuyFlow read it. A finished
 * purchase comes back through onActivityResult with request code 1001, which refreshes the visible
 * fragment.
 */
package com.selletro.addons.ui.activities.main;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.selletro.addons.AddonsApplication;
import com.selletro.addons.base.BaseActivity;
import com.selletro.addons.base.BaseFragment;
import com.selletro.addons.ui.dialogs.DialogListener;
import com.selletro.addons.ui.dialogs.UpdateDialog;
import com.selletro.addons.ui.fragments.addons.AddonFragment;
import com.selletro.addons.ui.fragments.favorites.FavoritesFragment;
import com.minepe.furnitureaddons.R;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<MainContract.Presenter> implements
        ServiceConnection, MainContract.View
{
    @BindView(R.id.textViewAddons)
    TextView tvAddons;
    @BindView(R.id.textViewFavorites)
    TextView tvFavorites;

    @BindView(R.id.imageViewBorderAddons)
    ImageView ivBorderAddons;
    @BindView(R.id.imageViewBorderFavorite)
    ImageView ivBorderFavorite;

    MainPresenter presenter;
    /**
     * In-app billing service, null while not connected
     */
    IInAppBillingService billingService;
    /**
     * Assigned at the end of initialize, so getRevMobAds returns null before that.
     */
    RevMob revMobAds;

    public RevMob getRevMobAds()
    {
        return revMobAds;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize()
    {
        /*
         * Initializing service connection
          * */
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Binding is asynchronous: billingService stays null until onServiceConnected runs, so
        // billing calls made right after startup take their not-connected paths.
        bindService(intent, this, Context.BIND_AUTO_CREATE);

        /*
         * Building required dependencies
          * */
        DaggerMainComponent.builder()
                .mainModule(new MainModule(this))
                .appComponent(((AddonsApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Injection comes first because basePresenter is used here; in MainPresenter this either
        // starts the addon sync at once or requests storage permissions and starts the sync later
        // from onRequestPermissionsResult.
        basePresenter.ensurePermissions();

        tvAddons.setTypeface(typeface);
        tvFavorites.setTypeface(typeface);

        // The same string serves as the fragment tag and back stack name in showFragment.
        showFragment(getString(R.string.addons));

        Chartboost.startWithAppId(this, getString(R.string.chartboost_key),
                getString(R.string.chartboost_signature));
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.onCreate(this);
        // Preloads a rewarded video for the location named Default so it can be shown later
        // without a wait.
        Chartboost.cacheRewardedVideo("Default");

        // Both session callbacks are empty, so a failed session start has no visible effect and
        // revMobAds is still assigned.
        this.revMobAds = RevMob.startWithListener(this, new RevMobAdsListener()
        {
            @Override
            public void onRevMobSessionStarted()
            {

            }

            @Override
            public void onRevMobSessionNotStarted(String message)
            {

            }
        }, getString(R.string.revMob_key));
    }

    @Override
    public void showPurchaseDialog(String title, String message, String content, final String
            packageName)
    {
        new UpdateDialog(this, new DialogListener()
        {
            @Override
            public void onClick(int id)
            {
                // Only id 0 is acted on; any other id, such as the close button, does nothing
                // here.
                if (id == 0)
                {
                    try
                    {
                        // The market scheme opens the store app directly; if no activity handles
                        // it, startActivity throws and the web page for the same package is opened
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + "?id=" + packageName)));
                    }
                    catch (android.content.ActivityNotFoundException anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            }
        }).setButtons(new ArrayList<>(Arrays.asList(getString(R.string.play_store), getString
                (R.string.close)))).setContent(title, message,
                content).create().show();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // Wraps the binder in the AIDL proxy; from here until disconnect, isSubscribed and
        // launchBuyFlow can reach the store.
        billingService = IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Cleared so later billing calls take their not-connected branch instead of using a dead
        // proxy.
        billingService = null;
    }

    @OnClick({R.id.frameLayoutAddons})
    void onAddonsClick(View view)
    {
        // Border visibility is the only record of which tab is active, so a repeated tap on the
        // active tab runs no fragment transaction.
        if (ivBorderAddons.getVisibility() == View.INVISIBLE)
        {
            ivBorderAddons.setVisibility(View.VISIBLE);
            ivBorderFavorite.setVisibility(View.INVISIBLE);
            showFragment(getString(R.string.addons));
        }
    }

    @OnClick({R.id.frameLayoutFavorites})
    void onFavoritesClick(View view)
    {
        if (ivBorderFavorite.getVisibility()
                == View.INVISIBLE)
        {
            ivBorderFavorite.setVisibility(View.VISIBLE);
            ivBorderAddons.setVisibility(View.INVISIBLE);
            showFragment(getString(R.string.favorites));
        }
    }

    /**
     * Looks fragments up by tag so each tab keeps one instance. If none is found, it creates
     * AddonFragment when the tag equals the addons string and FavoritesFragment for any other tag,
     * then pushes it to the back stack under that tag. A found fragment goes back into the
     * container with no new back stack entry. For example, the first favorites tap creates and
     * stacks a FavoritesFragment, and later taps reuse it.
     */
    private void showFragment(String tagFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tagFragment);
        // if fragment is not present, start a new instance
        if (fragment == null)
        {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            tagFragment.equals(getString(R.string.addons))
                                    ? AddonFragment
                                    .newInstance()
                                    : FavoritesFragment.newInstance(), tagFragment)
                    .addToBackStack(tagFragment)
                    .commit();
        }
        else
        {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer,
                            fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is never forwarded to the superclass. The exit prompt appears only when the current
        // fragment's popBackStack returns true; a false result or an empty container makes the
        // press do nothing here.
        BaseFragment baseFragment =
                (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (baseFragment != null && baseFragment.popBackStack())
        {
            new AlertDialog.Builder(this).setTitle(getString(R.string.exit))
                    .setMessage(getString(R.string.are_you_sure))
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Ends the whole process with status 0 once the user confirms.
                            System.exit(0);
                        }
                    }).create().show();
        }
    }

    /**
     * Returns false both when the service is not bound and when the remote call fails, so callers
     * cannot tell a missing subscription from an unreachable store.
     */
    public boolean isSubscribed()
    {
        boolean isPurchased;
        try
        {
            if (billingService == null)
            {
                isPurchased = false;
            }
            else
            {
                // Queries owned subscriptions with a null continuation token, which asks the store
                // for the first page of results.
                Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "subs", null);
                isPurchased = basePresenter.hasProductPurchased(ownedItems);
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            isPurchased = false;
        }
        return isPurchased;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the presenter can start the sync once request 350 is granted.
        basePresenter.onPermissionResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy()
    {
        // unbindService runs only while billingService is set, that is, between onServiceConnected
        // and onServiceDisconnected.
        if (billingService != null)
        {
            unbindService(this);
        }
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    /**
     * Does nothing without a bound service or when the store returns no BUY_INTENT. Otherwise it
     * opens the store's purchase screen for the subscription SKU com.furn with app_buy as
     * developer payload. The outcome arrives in onActivityResult.
     */
    public void launchBuyFlow()
    {
        try
        {
            if (billingService != null)
            {
                Bundle bundle = billingService
                        .getBuyIntent(3, getPackageName(), "com.furn", "subs", "app_buy");
                PendingIntent pendingIntent = bundle
                        .getParcelable("BUY_INTENT");
                if (pendingIntent != null)
                {
                    // 1001 is the request code checked in onActivityResult
                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            1001,
                            new Intent(),
                            0, 0, 0);
                }
            }
        }
        catch (RemoteException | IntentSender.SendIntentException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the purchase flow started by launchBuyFlow is handled, and the purchase data is
        // read before the result code is checked.
        if (requestCode == 1001)
        {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == RESULT_OK)
            {
                try
                {
                    // The purchase JSON must name the SKU requested in launchBuyFlow before the
                    // visible fragment is refreshed; a parse failure is logged and otherwise
                    // ignored.
                    JSONObject jsonObject = new JSONObject(purchaseData);
                    String productId = jsonObject.getString("productId");
                    if (productId.equals("com.furn"))
                    {
                        notifyPurchased();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls refreshDetail on whichever fragment fills the container and skips an empty container.
     */
    private void notifyPurchased()
    {
        BaseFragment baseFragment =
                (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (baseFragment != null)
        {
            baseFragment.refreshDetail();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each lifecycle override here forwards its event to Chartboost after the superclass runs,
        // matching the onCreate and onDestroy calls elsewhere in this class.
        Chartboost.onResume(this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Chartboost.onPause(this);
    }
}
