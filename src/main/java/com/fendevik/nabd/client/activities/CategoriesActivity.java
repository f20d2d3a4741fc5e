package com.fendevik.nabd.client.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.client.popup.CategoriesWalkthroughPopup;
import com.fendevik.nabd.model.CategoriesXML;
import com.fendevik.quarafen.R;

import app.analytics.SourceCategories;
import app.articles.CategoriesAdapter;
import app.config.AppConfig;
import app.util.FrontingUtils;
import app.xmlparse.CategoriesParser;

/**
 * The categories of sources (AppConfig.categories, loaded once from the server), with "my sources"
 * on top; a category opens its sources. On the first run ("is_first_time") a walkthrough shows
 * over it.
 */
public class CategoriesActivity extends OptimizedFragmentActivity implements CategoriesAdapter.CategoryClickListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CategoriesWalkthroughPopup walkthrough;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_list);
        ((TextView) findViewById(R.id.base_toolbar_title)).setText(R.string.categories_title);
        findViewById(R.id.base_toolbar_back_btn).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.section_progress_bar);
        recyclerView = findViewById(R.id.section_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        walkthrough = new CategoriesWalkthroughPopup(this);
        if (AppConfig.categories == null) {
            progressBar.setVisibility(View.VISIBLE);
            new CategoriesLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(getApplicationContext())) + "/app/v1.3/all_categories.php?");
        } else {
            showCategories();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Follows made in a category's sources show up in "my sources".
        if (AppConfig.categories != null && recyclerView.getAdapter() != null) {
            SourceCategories.addMySourcesCategory(false);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void showCategories() {
        SourceCategories.addMySourcesCategory(false);
        recyclerView.setAdapter(new CategoriesAdapter(this, true, this));
        if (getIntent().getBooleanExtra("is_first_time", false) && !walkthrough.shown) {
            recyclerView.post(walkthrough::show);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SourcesActivity.class);
        intent.putExtra("category_position", position);
        startActivity(intent);
    }

    public void dismissWalkthrough() {
        walkthrough.dismiss();
    }

    @SuppressLint("StaticFieldLeak")
    private class CategoriesLoadTask extends AsyncTask<String, Void, CategoriesXML> {

        @Override
        protected CategoriesXML doInBackground(String... urls) {
            return new CategoriesParser(urls[0], CategoriesActivity.this).parseCategories();
        }

        @Override
        protected void onPostExecute(CategoriesXML result) {
            progressBar.setVisibility(View.GONE);
            if (result == null || isFinishing()) {
                FrontingUtils.showCustomToast(getString(R.string.error_no_connection_txt), CategoriesActivity.this);
                return;
            }
            AppConfig.categories = result;
            showCategories();
        }
    }
}
