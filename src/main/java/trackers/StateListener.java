package trackers;

/**
 * Told by a ConstraintTracker when its state changes.
 */
public interface StateListener<T> {
    void onStateChanged(T state);
}
