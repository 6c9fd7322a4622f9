/*
 * Date texts for list rows: fixed patterns for millisecond times, today's and tomorrow's date,
 * month and year labels for the photo album, and the time elapsed since a visit.
 */
package com.mireza.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Month, day and minute, such as 05-21 14:30.
     */
    public static String formatDate11(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /**
     * Full date and minute, such as 2024-05-21 14:30.
     */
    public static String formatDate18(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday10() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * Tomorrow as yyyy-MM-dd.
     */
    public static String getTomorrow10() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /**
     * The first millisecond of the month that millis falls in, so two times of one month give the
     * same value.
     */
    public static long getMonthTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The month as a label, such as 5月.
     */
    public static String getMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * The four-digit year, such as 2023.
     */
    public static String getYear(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static boolean isSameYear(long millis1, long millis2) {
        return getYear(millis1).equals(getYear(millis2));
    }

    /**
     * Time elapsed from a yyyy-MM-dd HH:mm:ss text until now, in the largest whole unit: 3分钟,
     * 2小时, 5天, 4个月 or 1年; under a minute counts as 1分钟. Text that can't be parsed is returned
     * as it is.
     */
    public static String convertTime(String time) {
        long then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long minutes = Math.max(1, (System.currentTimeMillis() - then) / 60000);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天";
        }
        if (days < 365) {
            return days / 30 + "个月";
        }
        return days / 365 + "年";
    }
}
