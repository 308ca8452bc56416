/*
 * Runs the launch screen: onCreate starts a Play Billing service connection, loads an app-open ad
 * and three interstitials, seeds, configures, fetches and activates Firebase Remote Config, counts
 * launches in default shared preferences and schedules a jump to Home after four seconds. Billing,
 * Remote Config and ads are started without waiting on one another, and their results reach
 * listener objects that are given this activity. The delayed task opens Home, perhaps the review
 * screen, then finishes the splash; onDestroy drops it if the activity goes first.
 * onActivityResult reacts to results carrying AppUpdateHelper's request code.
 */
package com.zaltetor.myown.StandaloneActivities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import ads.manager.AppOpenAdManager;

import billing.BillingConnectionListener;
import billing.BillingManager;

import com.applovin.exoplayer2.i.n_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.ActivateStep;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.SetConfigSettingsStep;
import com.google.firebase.remoteconfig.VoidResultStep;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchContinuation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.unity3d.services.core.properties.ClientProperties;
import com.zaltetor.myown.R;

import helpers.AppUpdateHelper;
import config.FetchFailureListener;
import config.FetchSuccessListener;
import config.RemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import x2.q_2;
import x2.r_2;

public class Splash extends AppCompatActivity {

    /**
     * Holds the stored value from before this launch's increment, read in onCreate with 0 as the
     * fallback when the key is absent.
     */
    public int appOpenTimes;
    public actions.ResetBackPressAction lifecycleCallback;

    /**
     * Created only near the end of onCreate, so onActivityResult skips update handling while this
     * is still null.
     */
    public AppUpdateHelper appUpdateHelper;

    public boolean pendingFlag = false;


    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * reaches STARTED. The result callback is empty, so whatever the launched screen returns is
     * ignored; the field is set to null after its use and on destroy.
     */
    public ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    });

    public static final int DEFAULT_CODE = 0;

    /**
     * Returns 1 while the key is absent. onCreate writes the stored value plus one, starting from
     * 0, so the first launch stores 1 as well.
     */
    public static int getAppOpenTimes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("AppOpenTimes", 1);
    }

    // Result of the in-app update flow
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update request code is handled here; every other code goes to the superclass alone.
        if (AppUpdateHelper.REQUEST_CODE == requestCode) {
            if (appUpdateHelper != null) {
                if (requestCode == AppUpdateHelper.REQUEST_CODE) {
                    // Any result other than canceled or OK counts as a failure and triggers a new
                    // update request.
                    if (resultCode == RESULT_CANCELED) {
                        // A cancel only shows a toast and does not ask for the update again, while
                        // RESULT_OK falls through with nothing done.
                        Toast.makeText(ClientProperties.getApplicationContext(),
                                "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                    } else if (resultCode != RESULT_OK) {
                        Toast.makeText(ClientProperties.getApplicationContext(),
                                "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                        appUpdateHelper.requestUpdate();
                    }
                }
            }
        }
    }

    public Intent homeIntent;
    /**
     * Built when the framework constructs the activity on the main thread, so the no-argument
     * constructor binds it to the main looper and the delayed Home task runs there.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Light_splash);
        setContentView(R.layout.activity_splash);

        //Starting Billing Connection
        Log.d("_LOG_DEV", "Init");
        // The client is published through the static BillingManager.billingClient field; the block
        // below only starts the connection, and its outcome goes to connectionListener.
        com.android.billingclient.api.a_2 billingClient = new com.android.billingclient.api.a_2(this, new n_2(this, 8));
        BillingManager.billingClient = billingClient;
        BillingConnectionListener connectionListener = new BillingConnectionListener(this);
        // The labelled block lets a successful bind jump past the failure handling at its end. The
        // connected, connecting and closed branches, and every failed bind, report a result to
        // connectionListener immediately.
        connect:
        {
            if (billingClient.f()) {
                zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClient.f.h(h4.c_2.B(6));
                connectionListener.a(com.android.billingclient.api.d.k);
            } else if (billingClient.a == 1) {
                zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.d.d;
                billingClient.f.f(h4.c_2.A(37, 6, result));
                connectionListener.a(result);
            } else if (billingClient.a == 3) {
                zzb.zzj("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.d.l;
                billingClient.f.f(h4.c_2.A(38, 6, result));
                connectionListener.a(result);
            } else {
                // Field a is set to 1 before binding, the value the branch above treats as a
                // connection in progress, and is reset to 0 if binding fails.
                billingClient.a = 1;
                r_2 broadcastManager = billingClient.d_3;
                // The filter carries the purchase-update and alternative-billing broadcast actions
                // and is passed to the object in billingClient.d_3 before the service is bound.
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                ((q_2) broadcastManager.d).a((Context) broadcastManager.c, filter);
                zzb.zzi("BillingClient", "Starting in-app billing setup.");
                billingClient.h = new x2.n_2(billingClient, connectionListener);
                // The implicit bind intent is resolved first, then rebuilt as an explicit intent
                // naming the resolved component, and bound only when that component belongs to
                // com.android.vending.
                Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                bindIntent.setPackage("com.android.vending");
                List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(bindIntent, 0);
                // Each failing path picks its own code: no matching service 41, missing service
                // info 1, a component outside com.android.vending 40, a refused bind 39. The code
                // is reported below together with the unavailable result.
                int errorCode;
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            Intent explicitIntent = new Intent(bindIntent);
                            explicitIntent.setComponent(new ComponentName(packageName, className));
                            explicitIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                            if (billingClient.e.bindService(explicitIntent, billingClient.h, 1)) {
                                zzb.zzi("BillingClient", "Service was bonded successfully.");
                                break connect;
                            }
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                            errorCode = 39;
                        } else {
                            zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                            errorCode = 40;
                        }
                    } else {
                        errorCode = 1;
                    }
                } else {
                    errorCode = 41;
                }
                // Binding failed: reset the state and report the service as unavailable
                billingClient.a = 0;
                zzb.zzi("BillingClient", "Billing service unavailable on device.");
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.d.c;
                billingClient.f.f(h4.c_2.A(errorCode, 6, result));
                connectionListener.a(result);
            }
        }

        // Load the app-open ad
        AppOpenAdManager.loadAd(this);

        //Config Firebase Remote Config
        DirectExecutor executor = DirectExecutor.INSTANCE;
        Log.d(RemoteConfig.TAG, "INIT");
        FirebaseRemoteConfig remoteConfig = RemoteConfig.instance.get();
        // Several defaults are read from RemoteConfig.getPreferences under the same key, and the
        // literal is used only when that key is absent there.
        ArrayMap<String, Object> defaults = new ArrayMap<>();
        defaults.put("ShouldShowBannerAds", RemoteConfig.getPreferences(this).getBoolean("ShouldShowBannerAds", true));
        defaults.put("ShouldShowPurchaseMenu", RemoteConfig.getPreferences(this).getBoolean("ShouldShowPurchaseMenu", true));
        defaults.put("FirstTimeUserURL", getString(R.string.google_website));
        // Stored as JSON text, so the default for BannerLoadScheme is the string
        // ["google","unity","applovin"].
        defaults.put("BannerLoadScheme", new JSONArray().put("google").put("unity").put("applovin").toString());
        defaults.put("ReloadInOtherAppRemoveAdsBillingAfterInterstitial", Boolean.FALSE);
        defaults.put("HomeScreenInterstitialAdCount", 1);
        defaults.put("ReloadInOtherBrowserForegroundOpenMaxAdCount", 2);
        defaults.put("PrivacyPolicyAndTutorialURL", "https://app-docs.example/legal.html");
        defaults.put("MaxReviewAskTimePerSession", RemoteConfig.getPreferences(this).getLong("MaxReviewAskTimePerSession", 3L));
        defaults.put("ShouldAskForReview", RemoteConfig.getPreferences(this).getBoolean("ShouldAskForReview", true));
        defaults.put("ShouldShowUpgradeToProDialogAfterTaskComplete",
                RemoteConfig.getPreferences(this).getBoolean("ShouldShowUpgradeToProDialogAfterTaskComplete", false));
        defaults.put("ShouldShowInterstitialAdOnSplashScreen",
                RemoteConfig.getPreferences(this).getBoolean("ShouldShowInterstitialAdOnSplashScreen", false));
        defaults.put("ShouldShowAdWhenForegroundSwitchCount",
                RemoteConfig.getPreferences(this).getLong("ShouldShowAdWhenForegroundSwitchCount", 1L));
        defaults.put("ShouldShowAdWhenForegroundSwitch",
                RemoteConfig.getPreferences(this).getBoolean("ShouldShowAdWhenForegroundSwitch", true));
        defaults.put("OverallAppInterstitialAdMaximumCount", 3);

        // Remote Config defaults are stored as strings
        HashMap<String, String> stringDefaults = new HashMap<>();
        // Byte arrays are decoded with the platform default charset and everything else goes
        // through toString, so Boolean.FALSE becomes "false" and the Integer 1 becomes "1"; a null
        // value would throw here, though no entry above is null.
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }
        setDefaults:
        {
            ConfigContainer defaultsContainer;
            try {
                // The defaults are wrapped with the defaults fetch time and empty arrays and
                // objects for the other parts, then put into the defaults cache. If the map cannot
                // be turned into JSON, the error is logged and the cache is left unchanged.
                defaultsContainer = new ConfigContainer(new JSONObject(stringDefaults), ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(),
                        new JSONObject(), 0L);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                break setDefaults;
            }
            // The put returns a task that nothing here waits on before the fetch below starts.
            remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(executor, VoidResultStep.INSTANCE);
        }

        // Minimum fetch interval of 1800 seconds
        FirebaseRemoteConfig settingsTarget = RemoteConfig.instance.get();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(1800L);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder);
        // Applied as a task on Remote Config's own executor; the returned task is not awaited.
        Tasks.call(settingsTarget.executor, new SetConfigSettingsStep(settingsTarget, settings, 0));

        // Fetch and activate
        FirebaseRemoteConfig fetchTarget = RemoteConfig.instance.get();
        ConfigFetchHandler fetchHandler = fetchTarget.fetchHandler;
        // The interval comes from the fetch handler's stored metadata, falling back to
        // ConfigFetchHandler's default constant when no value is stored.
        long minimumFetchInterval = fetchHandler.metadataClient.metadata.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // Copied so that adding the fetch-type header leaves the handler's own header map
        // unchanged.
        HashMap customHeaders = new HashMap<>(fetchHandler.customHttpHeaders);
        customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The fetch continuation runs after the cached fetched config is read; on success
        // ActivateStep runs on Remote Config's executor. The success listener is tied to this
        // activity, so the Tasks API removes it when the activity stops, while failures go to the
        // shared FetchFailureListener instance.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new ConfigFetchContinuation(fetchHandler, minimumFetchInterval, customHeaders))
                .onSuccessTask(executor, VoidResultStep.INSTANCE)
                .onSuccessTask(fetchTarget.executor, new ActivateStep(fetchTarget, 7))
                .addOnSuccessListener(this, new FetchSuccessListener(this))
                .addOnFailureListener(FetchFailureListener.INSTANCE);

        // Advertisement
        AdManager.AdMobInterstitial.loadAd(this);
        // The interstitial loaders start right after the Remote Config fetch is queued and do not
        // wait for it to finish.
        AdManager.UnityInterstitial.initAndLoad(this);
        AdManager.MaxInterstitial.initSdkAndLoad(this);

        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseAnalytics.getInstance(this);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads with fallback 0 and writes back one more, so the first launch stores 1 and each
        // later onCreate adds 1; apply writes to disk asynchronously.
        appOpenTimes = pref.getInt("AppOpenTimes", 0);
        pref.edit().putInt("AppOpenTimes", appOpenTimes + 1).apply();

        ImageView imageView = findViewById(R.id.imageView3);
        // The view splash_lottie is made visible and imageView3 hidden, so only one of the two
        // shows during the delay.
        findViewById(R.id.splash_lottie).setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);

        // Built with the application context and launched only from the delayed task below.
        homeIntent = new Intent(getApplicationContext(), Home.class);
        lifecycleCallback = new actions.ResetBackPressAction(this, 6);
        appUpdateHelper = new AppUpdateHelper(this);


        // Open the home screen after the splash delay
        handler.postDelayed(() -> {
            startActivity(homeIntent);
            // The rating screen opens over Home while a review may be asked for.
            if (ReviewUs.canAskForReview(this))
                resultLauncher.launch(new Intent(this, ReviewUs.class));
            // The launcher is dropped right after its single use, and finish then ends the splash.
            resultLauncher = null;
            finish();
        }, 4000);
    }

    @Override
    public final void onDestroy() {
        // The null token passed below matches every callback and message posted to handler, not
        // just the Home task.
        super.onDestroy();
        // A splash destroyed before its delay ends (rotation, back) starts nothing.
        handler.removeCallbacksAndMessages(null);
        resultLauncher = null;
    }
}
