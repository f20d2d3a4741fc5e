package com.fendevik.nabd.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * The app's screens: each one closes when the app asks all its screens to close (the broadcast
 * "com.nabd.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION", sent before the main screen is restarted).
 */
public class OptimizedFragmentActivity extends AppCompatActivity {

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter("com.nabd.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
