/*
 * Time texts for posts, comments and videos, all on the server's yyyy-MM-dd HH:mm:ss form: the
 * relative time of a post, a video length from seconds, a deadline some hours after a time, and a
 * time text as milliseconds.
 */
package com.mireza.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    private static SimpleDateFormat fullFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * The milliseconds of a yyyy-MM-dd HH:mm:ss text, or 0 when it can't be parsed.
     */
    public static long getTimeMillis(String time) {
        try {
            return fullFormat().parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 刚刚 under a minute, then N分钟前 and N小时前 within the day, 昨天 HH:mm for the day before,
     * MM-dd HH:mm within the year and yyyy-MM-dd before it. Text that can't be parsed is returned as
     * it is, and null as an empty text.
     */
    public static String getTimeStr(String time) {
        if (time == null) {
            return "";
        }
        long millis = getTimeMillis(time);
        if (millis == 0) {
            return time;
        }
        long diff = System.currentTimeMillis() - millis;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (millis >= todayStart) {
            if (diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (millis >= todayStart - 24 * 60 * 60 * 1000L) {
            return "昨天 " + time.substring(11, 16);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return time.substring(5, 16);
        }
        return time.substring(0, 10);
    }

    /**
     * mm:ss, or HH:mm:ss from one hour on; 125 gives 02:05 and 3725 gives 01:02:05.
     */
    public static String secToTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * The time the given number of hours after a yyyy-MM-dd HH:mm:ss text, in the same form.
     */
    public static String addDateMinut(String time, int hours) throws ParseException {
        SimpleDateFormat format = fullFormat();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(time));
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return format.format(calendar.getTime());
    }
}
