/*
 * Lets the user toggle JavaScript and zoom switches, seeded from the launching intent's
 * "Javascript" and "Zoom" extras, and returns their final states as result extras when back is
 * pressed. Click listeners keep the two Boolean fields in step with the switches while the screen
 * is open. The screen also loads a banner ad. It offers rating, sharing and about-screen actions,
 * all started through the logging helper.
 */
package com.zaltetor.myown;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.safedk.android.utils.Logger;
import com.zaltetor.myown.StandaloneActivities.AboutUs;

import base.BaseActivity;

public class Settings extends BaseActivity {
    public Boolean zoomEnabled = false;
    public Boolean javascriptEnabled = true;
    /**
     * One instance per activity; each back press puts both extras again, replacing any earlier
     * values.
     */
    public Intent intent = new Intent();

    // Returns the current switch states to the caller.
    @Override
    public final void onBackPressed() {
        intent.putExtra("Javascript", javascriptEnabled).putExtra("Zoom", zoomEnabled);
        // The caller receives these extras under RESULT_CANCELED.
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Light);
        setContentView(R.layout.activity_settings);
        final Switch switchs = findViewById(R.id.switchs);
        switchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                javascriptEnabled = switchs.isChecked();
            }
        });

        final Switch zoom = findViewById(R.id.zoomslider);
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomEnabled = zoom.isChecked();
            }
        });
        zoom.setChecked(getIntent().getBooleanExtra("Zoom", false));
        // Defaults to false, so without the extra the JavaScript switch starts off even though the
        // field starts true.
        switchs.setChecked(getIntent().getBooleanExtra("Javascript", false));
        // setChecked does not fire the click listeners, so the fields are read back here; without
        // this, javascriptEnabled would stay true after the switch was seeded false.
        zoomEnabled = zoom.isChecked();
        javascriptEnabled = switchs.isChecked();
        final AdView mAdView = findViewById(R.id.AdView_Settings);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void rating(View v) {
        Toast.makeText(getApplicationContext(), "Thanks For Rating Us :) Hope You Have A Great Day Ahead", Toast.LENGTH_LONG).show();
        startActivityWithLog(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zaltetor.myown")));
    }

    public void shares(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Using This App You Can refresh and reload web-pages. "+"https://play.google.com/store/apps/details?id=com.zaltetor.myown");
        // Wrapping the send intent in a chooser makes the user pick the target app on each share.
        startActivityWithLog(this, Intent.createChooser(intent, "Share text via"));
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void aboutusbtn(View v) {
        startActivityWithLog(this, new Intent(getApplicationContext(), AboutUs.class));
    }
}
