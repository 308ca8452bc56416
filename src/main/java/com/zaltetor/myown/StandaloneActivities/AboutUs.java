/*
 * Shows a static about screen by inflating its layout with the light app theme applied after the
 * base activity's creation.
 */
package com.zaltetor.myown.StandaloneActivities;

import android.os.Bundle;

import com.zaltetor.myown.R;

import base.BaseActivity;

public class AboutUs extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme_Light);

        this.setContentView(R.layout.about_us);

    }
}
