/*
 * Maps an animation fraction through a table of evenly spaced samples, clamping input to 0..1 and
 * blending the two table entries on either side of it.
 */
package animation;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public PiecewiseInterpolator(float[] mapTable) {
    this.values = mapTable;
    this.step = 1.0F / (mapTable.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    if (input >= 1.0F) {
      return 1.0F;
    }
    if (input <= 0.0F) {
      return 0.0F;
    }

    // With five entries step is 0.25; input 0.6 gives position 2 and in-segment fraction 0.4.
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float quantizedDecimal = input - position * step;
    float interpolationInRange = quantizedDecimal / step;
    return Interpolation.lerp(values[position + 1], values[position],
        interpolationInRange, values[position]);
  }
}
