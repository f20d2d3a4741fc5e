package com.fendevik.nabd.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.quarafen.R;

/**
 * The weather cell's content: the place, the temperature now and its status.
 */
public class WeatherView extends LinearLayout {
    private final TextView locationText, temperatureText, statusText;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.weather_view, this, true);
        locationText = findViewById(R.id.weather_location);
        temperatureText = findViewById(R.id.weather_temperature);
        statusText = findViewById(R.id.weather_status);
    }

    public void setWeather(Weather weather, Article article) {
        locationText.setText(weather.getLocation());
        if (weather.getNow() != null) {
            temperatureText.setText(weather.getNow().getTemp() + "\u00B0");
            statusText.setText(weather.getNow().getStatusLocale());
        }
    }
}
