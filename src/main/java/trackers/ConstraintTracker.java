/*
 * Generic base for trackers that hold a current state value and push changes to registered
 * listeners. Subclasses supply readState, startTracking and stopTracking. setState and
 * removeListener both take one lock, so state and listener set change together. Change events run
 * on the task runner's executor, not the caller's thread.
 */
package trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.tasks.DefaultTaskRunner;
import app.tasks.TaskRunner;
import app.util.Logging;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logging.tag("ConstraintTracker");

    public final Context appContext;
    public T state;
    public final TaskRunner taskExecutor;
    public final Object lock = new Object();
    /**
     * Insertion-ordered, so listeners hear changes in the order they were added, each listener
     * once.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public ConstraintTracker(Context context, TaskRunner taskExecutor){
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T readState(); // read state

    public final void removeListener(StateListener<T> listener){ // remove listener from constraint tracker
        synchronized(lock){
            // Tracking stops only when a listener was really removed and none remain.
            if (listeners.remove(listener) && listeners.isEmpty()){
                stopTracking();
            }
        }
    }

    public final void setState(T newState){
        synchronized(lock){
            T o = state;
            // Identity first, then equals: re-setting the same or an equal value, or null again,
            // notifies nobody.
            if(o != newState && (o == null || !o.equals(newState))){
                state = newState;
                // Snapshot taken under the lock, so later adds or removes don't affect this
                // delivery.
                final List listenersCopy = new ArrayList(listeners);
                ((DefaultTaskRunner)taskExecutor).executor.execute(new Runnable() {
                    @Override
                    public final void run(){
                        for (StateListener listener : (List<StateListener>) listenersCopy) {
                            listener.onStateChanged(newState);
                        }
                    }
                });
            }
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();

}
