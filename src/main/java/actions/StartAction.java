package actions;

import android.content.Intent;

import com.zaltetor.myown.ReloadInOtherApp.ReloadInOtherApps;
import com.zaltetor.myown.StandaloneActivities.Home;

/**
 * Action chosen by id. 9 saves Home's settings and opens ReloadInOtherApps with them; 11 runs the
 * wrapped Runnable.
 */
public final class StartAction implements Runnable {
    public final Object target;
    public final int id;

    public StartAction(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    /**
     * Stores the normalised URL, the interval and the maximum count, then opens screen with them.
     */
    public static void saveAndOpen(Home home, Class<?> screen) {
        String url = home.normalizeUrl();
        home.savePreferences();
        home.startActivity(new Intent(home, screen).putExtra("URL", url)
                .putExtra("TIME", home.getTimeInSeconds())
                .putExtra("MAXIMUM_RELOAD_COUNT", home.maxReloadCount));
    }

    @Override
    public void run() {
        switch (id) {
            case 9:
                saveAndOpen((Home) target, ReloadInOtherApps.class);
                break;
            case 11:
                ((Runnable) target).run();
                break;
        }
    }
}
