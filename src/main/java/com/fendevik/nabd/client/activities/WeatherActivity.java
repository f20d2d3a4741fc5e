package com.fendevik.nabd.client.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevik.nabd.model.weather.DayWeather;
import com.fendevik.nabd.model.weather.HourWeather;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.quarafen.R;

/**
 * The weather of the feed's weather cell ("WEATHER_KEY", loaded by the feed from the cell's
 * weather URL): the place, the weather now with its wind and humidity,
 * the coming hours and the coming days.
 */
public class WeatherActivity extends OptimizedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        Weather weather = (Weather) getIntent().getSerializableExtra("WEATHER_KEY");
        findViewById(R.id.weather_back).setOnClickListener(v -> finish());
        if (weather == null)
            return;
        ((TextView) findViewById(R.id.weather_location)).setText(weather.getLocation());
        if (weather.getNow() != null) {
            ((TextView) findViewById(R.id.weather_temperature)).setText(weather.getNow().getTemp() + "\u00B0");
            ((TextView) findViewById(R.id.weather_status)).setText(weather.getNow().getStatusLocale());
            ((TextView) findViewById(R.id.weather_details)).setText(getString(R.string.weather_details,
                    weather.getNow().getWindSpeed(), weather.getNow().getRelHumid()));
        }
        LinearLayout hours = findViewById(R.id.weather_hours);
        for (HourWeather hour : weather.getHours())
            hours.addView(row(hour.getLocalTime(), hour.getTemp() + "\u00B0"));
        LinearLayout days = findViewById(R.id.weather_days);
        for (DayWeather day : weather.getDays())
            days.addView(row(day.getDayName() + "  " + day.getMaxStatusLocale(), day.getTempMax() + "\u00B0 / " + day.getTempMin() + "\u00B0"));
    }

    private TextView row(String label, String value) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.weather_row, null, false);
        row.setText(label + "   " + value);
        return row;
    }
}
