/*
 * Turns an article timestamp into a relative label, either "now" or a count of minutes, hours,
 * days, weeks, months or years, using StringResources strings. timeAgoFromString parses a
 * "yyyy-MM-dd HH:mm:ss" string and passes the Date to timeAgo along with a Kuwait-zone calendar.
 * timeAgo rebuilds the current Kuwait wall-clock time in the same format and parses it back, so
 * both instants are read in the device's default zone. The gap between them then selects the
 * largest nonzero unit.
 */
package app.time;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ads.config.StringResources;

/**
 * Holds only static methods and no state; each call creates its own SimpleDateFormat.
 */
public class TimeAgoFormatter {

    /**
     * Returns input unchanged when it cannot be parsed, and also when timeAgo throws, since every
     * exception is caught here.
     */
    public static String timeAgoFromString(Context context, String input) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Only the current time is taken in Asia/Kuwait; the input string is read in the
        // formatter's default zone, matching how timeAgo reads the current time.
        Calendar calendarKW = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kuwait"));
        Date articleDate;
        try {
            articleDate = dateFormat.parse(input);
            return timeAgo(context, articleDate, calendarKW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Both parses use the default zone, so articleDate's wall-clock fields are compared with
     * Kuwait's current wall-clock fields. A caller passing its own Date must build it the same way
     * for the gap to be right.
     */
    public static String timeAgo(Context context, Date articleDate, Calendar calendarKW) {

        String time = "";
        long output = 0;
        long timeInSeconds = 0;
        long second = 0;
        long minutes = 0;
        long hours = 0;
        long days = 0;
        long months = 0;
        long years = 0;
        long weeks = 0;


        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        // Each field is zero-padded to two digits so the string matches the pattern. MONTH is
        // zero-based, hence the +1; for example, month index 2 becomes "03".
        String year = calendarKW.get(Calendar.YEAR) + "";
        String month = (calendarKW.get(Calendar.MONTH) + 1) + "";
        if (calendarKW.get(Calendar.MONTH) + 1 < 10 && month.length() == 1) {
            month = "0" + month;
        }
        String day = calendarKW.get(Calendar.DAY_OF_MONTH) + "";
        if (calendarKW.get(Calendar.DAY_OF_MONTH) < 10 && day.length() == 1) {
            day = "0" + day;
        }
        String hour = calendarKW.get(Calendar.HOUR_OF_DAY) + "";
        if (calendarKW.get(Calendar.HOUR_OF_DAY) < 10 && hour.length() == 1) {
            hour = "0" + hour;
        }
        String minute = calendarKW.get(Calendar.MINUTE) + "";
        if (calendarKW.get(Calendar.MINUTE) < 10 && minute.length() == 1) {
            minute = "0" + minute;
        }
        String second1 = calendarKW.get(Calendar.SECOND) + "";
        if (calendarKW.get(Calendar.SECOND) < 10 && second1.length() == 1) {
            second1 = "0" + second1;
        }

        String currentTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second1;

        try {
            Date currentTimeDate = dateFormat.parse(currentTime);
            // Gap in whole seconds; a negative gap (article ahead of the clock) is flipped, so
            // future times read like past ones.
            output = (currentTimeDate.getTime() - articleDate.getTime()) / 1000;

            if (output < 0) {
                output *= -1;
            }
            // output / 60 is integer division before the cast, so anything under 120 seconds
            // counts as now: 119 gives 1, 120 gives 2.
            if ((float) (output / 60) <= 1) {
                time = context.getResources().getString(StringResources.date_now);
            } else {
                timeInSeconds = output;
                // second is the remainder within the current hour and later yields minutes; hours
                // is the total hour count.
                second = timeInSeconds % 3600;
                hours = timeInSeconds / 3600;
                // Each larger unit is computed only past the previous one's threshold, with days
                // as hours/24, weeks as days/7, months as weeks/4 and years as months/12. Example:
                // 40 days gives hours 960, days 40, weeks 5, months 1, years 0.
                if (hours > 23) {
                    days = hours / 24;
                    if (days > 6) {
                        weeks = days / 7;
                        if (weeks > 3) {
                            months = weeks / 4;
                            // Years start at 12 months, which is 48 weeks or 336 days. For
                            // example, 400 days gives weeks 57, months 14 and years 1.
                            if (months > 11) {
                                years = months / 12;
                            }
                        }
                    }
                }
                // Minutes come only from the leftover within the hour. For example, 5000 s gives
                // hours 1 and minutes 23, but the hours branch wins below, so minutes show only
                // when hours is 0.
                if (second > 0) {
                    minutes = second / 60;
                }

                // Only the first nonzero unit, from years down, is shown. Each unit has its own
                // string for 1 and for 2; 3 to 10 use the count plus the ten-or-less string, and
                // 11 and up use the count plus the singular string. Every label starts with the
                // trimmed date_since text and a space.
                if (years != 0) {
                    if (years == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_year);
                    } else if (years == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_years);
                    } else if (years > 2 && years < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + years + " " + context.getResources().getString(StringResources.date_ten_or_less_years);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + years + " " + context.getResources().getString(StringResources.date_one_year);
                    }
                } else if (months != 0) {
                    if (months == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_month);
                    } else if (months == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_months);
                    } else if (months > 2 && months < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + months + " " + context.getResources().getString(StringResources.date_ten_or_less_months);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + months + " " + context.getResources().getString(StringResources.date_one_month);
                    }
                } else if (weeks != 0) {
                    if (weeks == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_week);
                    } else if (weeks == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_weeks);
                    } else if (weeks > 2 && weeks < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + weeks + " " + context.getResources().getString(StringResources.date_ten_or_less_weeks);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + weeks + " " + context.getResources().getString(StringResources.date_one_week);
                    }
                } else if (days != 0) {
                    if (days == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_day);
                    } else if (days == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_days);
                    } else if (days > 2 && days < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + days + " " + context.getResources().getString(StringResources.date_ten_or_less_days);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + days + " " + context.getResources().getString(StringResources.date_one_day);
                    }
                } else if (hours != 0) {
                    if (hours == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_hour);
                    } else if (hours == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_hours);
                    } else if (hours > 2 && hours < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + hours + " " + context.getResources().getString(StringResources.date_ten_or_less_hours);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + hours + " " + context.getResources().getString(StringResources.date_one_hour);
                    }
                } else if (minutes != 0) {
                    if (minutes == 1) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_one_minute);
                    } else if (minutes == 2) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + context.getResources().getString(StringResources.date_two_minutes);
                    } else if (minutes > 2 && minutes < 11) {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + minutes + " " + context.getResources().getString(StringResources.date_ten_or_less_minutes);
                    } else {
                        time = context.getResources().getString(StringResources.date_since).trim() + " " + minutes + " " + context.getResources().getString(StringResources.date_one_minute);
                    }
                }
            }
        } catch (ParseException e) {
            // If the rebuilt current-time string fails to parse, the Date's own toString is
            // returned in place of a relative label.
            e.printStackTrace();
            return articleDate.toString();
        }
        return time;
    }
}
