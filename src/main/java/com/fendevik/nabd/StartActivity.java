package com.fendevik.nabd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.config.AppConfig;
import com.fendevik.nabd.client.activities.WelcomeActivity;

/**
 * The launcher: tells the first launch from the later ones and starts the main screen with its
 * splash.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
        AppConfig.isFirstLaunch = settings.getBoolean("isFirstLaunch", true);
        // the first launch shows the welcome first, whose start comes back here
        if (AppConfig.isFirstLaunch && !getIntent().getBooleanExtra("welcomed", false)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
            return;
        }
        settings.edit().putBoolean("isFirstLaunch", false).apply();

        Intent intent = new Intent(this, SlidingMenuManagerActivity.class);
        intent.putExtra("show_splash", true);
        intent.putExtra("is_first_time", AppConfig.isFirstLaunch);
        startActivity(intent);
        finish();
    }
}
