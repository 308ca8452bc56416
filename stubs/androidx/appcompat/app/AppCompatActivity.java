// Stand-in for androidx.appcompat's AppCompatActivity: a plain Activity that is a LifecycleOwner (over the real lifecycle-common) and starts activities for results registered with registerForActivityResult.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class AppCompatActivity extends Activity implements LifecycleOwner {

    private final ActivityLifecycle lifecycle = new ActivityLifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private int nextRequestCode = 0x10000;
    private final Map<Integer, BiConsumer<Integer, Intent>> resultHandlers = new HashMap<>();

    /**
     * Gives the registration its own request code: launch starts the contract's Intent for a
     * result, and onActivityResult hands that code's result, parsed, to the callback.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                             ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode++;
        resultHandlers.put(requestCode,
                (resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(AppCompatActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> handler = resultHandlers.get(requestCode);
        if (handler != null) handler.accept(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    // Events go out after the matching up-call and before the matching down-call, as in androidx.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Tracks the activity's state and steps each observer to it one event at a time; an observer
     * added late is caught up from INITIALIZED.
     */
    private final class ActivityLifecycle extends Lifecycle {
        private State state = State.INITIALIZED;
        private final Map<LifecycleObserver, Observed> observers = new LinkedHashMap<>();

        @Override
        public State getCurrentState() {
            return state;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (!observers.containsKey(observer)) new Observed(observer).sync();
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        void handle(Event event) {
            state = event.getTargetState();
            for (Observed observed : new ArrayList<>(observers.values())) observed.sync();
        }

        /** One observer and the state it has been told of. */
        private final class Observed {
            final LifecycleObserver observer;
            final LifecycleEventObserver target;
            State told = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;

            Observed(LifecycleObserver observer) {
                this.observer = observer;
                target = Lifecycling.lifecycleEventObserver(observer);
                observers.put(observer, this);
            }

            void sync() {
                while (told != state && observers.get(observer) == this) {
                    Event event = told.compareTo(state) < 0 ? Event.upFrom(told) : Event.downFrom(told);
                    if (event == null) return;
                    told = event.getTargetState();
                    target.onStateChanged(AppCompatActivity.this, event);
                }
            }
        }
    }
}
