package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.fendevik.quarafen.R;

/**
 * The screen of the categories and their sources, opened from the feed's sources button; its
 * lists come with the issue on the main screen's sections.
 */
public class CategoriesActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(R.string.categories_title);
    }
}
