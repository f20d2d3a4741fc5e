package com.fendevik.nabd.client.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.popup.SourcesWalkthrough;
import com.fendevik.nabd.model.Category;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.quarafen.R;

import app.analytics.SourceCategories;
import app.articles.SourcesAdapter;
import app.config.AppConfig;
import app.util.FrontingUtils;
import app.xmlparse.StatusParser;

/**
 * The sources of one category ("category_position" in AppConfig.categories) by sub-category; a
 * tap follows or unfollows a source on the server. A walkthrough shows on the first visit. The app
 * going to the background ("finish_sources_activity") closes it, as the categories are dropped.
 */
public class SourcesActivity extends OptimizedFragmentActivity implements SourcesAdapter.SourcesItemClickListener {

    private SourcesAdapter adapter;
    private SourcesWalkthrough walkthrough;
    private SharedPreferences settings;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_list);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter("finish_sources_activity"), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (AppConfig.categories == null) {
            finish();
            return;
        }
        Category category = AppConfig.categories.getCategories().get(getIntent().getIntExtra("category_position", 0));
        ((TextView) findViewById(R.id.base_toolbar_title)).setText(category.getCategoryName());
        findViewById(R.id.base_toolbar_back_btn).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.section_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SourcesAdapter(this, category.getSubCategories(), this);
        recyclerView.setAdapter(adapter);
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        walkthrough = new SourcesWalkthrough(this);
        if (!settings.getBoolean("isSourcesWalkthroughShown", false)) {
            recyclerView.post(walkthrough::show);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    public void onWalkthroughClick() {
        walkthrough.dismiss();
        settings.edit().putBoolean("isSourcesWalkthroughShown", true).apply();
    }

    @Override
    public void onItemClick(View v, int pos) {
        SourceItem item = adapter.getItem(pos);
        if (item.isLoading()) {
            return;
        }
        item.setLoading(true);
        adapter.notifyItemChanged(pos);
        String call = item.isFollowed() ? "/app/unfollow_source.php?source_id=" : "/app/follow_source.php?source_id=";
        new FollowTask(item, pos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())) + call + item.getSourceId() + "&");
    }

    /**
     * Follows or unfollows one source; only a "1" from the server changes it.
     */
    @SuppressLint("StaticFieldLeak")
    private class FollowTask extends AsyncTask<String, Void, String> {
        private final SourceItem item;
        private final int position;

        FollowTask(SourceItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... urls) {
            return new StatusParser(urls[0], SourcesActivity.this).fetchState();
        }

        @Override
        protected void onPostExecute(String status) {
            item.setLoading(false);
            if ("1".equals(status)) {
                item.setFollowed(!item.isFollowed());
                SourceCategories.setSourceFollowed(item.getSourceId(), item.isFollowed(), "1".equals(item.getSourceTeam()));
                // my sources and the feed reload on coming back, as after a follow in the feed
                settings.edit().putBoolean("sourcesChanged", true).apply();
                AppConfig.isConsentGiven = true;
            } else {
                FrontingUtils.showCustomToast(getString(R.string.error_no_connection_txt), SourcesActivity.this);
            }
            adapter.notifyItemChanged(position);
        }
    }
}
