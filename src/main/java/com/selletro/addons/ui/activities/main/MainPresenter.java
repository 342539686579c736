/*
 * Presents the main screen. It starts the addon sync only once storage permissions are in place
 * and scans billing responses for the subscription SKU. ensurePermissions starts
 * updateManager.syncAddons at once when the view reports permissions; otherwise it requests them
 * with code 350, and onPermissionResult starts the same sync once both are granted. The
 * SyncListener callbacks handed to the sync are all empty.
 */
package com.selletro.addons.ui.activities.main;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selletro.addons.base.BasePresenter;
import com.selletro.addons.ui.Permissions;
import com.selletro.addons.update.UpdateManager;
import com.selletro.addons.update.UpdateService.SyncListener;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainContract.View> implements SyncListener,
        MainContract.Presenter
{

    /**
     * This pair is what gets requested, while the check in ensurePermissions reads
     * Permissions.REQUIRED.
     */
    private final String[] permissions = new String[]{android.Manifest.permission
            .WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    MainPresenter(UpdateManager updateManager, MainContract.View view)
    {
        super(updateManager, view);
    }

    @Override
    public void ensurePermissions()
    {
        if (view.hasPermissions(Permissions.REQUIRED[0], Permissions.REQUIRED[1]))
        {
            updateManager.syncAddons(this);
        }
        else
        {
            // 350 is the request code checked in onPermissionResult
            view.requestPermissions(permissions, 350);
        }
    }

    @Override
    public void onSetupComplete()
    {

    }

    @Override
    public void onCleanup()
    {

    }

    @Override
    public void onSynced(String versionName, int versionCode, long size, String checksum)
    {

    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults)
    {
        if (requestCode != 350)
        {
            return;
        }
        // Needs at least two results with both granted; a denial, or a cancelled request that
        // gives an empty array, leaves the sync unstarted.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED)
        {
            updateManager.syncAddons(this);
        }
    }

    @Override
    public boolean hasProductPurchased(Bundle ownedItems)
    {
        boolean isPurchased = false;
        // Bundle.getInt returns 0 for a missing key, so a bundle without RESPONSE_CODE is handled
        // like success code 0.
        int response = ownedItems.getInt("RESPONSE_CODE");
        if (response == 0)
        {
            ArrayList<String> ownedSkus =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

            if (ownedSkus != null)
            {
                // Looks for an exact match on com.furn; a null list or no match keeps the result
                // false.
                for (int i = 0; i < ownedSkus.size(); ++i)
                {
                    String sku = ownedSkus.get(i);
                    if (sku.equals("com.furn"))
                    {
                        isPurchased = true;
                        break;
                    }
                }
            }
        }
        return isPurchased;
    }

    @Override
    public void showPurchaseDialog(String title, String message, String packageName, String
            content)
    {
        // Parameters arrive as title, message, packageName, content and reach the view in its
        // order: title, message, content, packageName.
        view.showPurchaseDialog(title, message, content, packageName);
    }
}
