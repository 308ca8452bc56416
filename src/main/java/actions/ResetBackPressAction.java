package actions;

import com.zaltetor.myown.StandaloneActivities.Home;

/**
 * Small delayed action on an activity, chosen by id. 4 ends Home's double-back window.
 */
public final class ResetBackPressAction implements Runnable {
    public final Object target;
    public final int id;

    public ResetBackPressAction(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 4:
                ((Home) target).backPressed = false;
                break;
        }
    }
}
