/*
 * Home screen that holds a target URL, a reload interval in seconds and a maximum reload count,
 * and saves them to the default shared preferences under "URL", "TIME" and "MAXIMUM_RELOAD_COUNT".
 * Its View-taking handlers read these fields. URL text goes through URLUtil.guessUrl before it is
 * saved or passed to history. The two reloader handlers pass an action to the ad manager, which
 * either runs it directly or gates it behind a limited interstitial, depending on how often the
 * app has been opened. Leaving the screen takes two back presses.
 */
package com.zaltetor.myown.StandaloneActivities;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import actions.ResetBackPressAction;
import actions.StartAction;
import actions.ShowAction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.safedk.android.utils.Logger;
import com.zaltetor.myown.History;
import com.zaltetor.myown.R;

import ads.manager.BannerManager;

import app.ads.AdManager;

import app.listeners.CustomSizeClickListener;

import app.billing.ProStatus;

import config.RemoteConfig;

import base.BaseActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;

public class Home extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * -1 means no reload limit; the count view then shows the locale's infinity symbol.
     */
    public int maxReloadCount = -1;
    /**
     * Set by the first back press; a press while it is true finishes the activity.
     */
    public boolean backPressed = false;
    /**
     * Assigned only at the end of onCreate, so handlers that use it depend on the layout having
     * inflated.
     */
    public EditText urlInput;

    /**
     * Each value is written with its own edit and apply. Reading the time may first fill an empty
     * interval field with 5, so "TIME" is never saved from an empty field.
     */
    public final void savePreferences() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("URL", urlInput.getText().toString()).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("TIME", getTimeInSeconds()).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("MAXIMUM_RELOAD_COUNT", maxReloadCount).apply();
    }

    /**
     * Checking the toggle opens a dialog to enter a count, and its save listener gets the count
     * field, display and infinity symbol. Unchecking restores the unlimited state.
     */
    public void CountButton(final View view) {
        final String Infinity = DecimalFormatSymbols.getInstance().getInfinity();
        if (view instanceof ToggleButton) {
            final ToggleButton toggle = (ToggleButton) view;
            final MaterialTextView countView = findViewById(R.id.TextView_Count);
            if (toggle.isChecked()) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_edit_count);
                final MaterialTextView expectedTimeView = dialog.findViewById(R.id.MaterialTextView_ExpectedTime);
                final TextInputEditText count = dialog.findViewById(R.id.TextInputLayout_Count);
                count.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field hides the estimate instead of parsing an empty
                        // string.
                        if (s.toString().isEmpty()) {

                            expectedTimeView.setVisibility(View.GONE);
                        } else {
                            expectedTimeView.setVisibility(View.VISIBLE);
                            try {

                                // Estimate is interval times count. For example, a 5-second
                                // interval and a count of 30 gives 150 seconds, and 150 / 60 in
                                // integer math shows 2 minutes.
                                int expectedTimeInSeconds = getTimeInSeconds() * Integer.parseInt(s.toString());
                                expectedTimeView.setText(getString(R.string.expected_time) + expectedTimeInSeconds + " "
                                        + getString(R.string.seconds) + " (" + Math.round(expectedTimeInSeconds / 60) + " "
                                        + getString(R.string.minutes) + ")");
                            } catch (Exception e) {
                                // Non-numeric input in either the count or the interval field ends
                                // here: the message is shown and the exception is recorded.
                                Toast.makeText(Home.this, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                });
                ((MaterialButton) dialog.findViewById(R.id.MaterialButton_Save)).setOnClickListener(new CustomSizeClickListener(this, count, countView, Infinity, dialog));

                // The current window attributes are copied so that only width and height change.
                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                // The dialog fills the screen width.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                // Attributes are applied after show(), once the dialog's window is displayed.
                dialog.getWindow().setAttributes(lp);
            } else {
                // Resets the display text and size and the stored limit to the unlimited state.
                countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                countView.setText(Infinity);
                maxReloadCount = -1;
            }
        }
    }

    public void ExternalAppReloader(View v) {
        StartAction action = new StartAction(this, 9);

        // On the first open the action runs without an ad. Later opens route it through the
        // interstitial limit taken from remote config.
        int appOpenTimes = Splash.getAppOpenTimes(this);
        if (appOpenTimes > 1)
            AdManager.showInterstitialLimited(this, action, RemoteConfig.getInterstitialLimit());
        else AdManager.runIfNotNull(action);

    }

    public void MultiBrowserReloader(View v) {

        ShowAction action = new ShowAction(this, 6);

        int appOpenTimes = Splash.getAppOpenTimes(this);
        if (appOpenTimes > 1)
            AdManager.showInterstitialLimited(this, action, RemoteConfig.getInterstitialLimit());
        else AdManager.runIfNotNull(action);
    }

    public void SaveSettings(View v) {
        Toast.makeText(this, "Settings Saved, Use the two option on top.", Toast.LENGTH_SHORT).show();
        // Normalizing first means the saved URL is the guessed form that is also shown in the
        // field.
        normalizeUrl();
        savePreferences();
    }


    public void SetURLFromClipboard(View v) {
        try {
            ClipboardManager clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clip the user is told so; any other failure ends in the toast below.
            if (clipBoard.getPrimaryClip() != null) {
                urlInput.setText("");
                // The first clip item's text is stripped of HTML and completed into a URL.
                // Clearing the field and then appending replaces the old text.
                urlInput.append(URLUtil.guessUrl(String.valueOf(Html.fromHtml(String.valueOf(clipBoard.getPrimaryClip().getItemAt(0).getText())))));
            } else {
                Toast.makeText(getApplicationContext(), R.string.clipboard_doesnt_have_any_text, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // A second press within the reset window exits. Otherwise the flag is set and a reset
        // action is posted with a 2000 ms delay.
        if (backPressed)
            finish();
        else {
            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetBackPressAction(this, 4), 2000);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // If the layout fails to inflate, the message is shown, the external reloader path
            // starts, and setup stops before the banner and URL field are wired.
            this.setContentView(R.layout.activity_home);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            ExternalAppReloader(null);
            return;
        }


        new BannerManager(this, findViewById(R.id.banner_container_home), null);

        urlInput = findViewById(R.id.url);
        // With no saved URL, the field falls back to the remote config value "FirstTimeUserURL".
        urlInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("URL", RemoteConfig.instance.get().getString("FirstTimeUserURL")));
    }

    public void privacy_policy(View v) {
        startActivityWithLog(this, new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfig.instance.get().getString("PrivacyPolicyAndTutorialURL"))));
    }

    /**
     * An empty interval field is written back as 5 before parsing, so callers get 5 and the screen
     * shows it.
     */
    public final int getTimeInSeconds() {
        final EditText seconds = findViewById(R.id.TextView_TimeInSeconds);
        if (seconds.getText().toString().isEmpty())
            seconds.setText(String.valueOf(5));
        return Integer.parseInt(seconds.getText().toString());
    }

    public final String normalizeUrl() {
        String url = urlInput.getText().toString();
        String urldLink = URLUtil.guessUrl(url);
        // Text that guessUrl leaves unchanged is returned as is. Otherwise, for example when a
        // bare host gets a scheme added, the field is rewritten with the guessed URL.
        if (url.equals(urldLink))
            return url;
        urlInput.setText("");
        urlInput.append(urldLink);
        return urldLink;
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void UpgradeToPro(View v) {
        ProStatus.launchBilling(this);
    }


    public void ViewHistory(final View view) {
        // Normalizes the field and opens History with a one-element list of that URL under the
        // "list" extra.
        startActivityWithLog(this, new Intent(this, History.class).putExtra("list", new ArrayList<>(Collections.singleton(normalizeUrl()))));
    }
}
