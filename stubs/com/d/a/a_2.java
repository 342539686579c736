// Stands in for the library that decodes the app's hidden download addresses. It decodes
// nothing: every call fails.
package com.d.a;

import java.security.GeneralSecurityException;

public final class a_2 {
    private a_2() {
    }

    public static String a(String key, String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("no decoder here");
    }
}
