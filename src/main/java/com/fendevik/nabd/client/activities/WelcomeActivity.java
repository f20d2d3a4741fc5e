package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fendevik.quarafen.R;

/**
 * The first launch's welcome (the launcher opens it once): what the app is; "start" goes back
 * through the launcher, which now opens the news.
 */
public class WelcomeActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        findViewById(R.id.welcome_start).setOnClickListener(v -> {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()).putExtra("welcomed", true));
            finish();
        });
    }
}
