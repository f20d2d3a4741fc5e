package app.xmlparse;

import static org.junit.Assert.assertEquals;

import com.fendevik.nabd.model.weather.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {

    @Test
    public void daysBeforeTodayAreLeftOutAlsoAcrossAMonth() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = (Calendar) today.clone();
        lastMonth.add(Calendar.MONTH, -1);
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String json = "{\"daily\":["
                + "{\"date\":\"" + day.format(lastMonth.getTime()) + "\",\"tempMax\":\"10\"},"
                + "{\"date\":\"" + day.format(today.getTime()) + "\",\"tempMax\":\"20\"},"
                + "{\"date\":\"" + day.format(tomorrow.getTime()) + "\",\"tempMax\":\"30\"}]}";

        Weather weather = new WeatherParser().parseWeather(RuntimeEnvironment.getApplication(), json);

        Field days = Weather.class.getDeclaredField("days");
        days.setAccessible(true);
        assertEquals(2, ((ArrayList<?>) days.get(weather)).size());
    }
}
