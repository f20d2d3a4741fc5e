/*
 * Turns raw values into display text: a timestamp into a localized "time ago" phrase, a vote count
 * string into a localized vote label, and a string into its MD5 digest as hex. timeAgo compares
 * the given time with the current Asia/Kuwait wall-clock time and picks the largest non-zero unit
 * among weeks, days, hours and minutes. Both timeAgo and votesText read strings from the resources
 * of the Context or Activity they are given. Each method catches its own parse or digest errors
 * and then falls back to an empty string or zero.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.fendevik.quarafen.R;

import app.log.AppLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FormatUtils
{
    /**
     * Expects date in "yyyy-MM-dd HH:mm:ss". Text that does not parse makes the method return an
     * empty string.
     */
    public static String timeAgo(Activity activity, String date)
    {
        String message = "";
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The current time is read in the Asia/Kuwait zone, so the input date is treated as a
        // wall-clock time in that zone.
        Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kuwait"));

        String currentYear=""+currentCal.get(Calendar.YEAR);
        String currentMonth=""+(currentCal.get(Calendar.MONTH)+1);
        // Pads single-digit fields to two digits, for example month 3 becomes "03", so the built
        // string matches the parse pattern.
        currentMonth=(currentCal.get(Calendar.MONTH)+1<10 && currentMonth.length()==1?"0"+currentMonth:currentMonth);
        String currentDay=""+currentCal.get(Calendar.DAY_OF_MONTH);
        currentDay=(currentCal.get(Calendar.DAY_OF_MONTH)<10 && currentDay.length()==1?"0"+currentDay:currentDay);
        String currentHours=""+currentCal.get(Calendar.HOUR_OF_DAY);
        currentHours=(currentCal.get(Calendar.HOUR_OF_DAY)<10 && currentHours.length()==1?"0"+currentHours:currentHours);
        String currentMinutes=""+currentCal.get(Calendar.MINUTE);
        currentMinutes=(currentCal.get(Calendar.MINUTE)<10 && currentMinutes.length()==1?"0"+currentMinutes:currentMinutes);
        String currentSeconds=""+currentCal.get(Calendar.SECOND);
        currentSeconds=(currentCal.get(Calendar.SECOND)<10 && currentSeconds.length()==1?"0"+currentSeconds:currentSeconds);

        String currentDate= currentYear+"-"+currentMonth+"-"+currentDay+" "+currentHours+":"+currentMinutes+":"+currentSeconds;
        AppLogger.logInfo("Current KW Date",currentDate);
        try
        {
            // Both strings go through the same formatter and default zone, so the zone offset
            // cancels and only the wall-clock difference remains.
            Date publishedDate = sdf.parse(currentDate);
            Date currentDate1 = sdf.parse(date);
            long diffInMilliseconds = publishedDate.getTime() - currentDate1.getTime();
            long diff = diffInMilliseconds / 1000;

            // Dates in the future are treated like past ones with the same distance.
            if(diff < 0)
            {
                // use the absolute difference
                diff *= -1;
            }

            long minutes=1;
            long hours=0;
            long days=0;
            long weeks=0;

            // Differences under 120 seconds count as now, for example 119 / 60 = 1.
            if((diff/60)<=1)
            {
                message=activity.getResources().getString(R.string.date_now);
                return message;
            }

            // After this, diff holds only the leftover seconds below one hour.
            hours = diff / 3600;
            diff = diff % 3600;
            // Days are set only from 24 hours up and weeks only from 7 days up, so a smaller unit
            // is never zero when it is needed.
            if(hours>23)
            {
                days = hours / 24;
                if(days>6)
                {
                    weeks = days / 7;
                }
            }
            // With no leftover seconds, minutes keeps its starting value of 1. Example: 200000 s
            // gives hours 55, leftover 2000, days 2 and minutes 33, and because days is non-zero,
            // the two-days text is chosen.
            if(diff > 0)
            {
                minutes=diff/60;
            }

            // Each unit follows the same scheme: counts 1 and 2 use their own strings, 3 to 10 use
            // the "ten or less" plural, and 11 or more use the singular string after the count.
            if(weeks != 0)
            {
                if(weeks ==1)
                {
                    // When FrontingUtils.isOwnPackage returns true, the number is put before the
                    // unit; otherwise the "since" prefix is used without a number.
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?weeks+" "+activity.getResources().getString(R.string.date_one_week):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_one_week);
                }
                else if(weeks ==2)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?weeks+" "+activity.getResources().getString(R.string.date_two_weeks):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_two_weeks);
                }
                else if(weeks >2 && weeks <11)
                {
                    message=activity.getResources().getString(R.string.date_since)+weeks+" "+activity.getResources().getString(R.string.date_ten_or_less_weeks);
                }
                else
                {
                    message=activity.getResources().getString(R.string.date_since)+weeks+" "+activity.getResources().getString(R.string.date_one_week);
                }
                return message;
            }
            else if(days != 0)
            {
                if(days ==1)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?days+" "+activity.getResources().getString(R.string.date_one_day):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_one_day);
                }
                else if(days ==2)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?days+" "+activity.getResources().getString(R.string.date_two_days):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_two_days);
                }
                else if(days >2 && days <11)
                {
                    message=activity.getResources().getString(R.string.date_since)+days+" "+activity.getResources().getString(R.string.date_ten_or_less_days);
                }
                else
                {
                    message=activity.getResources().getString(R.string.date_since)+days+" "+activity.getResources().getString(R.string.date_one_day);
                }
                return message;
            }
            else if(hours != 0)
            {
                if(hours ==1)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?hours+" "+activity.getResources().getString(R.string.date_one_hour):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_one_hour);
                }
                else if(hours ==2)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?hours+" "+activity.getResources().getString(R.string.date_two_hours):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_two_hours);
                }
                else if(hours >2 && hours <11)
                {
                    message=activity.getResources().getString(R.string.date_since)+hours+" "+activity.getResources().getString(R.string.date_ten_or_less_hours);
                }
                else
                {
                    message=activity.getResources().getString(R.string.date_since)+hours+" "+activity.getResources().getString(R.string.date_one_hour);
                }
            }
            else if(minutes != 0)
            {
                if(minutes ==1)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?minutes+" "+activity.getResources().getString(R.string.date_one_minute):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_one_minute);
                }
                else if(minutes ==2)
                {
                    message=FrontingUtils.isOwnPackage("com.fendevik.quarafen")?minutes+" "+activity.getResources().getString(R.string.date_two_minutes):activity.getResources().getString(R.string.date_since)+activity.getResources().getString(R.string.date_two_minutes);
                }
                else if(minutes >2 && minutes <11)
                {
                    message=activity.getResources().getString(R.string.date_since)+minutes+" "+activity.getResources().getString(R.string.date_ten_or_less_minutes);
                }
                else
                {
                    message=activity.getResources().getString(R.string.date_since)+minutes+" "+activity.getResources().getString(R.string.date_one_minute);
                }
            }

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Returns the empty string set at the start if parsing failed.
        return message;
    }

    /**
     * A string that is not a whole number, such as "1.5" or " 5", is logged and counted as zero
     * votes.
     */
    public static String votesText(Context context, String votesString)
    {
        int votes = 0;
        try
        {
            votes = Integer.parseInt(votesString);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        if(votes == 1)
        {
            return context.getString(R.string.one_vote);
        }
        else if(votes == 2)
        {
            return context.getString(R.string.two_votes);
        }
        else if(votes <= 10)
        {
            return String.format("%d %s", votes, context.getString(R.string.votes));
        }
        else
        {
            // Above ten, the original string, not the parsed number, is passed through
            // FrontingUtils.addThousandsSeparators, followed by the singular vote word.
            votesString = FrontingUtils.addThousandsSeparators(votesString);
            return String.format("%s %s", votesString,context.getString(R.string.vote));
        }
    }

    /**
     * Returns 32 lowercase hex characters for the UTF-8 bytes of input, or an empty string if the
     * encoding or algorithm is unavailable.
     */
    public static String md5Hex(String input)
    {
        String md5 = "";
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder(hash.length * 2);
            for (byte b : hash)
            {
                // Masking makes the signed byte 0 to 255, so byte -1 becomes 255 and prints as
                // "ff"; %02x keeps a leading zero, so 10 prints as "0a".
                hexString.append(String.format("%02x", b & 0xff));
            }
            md5 = hexString.toString();
        }
        catch (UnsupportedEncodingException | NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return md5;
    }
}
