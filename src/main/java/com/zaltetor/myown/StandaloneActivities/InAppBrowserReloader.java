/*
 * Hosts one or two WebViews that reload a chosen URL at a fixed interval, with settings, ads,
 * history and back navigation around them. onCreate wires the views and listeners, takes the URL
 * and interval from the launching intent, then calls saveURLandTimeSettings, which checks the
 * interval, loads the URL and saves both. Each finished load in the first WebView restarts the
 * countdown through startReloadTimer. When the countdown ends, the first view reloads, and so does
 * the second if its switch is on, until an optional maximum count from the intent is reached. The
 * urlAutoUpdateAllowed flag is shared by the URL field's text watcher and onPageFinished, so page
 * loads don't overwrite what the user is typing. onActivityResult applies the choices returned by
 * the Settings screen.
 */
package com.zaltetor.myown.StandaloneActivities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import actions.StartAction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import actions.ActionClickListener;

import app.ads.AdManager;
import app.ads.CountdownTimer;
import app.ads.ReloadTask;

import ads.manager.BannerManager;

import androidx.core.content.ContextCompat;

import app.listeners.BottomNavigationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaltetor.myown.History;
import com.zaltetor.myown.R;
import com.zaltetor.myown.Settings;

import config.RemoteConfig;

import dialogs.DialogButtonListener;
import dialogs.DialogClickListener;

import java.util.ArrayList;
import java.util.Timer;

import app.listeners.CacheClickListener;
import app.listeners.ReloadToggleListener;

import app.billing.ProStatus;

public class InAppBrowserReloader extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public EditText timeEditText;
    public Dialog settingsDialog;
    public WebView firstWebView;
    public BottomNavigationView bottomNavigation;
    /**
     * urlAutoUpdateAllowed is cleared on every edit of the URL field and set back 10 s after the
     * last edit. onPageFinished writes the loaded URL into the field only while it is true.
     */
    public Boolean urlAutoUpdate =true, urlAutoUpdateAllowed=true;
    /**
     * Number of reloads done so far. startReloadTimer compares it with the MAXIMUM_RELOAD_COUNT
     * extra, and it is shown in reloadCountTextView.
     */
    public int reloadCount=0;
    /**
     * Seconds between reloads. Only saveURLandTimeSettings sets it, after its checks pass, so past
     * the initial 0 it is always between 3 and 99999. Each new CountdownTimer is built from it.
     */
    public Integer reloadIntervalSeconds=0;
    /**
     * True for a short time after a back press. A further back press within that time leaves the
     * activity.
     */
    public boolean exitPending = false;
    public WebView secondWebView;
    public LinearLayout secondWebViewLayout;
    public EditText urlEditText;
    public Handler handler;
    /**
     * The last URL loaded, after URLUtil.guessUrl has normalised it. onPageFinished saves it under
     * the URL preference.
     */
    public String url="";
    public TextView reloadCountTextView;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch secondWebViewSwitch;
    public Switch javaScriptSwitch;
    public Switch cacheSwitch;
    public CountDownTimer countDownTimer;
    public ClipboardManager clipboardManager;
    public ConstraintLayout firstWebViewLayout;
    /**
     * The countdown now running. startReloadTimer cancels it and replaces it, so a new page load
     * restarts the count instead of adding a second timer.
     */
    public CountdownTimer reloadTimer;


    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetJavaScriptEnabled"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTheme(R.style.AppTheme_Light);
        setContentView(R.layout.activity_main);

        FirebaseAnalytics.getInstance(this);
        
        urlEditText = findViewById(R.id.editTexturl1);
        urlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Pause URL field updates from page loads for 10 seconds after the user types
                urlAutoUpdateAllowed = false;
                // Cancels the earlier edit's pending resume: the 10 s count from the last edit.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                // A new Handler is made for each edit. It is bound to the looper of the thread
                // running onTextChanged, which is the main thread for view callbacks.
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        urlAutoUpdateAllowed = true;
                    }
                }, 10000);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        urlEditText.setOnClickListener(new ActionClickListener(this, 2));
        timeEditText = findViewById(R.id.TimeInSeconds);
        
        ImageView privacyPolicyImage = findViewById(R.id.PrivacyPolicyImageView);
        ImageView settingsImage = findViewById(R.id.SettingsImageView);


        privacyPolicyImage.setImageResource(R.drawable.ic_warning_black_24dp);
        settingsImage.setImageResource(R.drawable.settings);
        
                privacyPolicyImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.Light_Textcolor), PorterDuff.Mode.SRC_IN);
        settingsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.Light_Textcolor), PorterDuff.Mode.SRC_IN);

        ConstraintLayout constraintLayout = findViewById(R.id.web2cc);
        firstWebViewLayout = findViewById(R.id.WebView1ll);
        secondWebViewLayout = findViewById(R.id.WebView2ll);
        secondWebView = findViewById(R.id.WebView2);
        secondWebViewSwitch = findViewById(R.id.switch1);

        // The second WebView's on/off state is kept in the web2 preference, off by default. It
        // decides whether a third banner is created and whether the second view is loaded,
        // reloaded and reconfigured.
        secondWebViewSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("web2",false));
        secondWebViewSwitch.setOnClickListener(new CacheClickListener(this,0));

        reloadCountTextView = findViewById(R.id.ReloadCountTextView);
        // The settings dialog is built once here and kept in settingsDialog. showSettingsDialog
        // only shows it, so switch states persist between showings.
        Dialog settings = new Dialog(InAppBrowserReloader.this);
        settings.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settings.setContentView(R.layout.dialog);

        CheckBox checkBox = settings.findViewById(R.id.DialogBox_CheckBox_isReloadingEnabled);
        TextView reloadStatus = settings.findViewById(R.id.Dialog_TextView_Reload_Status);




        checkBox.setOnClickListener(new ReloadToggleListener(this, checkBox));


        reloadStatus.setOnClickListener(new ActionClickListener(checkBox, 3));

        CardView dialogCard = settings.findViewById(R.id.mycv);
        // The card is 90 % of the screen width in pixels, rounded, and its height wraps its
        // content. For example, a 1080 px wide display gives Math.round(972.0) = 972 px.
        dialogCard.setLayoutParams(new LinearLayout.LayoutParams(
                (int) Math.round(Resources.getSystem().getDisplayMetrics().widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));

        // These switches live in the dialog, not the activity layout. onActivityResult checks them
        // for null before using their state as defaults.
        javaScriptSwitch = settings.findViewById(R.id.Dialog_Switch_JS);
        cacheSwitch = settings.findViewById(R.id.Dialog_Switch_Cache);
        

        cacheSwitch.setOnClickListener(new CacheClickListener(this, 1));
        javaScriptSwitch.setOnClickListener(new DialogClickListener(this, 1));

        Button closeDialog = settings.findViewById(R.id.button2);
        closeDialog.setOnClickListener(new DialogButtonListener(settings, 2));

        settingsDialog = settings;


        LinearLayout adLayout1 = findViewById(R.id.AdView1Container);
        new BannerManager(this, adLayout1, null);


        LinearLayout adLayout2 = findViewById(R.id.AdView2Container);
        new BannerManager(this, adLayout2, null);

        // The third banner exists only if the second view is on when the activity is created. This
        // block does not run again when the switch changes later.
        if (secondWebViewSwitch.isChecked()) {
            LinearLayout adLayout3 = findViewById(R.id.AdView3Container);
            new BannerManager(this, adLayout3, null);
        }

        // The settings and splash layouts start hidden. They and the web2cc layout are passed to
        // BottomNavigationListener when it is attached below.
        LinearLayout settingsLayout = findViewById(R.id.MainSettingsLinearLayout);
        settingsLayout.setVisibility(View.GONE);

        bottomNavigation = findViewById(R.id.bottomnav);

        bottomNavigation.setSelectedItemId(R.id.nav_web1);

        LinearLayout splashLayout = findViewById(R.id.websplash);
        splashLayout.setVisibility(View.GONE);

        firstWebView = findViewById(R.id.WebView1);
        secondWebView = findViewById(R.id.WebView2);



        // Only the first WebView's page loads save settings, restart the reload timer and update
        // the URL field. The second view's client handles only renderer crashes.
        firstWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                Toast.makeText(InAppBrowserReloader.this, "OnRenderGone Error", Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().recordException(new Exception("OnRenderGone, URL : " + firstWebView.getUrl()));
                // The base WebViewClient result is false, which tells WebView the crash was not
                // handled, so the app process is ended after the report is recorded.
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                Log.d("URLLog", pageUrl);
                super.onPageFinished(webView, pageUrl);
                try {
                    // An about:blank page neither saves settings nor restarts the timer. getUrl
                    // can return null, and the resulting exception ends up in the catch below and
                    // is recorded.
                    if (!firstWebView.getUrl().startsWith("about:blank")) {

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(InAppBrowserReloader.this).edit();
                        editor.putString("URL", url);
                        editor.putString("TIME", String.valueOf(reloadIntervalSeconds));
                        editor.apply();
                        // Each finished load restarts the countdown, so the interval runs from the
                        // end of the last load, not from when the reload was issued.
                        startReloadTimer();
                        if (urlAutoUpdateAllowed) {
                            // Clearing and then appending leaves the cursor at the end of the new
                            // URL.
                            urlEditText.setText("");
                            urlEditText.append(pageUrl);
                            // This update is the app's own, not the user's typing.
                            urlAutoUpdateAllowed = true;
                        }
                    }


                } catch (Exception e) {
                    // Add a log line to the crash report, then record the exception
                    FirebaseCrashlytics.getInstance().log("OnPageFinishedError");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        secondWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                Toast.makeText(InAppBrowserReloader.this, "OnRenderGone Error", Toast.LENGTH_SHORT).show();
                FirebaseCrashlytics.getInstance().recordException(new Exception("OnRenderGone, URL : " + secondWebView.getUrl()));
                return super.onRenderProcessGone(view, detail);
            }
        });



        // Both views get the same starting configuration. Choices made on the Settings screen are
        // applied later in onActivityResult.
        configureWebView(firstWebView);
        configureWebView(secondWebView);
        urlEditText.setText("");
        // The URL comes from the intent's URL extra, or from the FirstTimeUserURL remote-config
        // value when that extra is absent. The interval comes from the TIME extra, with 20 s as
        // the default.
        urlEditText.append(getIntent().getExtras().getString("URL", RemoteConfig.instance.get().getString("FirstTimeUserURL")));
        timeEditText.setText(String.valueOf(getIntent().getIntExtra("TIME", 20)));
        url = urlEditText.getText().toString();


        // Passing a null view runs the same checks, load and save as the Save button, which starts
        // the first page load.
        saveURLandTimeSettings(null);
        // The field was filled by the app, not typed by the user.
        urlAutoUpdateAllowed = true;



        bottomNavigation.setOnItemSelectedListener(new BottomNavigationListener(this,  splashLayout, settingsLayout,  constraintLayout));



        // With a MAXIMUM_RELOAD_COUNT extra of 50, the counter starts as Reloaded 0 / 50 Times.
        // Without the extra, the text is left as the layout sets it.
        if (getIntent().getIntExtra("MAXIMUM_RELOAD_COUNT", -1) != -1) {

            reloadCountTextView.setText(new StringBuilder().append("Reloaded ").append(String.valueOf(reloadCount)).append(" / ").append(getIntent().getIntExtra("MAXIMUM_RELOAD_COUNT", 0))
                    .append(" Times").toString());
        }

    }

    public final void configureWebView(WebView webview) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
        // network only when nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSavePassword(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setEnableSmoothTransition(true);

        // Switching to a hardware layer is wrapped in a try, so a failure is recorded in
        // Crashlytics instead of stopping the rest of the setup.
        try {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Cancels any earlier countdown and starts a new one of reloadIntervalSeconds. The WebView and
     * text view work in onFinished is posted with runOnUiThread because those calls must run on
     * the main thread.
     */
    public final void startReloadTimer() {
        if (reloadTimer != null)
            reloadTimer.cancel();

        CountdownTimer newTimer = new CountdownTimer(reloadIntervalSeconds) {
            @Override
            public void onFinished() {
                runOnUiThread(() -> {
                    // With a maximum of 3, the first three finished countdowns reload and show
                    // Reloaded 1 / 3 Times up to 3 / 3. The next one finds 3 >= 3 and returns
                    // without reloading.
                    int maximum = getIntent().getIntExtra("MAXIMUM_RELOAD_COUNT", -1);
                    // -1 means no maximum; once it is reached, the views are no longer reloaded.
                    if (maximum != -1 && reloadCount >= maximum)
                        return;
                    firstWebView.reload();
                    if (secondWebViewSwitch.isChecked())
                        secondWebView.reload();
                    reloadCount++;
                    if (maximum != -1)
                        reloadCountTextView.setText("Reloaded " + reloadCount + " / " + maximum + " Times");
                });
            }
        };
        // Tick once per second from now on
        synchronized (newTimer) {
            (newTimer.timer = new Timer()).scheduleAtFixedRate(new ReloadTask(newTimer), 0L, 1000L);
        }
        // The timer is stored only after it has been scheduled, so later cancel calls in
        // onDestroy, saveURLandTimeSettings and the next startReloadTimer reach this timer.
        reloadTimer = newTimer;
    }


    /**
     * Each call starts a fresh thread whose body is a StartAction built from the given runnable
     * with code 11.
     */
    public static void runOnNewThread(Runnable runnable) {
        new Thread(new StartAction(runnable,11)).start();
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the reload countdown, so no reload is posted against views of a destroyed
        // activity.
        if (reloadTimer != null)
            reloadTimer.cancel();
    }

    /**
     * Shows an interstitial, then opens Settings with the first view's current zoom and JavaScript
     * state, with dark fixed to false. Request code 0; the result comes back through
     * onActivityResult.
     */
    public void settings(View view) {
                AdManager.showInterstitial(this, null);


        startActivityForResult(new Intent(this, Settings.class)
                .putExtra("Zoom", firstWebView.getSettings().getBuiltInZoomControls())
                .putExtra("Javascript", firstWebView.getSettings().getJavaScriptEnabled())
                .putExtra("dark", false), 0);
    }

    /**
     * The interval is checked before the URL is touched, so a rejected interval leaves the URL,
     * timer and preferences as they were. Values from 3 to 99999 pass: 100000 fails the
     * six-character check and 2 fails the minimum.
     */
    public void saveURLandTimeSettings(View view) {


        if (timeEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Time is Empty", Toast.LENGTH_SHORT).show();
            timeEditText.requestFocus();
            return;
        } else if (timeEditText.length() >= 6) {
            Toast.makeText(this, "Time should be less than 6 characters.", Toast.LENGTH_SHORT).show();
            timeEditText.requestFocus();
            return;
        } else if (Integer.parseInt(timeEditText.getText().toString()) <= 2) {
            Toast.makeText(this, "Time should be greater than 2 seconds", Toast.LENGTH_SHORT).show();
            timeEditText.requestFocus();
            return;
        } else {
            url = URLUtil.guessUrl((urlEditText.getText().toString()));
            urlEditText.setText("");
            urlEditText.append(url);
            reloadIntervalSeconds = Integer.parseInt(timeEditText.getText().toString());
            // The running countdown is cancelled. The next one starts from onPageFinished once the
            // new page has loaded.
            if (reloadTimer != null)
                reloadTimer.cancel();

            url = URLUtil.guessUrl((urlEditText.getText().toString()));
            firstWebView.loadUrl(url);
            if (secondWebViewSwitch.isChecked())
                secondWebView.loadUrl(url);
            // The non-short-circuit | evaluates both sides. An interstitial is shown when the URL
            // lacks google.com or when the call came from the Save button.
            if(!url.contains("google.com") | view == findViewById(R.id.Save_button))
                AdManager.showInterstitial(this,null);
            // Written as two separate edits. onPageFinished writes both keys again after each
            // load.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("URL", url).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("TIME", reloadIntervalSeconds).apply();
            Toast.makeText(this, "Settings Saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * requestCode and resultCode are not checked, and any returned intent is applied. When both
     * dialog switches exist, their current states are the defaults for missing extras; otherwise
     * the defaults are JavaScript on and Cache false.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            if (javaScriptSwitch != null && cacheSwitch != null) {
                firstWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("Javascript", javaScriptSwitch.isChecked()));
                // clearCache is always called. Its argument only decides whether disk files are
                // cleared as well; false clears the in-memory cache alone.
                firstWebView.clearCache(intent.getBooleanExtra("Cache", cacheSwitch.isChecked()));
                // The second view is updated only while its switch is checked, so turning it on
                // later leaves its earlier settings in place.
                if (secondWebViewSwitch.isChecked()){
                    secondWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("Javascript", javaScriptSwitch.isChecked()));
                    secondWebView.clearCache(intent.getBooleanExtra("Cache", cacheSwitch.isChecked()));
                }
            } else {
                firstWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("Javascript", true));
                firstWebView.clearCache(intent.getBooleanExtra("Cache", false));
                if (secondWebViewSwitch.isChecked()){
                    secondWebView.getSettings().setJavaScriptEnabled(intent.getBooleanExtra("Javascript", true));
                    secondWebView.clearCache(intent.getBooleanExtra("Cache", false));
                }
            }

            // The dialog switches are then set to the returned values, so the dialog shows the
            // same state as the WebViews.
            if (cacheSwitch != null)
                cacheSwitch.setChecked(intent.getBooleanExtra("Cache", cacheSwitch.isChecked()));
            if (javaScriptSwitch != null)
                javaScriptSwitch.setChecked(intent.getBooleanExtra("Javascript", javaScriptSwitch.isChecked()));

            // A missing Zoom extra counts as true and turns zoom on.
            if (intent.getBooleanExtra("Zoom", true)) {
                firstWebView.getSettings().setBuiltInZoomControls(true);
                firstWebView.getSettings().setSupportZoom(true);
                if (secondWebViewSwitch.isChecked()) {
                    secondWebView.getSettings().setBuiltInZoomControls(true);
                    secondWebView.getSettings().setSupportZoom(true);
                }
            } else {
                firstWebView.getSettings().setBuiltInZoomControls(false);
                firstWebView.getSettings().setSupportZoom(false);
                if (secondWebViewSwitch.isChecked()) {
                    secondWebView.getSettings().setBuiltInZoomControls(false);
                    secondWebView.getSettings().setSupportZoom(false);
                }
            }

            

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void intent(View view) {
        startActivity(new Intent(this, AboutUs.class));
    }

    @Override
    public final void onBackPressed() {
        // A press while exitPending is set skips WebView navigation and leaves the activity.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        if (firstWebViewLayout.getVisibility() == View.VISIBLE) {
            // goBackOrForward(-2) moves two history entries back, for example from entry 4 to
            // entry 2. With fewer than two earlier entries, the activity closes instead.
            if (firstWebView.canGoBackOrForward(-2)) {
                firstWebView.goBackOrForward(-2);
                exitPending = true;
                // For 1 s after stepping back, exitPending is set, so another press in that time
                // leaves the activity.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        exitPending = false;
                    }
                }.start();
            } else {
                super.onBackPressed();
            }
        } else if (secondWebViewLayout.getVisibility() == View.VISIBLE) {
            if (secondWebView.canGoBackOrForward(-2)) {
                secondWebView.goBackOrForward(-2);
                exitPending = true;
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        exitPending = false;
                    }
                }.start();
            } else {
                super.onBackPressed();
            }
        } else {
            // When neither web layout is visible, the first press only warns. A second press
            // within 2 s leaves, and any earlier window timer is cancelled so the 2 s starts
            // again.
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    exitPending = false;
                }
            }.start();
        }

    }

    /**
     * Only fills the URL field, it loads nothing. An empty clipboard gives its message; any other
     * failure's message is shown as a toast.
     */
    public void SetURLFromClipboard(View view) {
        try {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            if (clipboardManager.getPrimaryClip() != null) {
                urlEditText.setText("");
                // Only the first clip item is used. Html.fromHtml strips markup from its text
                // before guessUrl turns it into a URL.
                urlEditText.append(URLUtil.guessUrl(String.valueOf(Html.fromHtml(String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText())))));
            } else {
                Toast.makeText(getApplicationContext(), "Clipboard doesn't have any Text", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    

    /**
     * Collects the first WebView's back-forward URLs and opens History with them after the last
     * index is read. remove drops one about:blank per pass, after each add. For [about:blank, a,
     * b] the list becomes [], then [a], then [a, b], which is sent. An empty history opens
     * nothing.
     */
    public void History(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        WebBackForwardList copyBackForwardList = firstWebView.copyBackForwardList();
        int size = copyBackForwardList.getSize();
        int count = 0;
        for (int index = 0; index < size; index++) {
            arrayList.add(copyBackForwardList.getItemAtIndex(index).getUrl());
            arrayList.remove("about:blank");
            count++;
            if (count == size) {
                startActivity(new Intent(this, History.class).putExtra("list", arrayList));
            }
        }
    }

    public void PrivacyPolicy(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacy-policy.html")));
    }

    public void remove_ads(View view) {
        ProStatus.launchBilling(this);
    }

    public void showSettingsDialog(View view) {
        // Shows the dialog built once in onCreate.
        settingsDialog.show();
    }
}
