package animation;

public final class Interpolation {
    /**
     * The linear step from cur towards next at fraction t, added to base: (next - cur) * t + base.
     */
    public static float lerp(float next, float cur, float t, float base) {
        return (next - cur) * t + base;
    }
}
