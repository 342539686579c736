package com.selletro.addons.utils;

public class ErrorMessages {
    /** The message UpdateManager reports when a pack download completes (it passes no path on). */
    public static String getErrorMessage() {
        return "The pack has been downloaded.";
    }
}
