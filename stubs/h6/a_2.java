// Stand-in for Play In-App Review's ReviewException (h6): error -1, the store app is missing.
package h6;

public final class a_2 extends RuntimeException {
    public a_2() {
        super("-1: Play Store app is not installed.");
    }
}
