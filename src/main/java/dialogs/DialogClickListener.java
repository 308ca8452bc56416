package dialogs;

import android.view.View;

import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;
import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Click action chosen by id. 1: the JavaScript switch applies to the reloader's views (the second
 * only while it is on). 2: the close icon leaves the rating screen.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public DialogClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 1:
                InAppBrowserReloader activity = (InAppBrowserReloader) target;
                boolean enabled = activity.javaScriptSwitch.isChecked();
                activity.firstWebView.getSettings().setJavaScriptEnabled(enabled);
                if (activity.secondWebViewSwitch.isChecked())
                    activity.secondWebView.getSettings().setJavaScriptEnabled(enabled);
                break;
            case 2:
                ((ReviewUs) target).close_rating_activity(v);
                break;
        }
    }
}
