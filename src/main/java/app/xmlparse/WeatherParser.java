/*
 * Turns a weather JSON string into the app's Weather model using Gson. Each section of the
 * response is mapped only when present. Daily forecasts are kept from today onward, and hourly
 * forecasts from now onward up to a cap, with the current conditions placed first. The current
 * conditions are also stored separately, and the location is taken as the city's Arabic name.
 * Malformed JSON is printed and gives null, as does input Gson reads as no value. A parsed
 * response always gives a model, with any missing section left unset.
 */
package app.xmlparse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fendevik.nabd.model.weather.DayWeather;
import com.fendevik.nabd.model.weather.HourWeather;
import com.fendevik.nabd.model.weather.NowWeather;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.model.weather.response.Day;
import com.fendevik.nabd.model.weather.response.Hour;
import com.fendevik.nabd.model.weather.response.Now;
import com.fendevik.nabd.model.weather.response.WeatherResponse;
import com.fendevik.quarafen.R;

import app.log.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeatherParser {

	public Weather parseWeather(Context ctx, String str) {
		WeatherResponse weatherResponse = null;
		try {
			weatherResponse = new Gson().fromJson(str, WeatherResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		if (weatherResponse != null) {
			Weather model = new Weather();

			Now nowObj = weatherResponse.getNow();

			if (weatherResponse.getDaily() != null) {
				ArrayList<DayWeather> weathers = new ArrayList<DayWeather>();
				// This is the device's current date, and every daily entry is compared against it.
				Calendar serverCal = Calendar.getInstance();
				serverCal.setTime(new Date());
				Calendar cal = Calendar.getInstance();
				for (Day day : weatherResponse.getDaily()) {
					// The same Calendar is reused for each day, so it holds only the current
					// entry's date.
					cal.setTime(DateFormatter.parseDate(day.getDate()));
					boolean newDayFlag = false;
					int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
					int currentDay = serverCal.get(Calendar.DAY_OF_MONTH);

					// Any one flag keeps the day: a 2 January entry seen on 30 December passes
					// through the year flag alone, since its day and month are both smaller. The
					// day and month flags hold only within the current month and year.
					boolean sameYear = cal.get(Calendar.YEAR) == serverCal.get(Calendar.YEAR);
					// Within the current month, today counts: on 15 March an entry dated 15 March
					// is kept and one dated 14 March is dropped.
					if (dayOfMonth >= currentDay && sameYear && cal.get(Calendar.MONTH) == serverCal.get(Calendar.MONTH))
						newDayFlag = true;

					boolean newMonthFlag = false;
					// A later month in the same year is always ahead of today, whatever its day
					// number.
					if (sameYear && cal.get(Calendar.MONTH) > serverCal.get(Calendar.MONTH))
						newMonthFlag = true;

					boolean newYearFlag = false;
					if (cal.get(Calendar.YEAR) > serverCal.get(Calendar.YEAR))
						newYearFlag = true;
					// Days that lie before today are skipped
					if (newDayFlag || newMonthFlag || newYearFlag) {
						DayWeather dayWeather = new DayWeather();
						dayWeather.setDayName(DateFormatter.getDayName(ctx, day.getDate()));
						dayWeather.setMaxStatusEn(day.getMaxStatusEn());
						// The Arabic status fills the locale field; the English status has its own
						// field.
						dayWeather.setMaxStatusLocale(day.getMaxStatusAr());
						dayWeather.setMaxStatusIdIcon(day.getMaxStatusIdIcon());
						dayWeather.setTempMax(day.getTempMax());
						dayWeather.setTempMin(day.getTempMin());

						weathers.add(dayWeather);
					}
				}
				model.setDays(weathers);
			}
			if (weatherResponse.getHourly() != null) {
				ArrayList<HourWeather> hours = new ArrayList<HourWeather>();

				// The current conditions, labelled with the "now" string, go first and count
				// toward the hourly cap.
				if (nowObj != null) {
					HourWeather now = new HourWeather();
					now.setLocalTime(ctx.getString(R.string.date_now));
					now.setTemp(nowObj.getTemp());
					now.setIcon(nowObj.getIcon());
					hours.add(now);
				}
				Date now = new Date();
				long nowInMillis =  now.getTime();
				for (Hour hour : weatherResponse.getHourly()) {
					// An hour is kept when its timestamp is not before now. Earlier hours are
					// skipped but the loop continues.
					if (hour.getTimeInMillis() >= nowInMillis) {
						HourWeather hourWeather = new HourWeather();
						hourWeather.setIcon(hour.getIcon());
						hourWeather.setTemp(hour.getTemp());
						hourWeather.setTime(hour.getTime());
						hourWeather.setLocalTime(DateFormatter.formatTime(hour.getLocalTime()));
						hourWeather.setWindDir(hour.getWindDir());

						hours.add(hourWeather);

					}
					// At most 25 hourly entries, the current one included
					if (hours.size() >= 25) {
						break;
					}
				}

				model.setHours(hours);
			}
			if (nowObj != null) {
				// These are mapped separately from the "now" hourly entry and carry the wind and
				// humidity details as well.
				NowWeather now = new NowWeather();
				now.setIcon(nowObj.getIcon());
				now.setStatusEn(nowObj.getStatusEn());
				now.setStatusLocale(nowObj.getStatusAr());
				now.setTemp(nowObj.getTemp());
				now.setWindDir(nowObj.getWindDir());
				now.setWindSpeed(nowObj.getWindSpeed());
				now.setRelHumid(nowObj.getRelHumid());
				model.setNow(now);
			}
			// Both geoLocation and its city are checked before reading the Arabic name.
			if ((weatherResponse.getGeoLocation() != null)
					&& weatherResponse.getGeoLocation().getCity() != null)
				model.setLocation(weatherResponse.getGeoLocation().getCity()
						.getNameAr());

			return model;
		}
		return null;
	}
}
