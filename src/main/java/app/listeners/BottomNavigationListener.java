/*
 * Each bottom-navigation tap recomputes the visibility of every panel from the tapped item id and
 * the second-view switch, so nothing carries over from the previous tap. Exactly one of the first
 * view, the second view and the settings panel is visible after a tap with one of the three known
 * ids.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.navigation.NavigationBarView;
import com.zaltetor.myown.R;
import com.zaltetor.myown.StandaloneActivities.InAppBrowserReloader;

/**
 * Bottom navigation of the in-app reloader: shows the first view, the second view (or its notice
 * while the second view is off) or the settings panel, and hides the others.
 */
public final class BottomNavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final InAppBrowserReloader activity;
    public final LinearLayout splashLayout;
    public final LinearLayout settingsLayout;
    public final ConstraintLayout secondWebViewContent;

    public BottomNavigationListener(InAppBrowserReloader activity, LinearLayout splashLayout, LinearLayout settingsLayout,
               ConstraintLayout secondWebViewContent) {
        this.activity = activity;
        this.splashLayout = splashLayout;
        this.settingsLayout = settingsLayout;
        this.secondWebViewContent = secondWebViewContent;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The switch is read at tap time, so turning it on or off only changes the content and
        // notice pair on the next tap.
        boolean secondOn = activity.secondWebViewSwitch.isChecked();
        activity.firstWebViewLayout.setVisibility(id == R.id.nav_web1 ? View.VISIBLE : View.GONE);
        activity.secondWebViewLayout.setVisibility(id == R.id.nav_web2 ? View.VISIBLE : View.GONE);
        // These two lines do not depend on the tapped item. With the switch on, the content shows
        // and the notice hides; with it off, the reverse. For example, tapping settings with the
        // switch off still sets splashLayout visible.
        secondWebViewContent.setVisibility(secondOn ? View.VISIBLE : View.GONE);
        splashLayout.setVisibility(secondOn ? View.GONE : View.VISIBLE);
        settingsLayout.setVisibility(id == R.id.nav_settings ? View.VISIBLE : View.GONE);
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }
}
