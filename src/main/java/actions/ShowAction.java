package actions;

import android.view.View;

import com.zaltetor.myown.StandaloneActivities.Home;
import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;
import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Action chosen by id. 5 shows a banner container, 6 saves Home's settings and opens
 * InAppBrowserReloader, 7 shows the rating screen's close button.
 */
public final class ShowAction implements Runnable {
    public final Object target;
    public final int id;

    public ShowAction(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 5:
                ((View) target).setVisibility(View.VISIBLE);
                break;
            case 6:
                StartAction.saveAndOpen((Home) target, InAppBrowserReloader.class);
                break;
            case 7:
                ((ReviewUs) target).closeImageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
