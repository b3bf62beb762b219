/*
 * Keeps older call sites working by passing each date call unchanged to GCDateUtils, which does
 * all the work and holds no state here.
 */
package com.stone.tools;

import java.util.Date;

/**
 * Older name of the date helper; hands every call on to GCDateUtils.
 */
public class DateUtils {

    public static Date getDateNow() {
        return GCDateUtils.getDateNow();
    }

    public static Date getTimeStampToDate(long timeStamp) {
        return GCDateUtils.getTimeStampToDate(timeStamp);
    }

    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return GCDateUtils.getDateToString_YYYY_MM_DD_EN(date);
    }

    public static String getDateToString_YYYY_MM_DD_HH_MM_SS_EN(Date date) {
        return GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(date);
    }

    public static String getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(long timeStamp) {
        return GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(timeStamp);
    }

    /**
     * The newer date comes first and the older second, in the same order GCDateUtils takes them.
     */
    public static long getDateDifferenceDays(Date dateNew, Date dateOld) {
        return GCDateUtils.getDateDifferenceDays(dateNew, dateOld);
    }
}
