/*
 * Lowercases text with the fixed English locale, returns an empty string for null, and can also
 * trim surrounding whitespace.
 */
package app.io;

import java.util.Locale;

public final class StringUtils {
    public static String toLowerCase(final String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String toLowerTrimmed(final String str) {
        return toLowerCase(str).trim();
    }

    public static String normalize(final String string, final boolean lowercase) {
        return lowercase ? toLowerCase(string) : toLowerTrimmed(string);
    }
}
