package com.stone.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting of the app. Time stamps are milliseconds since the epoch.
 */
public class GCDateUtils {

    public static final String FORMAT_YYYY_MM_DD_EN = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_MM_DD_CN = "yyyy年MM月dd日";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS_EN = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String FORMAT_GMT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    private static String format(Date date, String pattern) {
        if (date == null)
            return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date getDateNow() {
        return new Date();
    }

    public static Date getTimeStampToDate(long timeStamp) {
        return new Date(timeStamp);
    }

    public static String getDateToString_YYYY_MM_DD_CN(Date date) {
        return format(date, FORMAT_YYYY_MM_DD_CN);
    }

    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return format(date, FORMAT_YYYY_MM_DD_EN);
    }

    public static String getDateToString_YYYY_MM_DD_HH_MM_SS_EN(Date date) {
        return format(date, FORMAT_YYYY_MM_DD_HH_MM_SS_EN);
    }

    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(long timeStamp) {
        return format(new Date(timeStamp), FORMAT_YYYY_MM_DD_HH_MM_SS_EN);
    }

    public static String getTimeStampToYYYY_MM_DD_EN(long timeStamp) {
        return format(new Date(timeStamp), FORMAT_YYYY_MM_DD_EN);
    }

    public static String getTimeStampToString_YYYYMMDDHHMMSS(long timeStamp) {
        return format(new Date(timeStamp), FORMAT_YYYYMMDDHHMMSS);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text cut to its date "yyyy-MM-dd"; text that does not parse is
     * returned as given.
     */
    public static String getStringFromString(String strDateTime) {
        if (strDateTime == null)
            return "";
        try {
            Date date = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM_SS_EN, Locale.getDefault()).parse(strDateTime);
            return getDateToString_YYYY_MM_DD_EN(date);
        } catch (ParseException e) {
            return strDateTime;
        }
    }

    /** Seconds from dateOld to dateNew (negative when dateNew is earlier). */
    public static long getDateDifferenceSeconds(Date dateNew, Date dateOld) {
        return (dateNew.getTime() - dateOld.getTime()) / 1000L;
    }

    /** Whole days from dateOld to dateNew, by calendar day in the default time zone. */
    public static long getDateDifferenceDays(Date dateNew, Date dateOld) {
        return getDateDayInt(dateNew) - getDateDayInt(dateOld);
    }

    /** The day number of a date (days since the epoch in the default time zone). */
    public static int getDateDayInt(Date date) {
        long local = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        return (int) Math.floorDiv(local, 24L * 60L * 60L * 1000L);
    }

    /** The current time as an HTTP date in GMT, e.g. "Tue, 03 Jun 2008 11:05:30 GMT". */
    public static String getLocal_To_GMT_String() {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_GMT, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }
}
