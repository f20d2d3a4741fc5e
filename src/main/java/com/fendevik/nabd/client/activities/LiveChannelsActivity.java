package com.fendevik.nabd.client.activities;

import android.os.Bundle;

import com.fendevik.quarafen.R;

import app.prinetia.LiveChannelsFragment;

/**
 * The live channels screen: the channels' categories as tabs (LiveChannelsFragment), each a grid
 * of channels.
 */
public class LiveChannelsActivity extends OptimizedFragmentActivity {

    private LiveChannelsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_channels_activity);
        fragment = (LiveChannelsFragment) getSupportFragmentManager().findFragmentById(R.id.live_channels_container);
        if (fragment == null) {
            fragment = new LiveChannelsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.live_channels_container, fragment).commit();
        }
    }

    /**
     * Brings the shown category's grid back to its first channel.
     */
    public void scrollToTop() {
        fragment.updateCurrentFragment();
        if (fragment.currentFragment != null) {
            fragment.currentFragment.recyclerView.smoothScrollToPosition(0);
        }
    }
}
