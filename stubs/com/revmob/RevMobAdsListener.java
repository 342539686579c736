// Stands in for the RevMob ads listener (callbacks the app may override).
package com.revmob;

public class RevMobAdsListener {
    public void onRevMobAdReceived() {
    }

    public void onRevMobAdDisplayed() {
    }

    public void onRevMobAdNotReceived(String message) {
    }

    public void onRevMobSessionStarted() {
    }

    public void onRevMobSessionNotStarted(String message) {
    }
}
