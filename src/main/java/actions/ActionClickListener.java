package actions;

import android.os.Handler;
import android.view.View;

import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;

/**
 * Click action chosen by id. 2: a tap on the URL field stops the field following loaded pages for
 * 10 seconds, as typing does. 3: a tap on a label clicks its view (the reload checkbox).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public ActionClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 2:
                InAppBrowserReloader activity = (InAppBrowserReloader) target;
                activity.urlAutoUpdateAllowed = false;
                // The activity's handler, so that typing afterwards restarts the same 10 seconds.
                if (activity.handler != null)
                    activity.handler.removeCallbacksAndMessages(null);
                (activity.handler = new Handler()).postDelayed(() -> activity.urlAutoUpdateAllowed = true, 10000);
                break;
            case 3:
                ((View) target).performClick();
                break;
        }
    }
}
