/*
 * Decides at class load whether unsafe memory access may be used by probing two classes by name. A
 * failure of any kind while loading a class counts as the class being absent.
 */
package app.proto;

public final class ProtoPlatform {
    public static final Class<?> MEMORY_CLASS;

    // Indicates whether we are running in the Robolectric test environment.
    public static final boolean ROBOLECTRIC_PRESENT;

    static {
        Class<?> robolectricClass = null;
        Class<?> memoryClass = null;
        try {
            // Catching Throwable rather than only ClassNotFoundException also covers linkage
            // errors, leaving the field null.
            memoryClass = Class.forName("libcore.io.Memory");
        } catch (Throwable e) {
        }
        MEMORY_CLASS = memoryClass;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable e) {
        }
        ROBOLECTRIC_PRESENT = robolectricClass != null;
    }

    public static boolean isUnsafeAvailable() {
        // True only when libcore.io.Memory could be loaded and Robolectric could not.
        return (MEMORY_CLASS != null) && !ROBOLECTRIC_PRESENT;
    }
}
