package com.selletro.addons.utils;

public class AppFlags {
    /** When set, fragments bind nothing and start no presenter. */
    public static boolean isDisabled = false;
}
