package tv.melsadex.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tv.melsadex.sdk.publisher.AdContainerType;
import tv.melsadex.sdk.publisher.AdListener2;
import tv.melsadex.sdk.publisher.NativeVideoAd;
import tv.melsadex.utils.MelsadexError;

/**
 * Example host of the in-read video ad SDK (tv.melsadex): an article in a ScrollView with an
 * in-read ad between its paragraphs, built with NativeVideoAd.Builder in a container. The ad
 * server is the setting "server_base_url" of the preferences "melsadex_settings"
 * (tv.melsadex.network.ServerSettings).
 */
public class InReadExampleActivity extends Activity {
    public static final String PLACEMENT_ID = "inread-vast";

    private NativeVideoAd nativeVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout article = new LinearLayout(this);
        article.setOrientation(LinearLayout.VERTICAL);
        article.addView(paragraph("The first paragraph of the article."));
        final FrameLayout adContainer = new FrameLayout(this);
        article.addView(adContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        article.addView(paragraph("The rest of the article, below the ad."));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(article);
        setContentView(scrollView);

        nativeVideoAd = new NativeVideoAd.Builder(this, PLACEMENT_ID)
                .setContainerView(adContainer)
                .setContainerType(AdContainerType.inRead)
                .setListener(new AdListener2() {
                    @Override
                    public void onLoadingFailed(MelsadexError error) {
                        adContainer.setVisibility(View.GONE);
                    }
                })
                .build();
        nativeVideoAd.load();
    }

    private TextView paragraph(String text) {
        TextView paragraph = new TextView(this);
        paragraph.setText(text);
        return paragraph;
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeVideoAd.resume();
    }

    @Override
    protected void onPause() {
        nativeVideoAd.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        nativeVideoAd.clean();
        super.onDestroy();
    }
}
