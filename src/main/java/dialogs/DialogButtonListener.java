/*
 * One listener class serves two kinds of button. The id picks the action and also decides what
 * target is cast to.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import com.zaltetor.myown.StandaloneActivities.ReviewUs;

/**
 * Button action chosen by id. 2: closes the dialog. 3: leaves the rating screen.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public DialogButtonListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // An id other than 2 or 3 does nothing. Id 2 needs a Dialog target and id 3 a ReviewUs, or
        // the cast throws ClassCastException.
        switch (id) {
            case 2:
                ((Dialog) target).dismiss();
                break;
            case 3:
                ((ReviewUs) target).close_rating_activity(v);
                break;
        }
    }
}
