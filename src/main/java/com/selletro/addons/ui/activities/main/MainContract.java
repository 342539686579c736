/*
 * Contract of the main screen. The view checks and requests permissions and shows purchase
 * dialogs. The presenter handles permission results and checks owned purchases.
 */
package com.selletro.addons.ui.activities.main;

import android.os.Bundle;

public interface MainContract {
    interface View {
        boolean hasPermissions(String... permissions);

        void requestPermissions(String[] permissions, int requestCode);

        void showPurchaseDialog(String title, String message, String content, String packageName);
    }

    interface Presenter {
        void ensurePermissions();

        void onPermissionResult(int requestCode, int[] grantResults);

        boolean hasProductPurchased(Bundle ownedItems);

        /**
         * The parameter order differs from the View method: content and packageName are swapped.
         */
        void showPurchaseDialog(String title, String message, String packageName, String content);
    }
}
