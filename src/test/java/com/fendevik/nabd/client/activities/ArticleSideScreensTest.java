package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.server.HttpTextRequest;
import com.fendevik.quarafen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.web.ProxyWebViewClient;
import app.xmlparse.ArticleFeedParser;
import app.xmlparse.StandInNews;
import app.xmlparse.WeatherParser;

/**
 * The screens the feed's cells open, started as the feed starts them: the in-app browser (the
 * news server's pages go through the proxy client, other hosts are blocked), the weather (the
 * weather JSON the cell loads) and the business card (the business the feed's article carries).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSideScreensTest {
    @Rule
    public final StandInNews news = new StandInNews();
    private final Activity feed = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theBrowserLoadsTheNewsServerAndBlocksOtherHosts() throws Exception {
        Intent intent = new Intent(feed, BrowserActivity.class).putExtra("url", news.url("/news/images/storm.jpg")).putExtra("isPopup", true);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = browser.webView;

        assertEquals(news.url("/news/images/storm.jpg"), shadowOf(web).getLastLoadedUrl());
        assertEquals(browser.getString(R.string.browser_close), ((TextView) browser.findViewById(R.id.browser_back)).getText().toString());
        ProxyWebViewClient client = (ProxyWebViewClient) shadowOf(web).getWebViewClient();
        // the server's own image, fetched by the app's HTTP path
        assertEquals(0x89, client.shouldInterceptRequest(web, news.url("/news/images/storm.jpg")).getData().read());
        assertNull(client.shouldInterceptRequest(web, "http://tracker.example/pixel.gif").getData());
    }

    @Test
    public void theWeatherShowsNowTheHoursAndTheDays() {
        String json = new HttpTextRequest(news.url("/app/v1.3/weather.php?"), feed, false).readBody();
        Weather weather = new WeatherParser().parseWeather(feed, json);
        Intent intent = new Intent(feed, WeatherActivity.class).putExtra("WEATHER_KEY", weather).putExtra("ARTICLE_KEY", new Article());
        Activity screen = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();

        assertEquals("Capital", ((TextView) screen.findViewById(R.id.weather_location)).getText().toString());
        assertEquals("18\u00B0", ((TextView) screen.findViewById(R.id.weather_temperature)).getText().toString());
        assertEquals("Wind 12 km/h, humidity 70%", ((TextView) screen.findViewById(R.id.weather_details)).getText().toString());
        // now and the three coming hours; today and the two coming days
        assertEquals(4, ((LinearLayout) screen.findViewById(R.id.weather_hours)).getChildCount());
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.weather_days)).getChildCount());
    }

    @Test
    public void theBusinessCardShowsItsSectionsAndOpensAStock() {
        Article article = new ArticleFeedParser(news.url("/app/v1.3/article_details.php?article_id=1002&"), "ARTICLE", feed).parseArticle();
        BusinessDetailsActivity.selectedBusiness = article.getBusiness();
        Intent intent = new Intent(feed, BusinessDetailsActivity.class).putExtra("title", article.getBusiness().getBusTitle());
        Activity screen = Robolectric.buildActivity(BusinessDetailsActivity.class, intent).setup().get();

        assertEquals("Markets today", ((TextView) screen.findViewById(R.id.business_title)).getText().toString());
        LinearLayout sections = screen.findViewById(R.id.business_sections);
        // the logo and two sections
        assertEquals(3, sections.getChildCount());
        LinearLayout firstSection = (LinearLayout) sections.getChildAt(1);
        firstSection.getChildAt(2).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(news.url("/news/stocks/delta"), opened.getStringExtra("url"));
    }
}
