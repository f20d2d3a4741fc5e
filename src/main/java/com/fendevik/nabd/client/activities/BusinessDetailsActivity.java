package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.support.BusinessStockSectionView;
import com.fendevik.quarafen.R;

/**
 * The business card opened from the feed, handed in through selectedBusiness (and its "title"):
 * its logo and all its stock sections; a stock or the logo opens its page the way the business
 * says (busOpenURLsAs: the in-app browser, the external browser or a Chrome tab).
 */
public class BusinessDetailsActivity extends OptimizedFragmentActivity {
    public static Business selectedBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_details_activity);
        ((TextView) findViewById(R.id.business_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.business_back).setOnClickListener(v -> finish());
        Business business = selectedBusiness;
        if (business == null)
            return;
        ImageView logo = findViewById(R.id.business_logo);
        Glide.with(this).load(business.getBusLogo()).into(logo);
        logo.setOnClickListener(v -> open(business, business.getBusLogoURL()));
        BusinessStockSectionView.BusinessActionListener listener = new BusinessStockSectionView.BusinessActionListener() {
            @Override
            public void onStockClick(Business business, StockSection section, Stock stock) {
                open(business, stock.getStockURL());
            }

            @Override
            public void onLogoClick(Business business) {
                open(business, business.getBusLogoURL());
            }

            @Override
            public void onBusinessClick(Business business) {
            }
        };
        LinearLayout content = findViewById(R.id.business_sections);
        for (StockSection section : business.getStockSections()) {
            BusinessStockSectionView sectionView = new BusinessStockSectionView(this);
            sectionView.bind("Details", business, section, listener);
            content.addView(sectionView);
        }
    }

    private void open(Business business, String url) {
        if (url == null || url.isEmpty())
            return;
        switch (business.getBusOpenURLsAs()) {
            case "Safari":
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case "WebView":
                startActivity(new Intent(this, BrowserActivity.class).putExtra("url", url).putExtra("isPopup", false));
                break;
            case "ChromeTab":
                new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url));
                break;
        }
    }
}
