/*
 * Checks the app's file-type rules and the size and date formats that file lists use. The type
 * checks run on the ApplicationStone instance that the Config annotation makes Robolectric build,
 * so they need that runner. The formatting checks call static helpers. The date test pins the
 * default time zone and locale, because its expected strings depend on both.
 */
package com.stone.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.stone.app.ApplicationStone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The rules the file lists rest on: which files the app opens where, how sizes and dates are
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStone.class)
public class GCFileTypesAndFormatsTest {

    @Test
    public void supportedFileTypesDecideWhereAFileOpens() {
        ApplicationStone app = ApplicationStone.getInstance();
        // Extension checks ignore case and any folder path, as "DWG" and "/sdcard/a/b.dxf" show.
        assertTrue(app.isSupportFileType_Dwg("Plan.DWG"));
        assertTrue(app.isSupportFileType_Dwg("/sdcard/a/b.dxf"));
        assertFalse(app.isSupportFileType_Dwg("b.pdf"));
        assertTrue(app.isSupportFileType_3D("part.STEP"));
        assertFalse(app.isSupportFileType_3D("part.dwg"));
        assertTrue(app.isSupportFileType_ZIP("drawings.rar"));
        assertTrue(app.isSupportFileType_Font("gbcbig.shx"));
        // PDF is not a drawing type but still counts as supported; a name with no extension does
        // not.
        assertTrue(app.isSupportFileType_All("b.pdf"));
        assertFalse(app.isSupportFileType_All("notes.txt"));
        assertFalse(app.isSupportFileType_All(""));
    }

    @Test
    public void fileSizesAreShownInTheLargestFittingUnit() {
        assertEquals("0B", GCFileUtils.formatFileSize(0));
        assertEquals("1023B", GCFileUtils.formatFileSize(1023));
        // 1536 / 1024 = 1.5, shown with two decimals as 1.50KB; plain bytes get no decimals.
        assertEquals("1.50KB", GCFileUtils.formatFileSize(1536));
        assertEquals("2.00MB", GCFileUtils.formatFileSize(2L * 1024 * 1024));
        assertEquals("1.00GB", GCFileUtils.formatFileSize(1024L * 1024 * 1024));
    }

    @Test
    public void datesAreShownAsYearMonthDay() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            Locale.setDefault(Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the milliseconds too, so the time is exactly the set second.
            calendar.clear();
            calendar.set(2024, Calendar.MARCH, 5, 7, 8, 9);
            long time = calendar.getTimeInMillis();
            assertEquals("2024-03-05 07:08:09", GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(time));
            assertEquals("2024-03-05", GCDateUtils.getDateToString_YYYY_MM_DD_EN(calendar.getTime()));
            assertEquals("20240305070809", GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(time));
            // Only the date part is kept, and 23:59:59 does not roll into the next day.
            assertEquals("2024-03-05", GCDateUtils.getStringFromString("2024-03-05 23:59:59"));
        } finally {
            // Restoring both defaults keeps later tests in the same JVM from seeing UTC and
            // English.
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }
}
