package app.util;

public final class Logging {
    /**
     * The log tag for name, cut to the 23 characters Android allows.
     */
    public static String tag(String name) {
        return name.length() <= 23 ? name : name.substring(0, 23);
    }
}
