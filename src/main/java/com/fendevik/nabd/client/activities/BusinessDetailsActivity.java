package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.support.BusinessStockSectionView;
import com.fendevik.quarafen.R;

/**
 * The business card opened from the feed, handed in through selectedBusiness: its title and its stock sections.
 */
public class BusinessDetailsActivity extends OptimizedFragmentActivity {
    public static Business selectedBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("title"));
        if (selectedBusiness != null) {
            LinearLayout content = findViewById(R.id.screen_content);
            for (StockSection section : selectedBusiness.getStockSections()) {
                BusinessStockSectionView sectionView = new BusinessStockSectionView(this);
                sectionView.bind("Details", selectedBusiness, section, null);
                content.addView(sectionView);
            }
        }
    }
}
