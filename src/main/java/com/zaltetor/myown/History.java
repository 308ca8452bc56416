package com.zaltetor.myown;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import base.BaseActivity;

import java.util.ArrayList;

public class History extends BaseActivity {
    // Logs the call and starts the activity unless the intent is null.
    private static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView to apply to the inflated layout.
        setTheme(R.style.AppTheme_history_Light);
        setContentView(R.layout.activity_history);
        try {
            // This list feeds both the rows and the click lookup, so a position maps to its entry.
            final ArrayList<String> history = getIntent().getStringArrayListExtra("list");
            ListView historyll = findViewById(R.id.historyll);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(History.this,
                    android.R.layout.simple_list_item_1, history);
            historyll.setAdapter(arrayAdapter);

            // Opens the clicked history entry as a URL.
            historyll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Runs after onCreate returns, so the surrounding catch does not cover it: an
                    // entry that no app can open is shown the same way here.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(history.get(position)));
                    try {
                        startActivityWithLog(History.this, intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any setup exception is shown to the user as a long toast instead of propagating.
            Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_LONG).show();
        }
    }
}
