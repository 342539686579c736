// Stands in for the Chartboost ads SDK's logging levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    private CBLogging() {
    }

    public enum Level {
        ALL
    }
}
