package com.selletro.addons.utils;

import java.util.Locale;

public class NameUtils {
    /** The title in lower case with everything but letters and digits dropped: "Office Chair" -> "officechair". */
    public static String toFileName(String title) {
        StringBuilder name = new StringBuilder();
        for (char c : title.toLowerCase(Locale.US).toCharArray()) {
            if (Character.isLetterOrDigit(c))
                name.append(c);
        }
        return name.toString();
    }

    /** A message for a TextView: each literal "\n" in it becomes a line break. */
    public static CharSequence formatText(String message) {
        return message == null ? "" : message.replace("\\n", "\n");
    }
}
