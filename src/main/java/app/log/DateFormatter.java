package app.log;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's dates ("yyyy-MM-dd HH:mm:ss", or the day alone as "yyyy-MM-dd") and writes
 * them for display.
 */
public class DateFormatter {

    /** The date of the text; text that is no date gives now. */
    public static Date parseDate(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (ParseException | NullPointerException e) {
                // try the next pattern
            }
        }
        return new Date();
    }

    /** The weekday's name in the app's language, e.g. "Monday". */
    public static String getDayName(Context context, String text) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new SimpleDateFormat("EEEE", locale).format(parseDate(text));
    }

    /** The time of day, "HH:mm". */
    public static String formatTime(String text) {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(parseDate(text));
    }
}
