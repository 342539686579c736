package com.selletro.addons.data.download;

public class SecretKeys {
    // No key is made: the hidden download addresses stay undecoded.
    public static final String KEY = "";
}
