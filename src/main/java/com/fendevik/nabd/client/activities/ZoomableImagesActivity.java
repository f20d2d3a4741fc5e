package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.articles.ZoomImagePagerAdapter;

/**
 * The article's images ("articleImages") full screen from the one tapped ("position"): swiped one
 * by one and zoomed with a pinch or a double tap. It hands back the image it ends on ("position").
 */
public class ZoomableImagesActivity extends OptimizedFragmentActivity {

    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoomable_images_activity);
        ArrayList<String> images = getIntent().getStringArrayListExtra("articleImages");
        if (images == null)
            images = new ArrayList<>();
        int total = images.size();
        pager = findViewById(R.id.zoomable_images_pager);
        TextView counter = findViewById(R.id.zoomable_images_counter);
        pager.setAdapter(new ZoomImagePagerAdapter(this, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + " / " + total);
                setResult(RESULT_OK, new Intent().putExtra("position", position));
            }
        });
        int start = getIntent().getIntExtra("position", 0);
        counter.setText((start + 1) + " / " + total);
        pager.setCurrentItem(start, false);
        setResult(RESULT_OK, new Intent().putExtra("position", start));
        findViewById(R.id.zoomable_images_close).setOnClickListener(v -> finish());
    }
}
