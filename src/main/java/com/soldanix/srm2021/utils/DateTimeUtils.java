/*
 * Turns server date and time strings into display text. Each public method builds a fresh parser
 * for a server pattern in a fixed zone, Asia/Yangon or UTC, parses the input, and formats the
 * result in the device's default zone with an app pattern. Both sides use Locale.US, so parsing
 * does not depend on the device locale and month and day names come out in English. Because
 * formatters are created per call, no SimpleDateFormat, which holds mutable state, is shared
 * between calls or threads.
 */
package com.soldanix.srm2021.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeUtils {

    public static final DateTimeUtils INSTANCE = new DateTimeUtils();



    private DateTimeUtils() {}

    public static final String APP_DATE_FORMAT = "dd MMM yyyy";
    public static final String APP_DATE_FORMAT_SHORT = "dd MMM";
    public static final String APP_DATE_TIME_FORMAT = "dd MMM yyyy, h:mm a";
    public static final String APP_DAY_DATE_TIME_FORMAT = "EEE, dd MMM yyyy, h:mm a";
    public static final String APP_LIVE_DATE_TIME_FORMAT = "EEE, dd MMM, h:mm a";
    public static final String APP_NEWS_DATE_TIME_FORMAT = "dd MMM, h:mm a";
    public static final String APP_TIME_FORMAT = "h:mm a";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_TIME_FORMAT = "HH:mm:ss";

    private SimpleDateFormat getLocalDateFormat(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat;
    }

    private SimpleDateFormat getMyanmarDateFormat(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Yangon"));
        return simpleDateFormat;
    }

    private SimpleDateFormat getUTCDateFormat(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    /**
     * The server value is read as Yangon time, so on a device at UTC+5:30 an input time of 18:30
     * shows as 5:30 PM. Unparseable input is returned unchanged, as in the other methods except
     * getUpdatedTime.
     */
    public final String getLiveDateTime(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getMyanmarDateFormat(SERVER_DATE_TIME_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_LIVE_DATE_TIME_FORMAT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The date-time is read as UTC and only the local date is kept, so near midnight the shown day
     * can differ from the server's day.
     */
    public final String getMatchDate(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getUTCDateFormat(SERVER_DATE_TIME_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_DATE_FORMAT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * A date alone parses as UTC midnight, so a device at UTC−5 shows the previous day.
     * DateFormat.parse need not consume the whole string, so a full date-time string also parses
     * here by its date prefix.
     */
    public final String getMatchDateShort(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getUTCDateFormat(SERVER_DATE_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_DATE_FORMAT_SHORT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Time-only input falls on the epoch day, so 14:00:00 UTC appears as 8:30 PM on a device at
     * UTC+6:30, using the zone offset in effect on that day.
     */
    public final String getMatchTime(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getUTCDateFormat(SERVER_TIME_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_TIME_FORMAT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            return value;
        }
    }

    public final String getNewsDateTime(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getMyanmarDateFormat(SERVER_DATE_TIME_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_NEWS_DATE_TIME_FORMAT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            return value;
        }
    }

    public final String getUpdatedTime(String value) {
        try {
            SimpleDateFormat serverDateTimeFormat = getMyanmarDateFormat(SERVER_DATE_TIME_FORMAT);
            Date serverDate = serverDateTimeFormat.parse(value);
            SimpleDateFormat appDateTimeFormat = getLocalDateFormat(APP_DAY_DATE_TIME_FORMAT);
            return appDateTimeFormat.format(serverDate);
        } catch (Exception e) {
            // Unlike the other methods, a failure here yields an empty string rather than the
            // input.
            return "";
        }
    }
}
