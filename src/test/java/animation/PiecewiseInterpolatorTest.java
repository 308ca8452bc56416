/*
 * Checks the linear joins between samples and the clamping at both ends.
 */
package animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PiecewiseInterpolatorTest {
    @Test
    public void interpolatesLinearlyAndClamps() {
        PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[] {0.5f, 0.8f, 0.9f, 0.95f}) { };
        // The expected values fit the four samples spaced a third apart: 1/6 lies midway between
        // 0.5 and 0.8, giving 0.65, and 0.5 lies midway between 0.8 and 0.9, giving 0.85.
        assertEquals(0.65f, interpolator.getInterpolation(1 / 6f), 1e-5f);
        assertEquals(0.85f, interpolator.getInterpolation(0.5f), 1e-5f);
        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }
}
