/*
 * Static helpers for reading streams, renaming files, and reaching other installed apps through
 * the package manager and the store. They share no state, and each takes what it needs as
 * arguments.
 */
package com.selletro.addons.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.minepe.furnitureaddons.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class AppHelper
{
    /**
     * Decodes the stream as UTF-8 in chunks of 1024 chars into one string. The stream is closed in
     * finally even when reading fails, and a read error is only logged, so the result then holds
     * whatever was read before it.
     */
    public static String readStream(InputStream is)
    {
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try
        {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1)
            {
                writer.write(buffer, 0, n);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return writer.toString();
    }

    public static void renameFile(String oldPath, String newPath)
    {
        File oldFile = new File(oldPath);
        // The boolean from renameTo is dropped, so callers get no sign of whether the rename
        // happened.
        oldFile.renameTo(new File(newPath));
    }


    public static boolean isAppInstalled(String packagename, Context context)
    {
        boolean appInstalled;

        PackageManager pm = context.getPackageManager();
        // Walks every installed application with no extra flags and stops at the first exact,
        // case-sensitive package name match.
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(0);
        appInstalled = false;
        for (ApplicationInfo packageInfo : packages)
        {
            if (packageInfo.packageName.equals(packagename))
            {
                appInstalled = true;
                break;
            }
        }
        return appInstalled;
    }

    public static void openMarket(Context context, String packageName)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Unlike MainActivity.showPurchaseDialog there is no web fallback: without a handler for
        // the market scheme, only a toast is shown.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        intent.setData(uri);
        try
        {
            context.startActivity(intent);
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            Toast.makeText(context, context.getString(R.string.no_market_installed), Toast
                    .LENGTH_LONG).show();
        }
    }

    public static boolean launchApp(Context context, String packageName)
    {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null intent means the package is not installed or has no launcher activity, which is
        // reported as false.
        if (launchIntent == null)
        {
            return false;
        }

        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(launchIntent);
        return true;
    }
}
