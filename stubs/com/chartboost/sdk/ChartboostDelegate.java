// Stands in for the Chartboost ads SDK's delegate (callbacks the app may override).
package com.chartboost.sdk;

public class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {
    }
}
