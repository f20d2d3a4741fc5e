package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.TextView;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.quarafen.R;

/**
 * The weather of the feed's weather cell: the place, the temperature now and its status.
 */
public class WeatherActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        Weather weather = (Weather) getIntent().getSerializableExtra("WEATHER_KEY");
        if (weather != null) {
            ((TextView) findViewById(R.id.screen_title)).setText(weather.getLocation());
            if (weather.getNow() != null) {
                ((TextView) findViewById(R.id.screen_text)).setText(weather.getNow().getTemp() + "\u00B0 " + weather.getNow().getStatusLocale());
            }
        }
    }
}
