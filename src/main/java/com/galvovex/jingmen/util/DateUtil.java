/*
 * Reads and writes the server's "yyyy-MM-dd HH:mm:ss" dates with a China-locale SimpleDateFormat,
 * building a new formatter on every call so none is shared between threads. A text is tried with
 * seconds first and then without. The results feed two displays: a relative publish time for lists
 * and a days/hours/minutes countdown between two dates. Every alias only forwards to the one
 * method that does the work.
 */
package com.galvovex.jingmen.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss"): parsing, the current time, publish
 * times for lists, and the time left until a start or end ("2天3小时").
 * Several names stand for one function: parse/parseDate; getCurrentTime/now/getCurrentDate;
 * formatTime/formatDate/formatPublishTime/format; getTimeInterval/formatInterval/formatTimeSpan/
 * getShowTime/getTimeDifference/getTimeGap/getTimeDiff/getRemainTime.
 */
public class DateUtil {

    /**
     * The full server pattern, tried first by toTimestamp and formatTime.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    // ---- parsing and the current time

    /** The text read with the pattern, or null when it doesn't match. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding space is trimmed first. SimpleDateFormat parses a leading match, so text
            // after a complete date is ignored rather than making the parse fail.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        // Uses the device clock and the default time zone.
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String getCurrentDate() {
        return getCurrentTime();
    }

    /** A "yyyy-MM-dd HH:mm[:ss]" text as a Timestamp, or null when it is none. */
    public static Timestamp toTimestamp(String text) {
        // A text without seconds fails the full pattern and is retried with the shorter one.
        Date date = parseDate(text, FULL);
        if (date == null) {
            date = parseDate(text, "yyyy-MM-dd HH:mm");
        }
        return date == null ? null : new Timestamp(date.getTime());
    }

    /** Milliseconds from {@code from} to {@code to}: positive when {@code to} is later. */
    public static long diff(Timestamp from, Timestamp to) {
        // Neither argument may be null. E.g. from 10:00:00 to 10:01:30 gives 90000.
        return to.getTime() - from.getTime();
    }

    // ---- publish times

    /**
     * A publish time for lists: "刚刚" within a minute, "N分钟前" within the hour, "N小时前"
     * within the day, "MM-dd HH:mm" in the current year, else "yyyy-MM-dd". A text that is no
     * date comes back as it is.
     */
    public static String formatTime(String publishTime) {
        // Same two-step read as toTimestamp; a text neither pattern matches, like "昨天", is
        // returned unchanged.
        Date date = parseDate(publishTime, FULL);
        if (date == null) {
            date = parseDate(publishTime, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            return publishTime;
        }
        // This is negative for a time in the future, which skips the three relative forms below
        // and falls through to a date format.
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago >= 0 && ago < 60 * 1000L) {
            return "刚刚";
        } else if (ago >= 0 && ago < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: 90 seconds ago gives "1分钟前", and 59 min 59 s ago gives
            // "59分钟前".
            return ago / (60 * 1000L) + "分钟前";
        } else if (ago >= 0 && ago < 24 * 60 * 60 * 1000L) {
            return ago / (60 * 60 * 1000L) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Compared by calendar year, not by age: a date from late last year shows the full date
        // even if it was only a few days ago.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDate(String publishTime) {
        return formatTime(publishTime);
    }

    public static String formatPublishTime(String publishTime) {
        return formatTime(publishTime);
    }

    public static String format(String publishTime) {
        return formatTime(publishTime);
    }

    // ---- time left

    /**
     * The time from {@code from} until {@code to} in days, hours and minutes ("2天3小时",
     * "3小时20分钟", "20分钟"); "0分钟" when {@code to} is not later.
     */
    public static String getTimeInterval(Date from, Date to) {
        // Whole minutes, rounded down and clamped at zero. E.g. 1500 minutes: 1 day, 1500 % 1440 =
        // 60, so 1 hour and 0 minutes, giving "1天1小时"; 200 minutes gives "3小时20分钟".
        long minutes = Math.max(0, (to.getTime() - from.getTime()) / (60 * 1000L));
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        // When there are days, the leftover minutes are left out of the text.
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + mins + "分钟";
        }
        return mins + "分钟";
    }

    public static String formatInterval(Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String getTimeGap(Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String getTimeDiff(Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String getRemainTime(Date from, Date to) {
        return getTimeInterval(from, to);
    }

    /** The same; the context is not used (callers pass null). */
    public static String formatInterval(Context context, Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String formatTimeSpan(Context context, Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String getShowTime(Context context, Date from, Date to) {
        return getTimeInterval(from, to);
    }

    public static String getTimeDifference(Context context, Date from, Date to) {
        return getTimeInterval(from, to);
    }
}
