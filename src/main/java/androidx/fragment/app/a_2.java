package androidx.fragment.app;

public final class a_2 {
    /**
     * The linear step from cur towards next at fraction t, added to base: (next - cur) * t + base.
     */
    public static float b(float next, float cur, float t, float base) {
        return (next - cur) * t + base;
    }
}
