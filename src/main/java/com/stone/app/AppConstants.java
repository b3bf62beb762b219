package com.stone.app;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.model.AppFunctionPoint;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's fixed data: the long-press menus of the file lists (arrays of the menu items' string
 * ids, read by the operation menu dialogs), and the choices of the filter, sort and setting lists.
 */
public class AppConstants {

    // ------------------------------------------------------------------ long-press menus
    // "1" menus are for a favourite, "2" for one that is not; "_RAR" adds unpacking for archives.

    public static final int[] MENUS_TAB0_RECENT1 = {R.string.unfavorite, R.string.share, R.string.upload, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT1_RAR = {R.string.unfavorite, R.string.file_unpack, R.string.share, R.string.upload, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT2 = {R.string.favorite, R.string.share, R.string.upload, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT2_RAR = {R.string.favorite, R.string.file_unpack, R.string.share, R.string.upload, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    // recent files of My Cloud: kept in the cloud, so no local rename/copy/move
    public static final int[] MENUS_TAB0_RECENT3 = {R.string.unfavorite, R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT3_RAR = {R.string.unfavorite, R.string.file_unpack, R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4 = {R.string.favorite, R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT4_RAR = {R.string.favorite, R.string.file_unpack, R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT_3D = {R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT_CHAT = {R.string.share, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_RECENT_CHAT_RAR = {R.string.file_unpack, R.string.share, R.string.delete, R.string.detail, R.string.cancel};

    public static final int[] MENUS_TAB0_FAVORITE_FOLDER1 = {R.string.unfavorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE_FOLDER2 = {R.string.favorite, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB0_FAVORITE1 = MENUS_TAB0_RECENT1;
    public static final int[] MENUS_TAB0_FAVORITE1_RAR = MENUS_TAB0_RECENT1_RAR;
    public static final int[] MENUS_TAB0_FAVORITE2 = MENUS_TAB0_RECENT2;
    public static final int[] MENUS_TAB0_FAVORITE2_RAR = MENUS_TAB0_RECENT2_RAR;

    public static final int[] MENUS_TAB1_FILE1 = MENUS_TAB0_RECENT1;
    public static final int[] MENUS_TAB1_FILE1_RAR = MENUS_TAB0_RECENT1_RAR;
    public static final int[] MENUS_TAB1_FILE2 = MENUS_TAB0_RECENT2;
    public static final int[] MENUS_TAB1_FILE2_RAR = MENUS_TAB0_RECENT2_RAR;
    public static final int[] MENUS_TAB1_FOLDER1 = {R.string.unfavorite, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB1_FOLDER2 = {R.string.favorite, R.string.rename, R.string.copy, R.string.move, R.string.delete, R.string.detail, R.string.cancel};

    public static final int[] MENUS_TAB2_CLOUD_ALL = {R.string.share, R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB2_CLOUD_ALL_RAR = {R.string.file_unpack, R.string.share, R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB2_CLOUD_ALL_3D = {R.string.share, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB2_CLOUD_ALL_DIR = {R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};

    // drive lists: files in the drive, and the downloaded copies
    public static final int[] MENUS_TAB_NETDISK_ALL = {R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_ALL_RAR = {R.string.file_unpack, R.string.sync, R.string.rename, R.string.move, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1 = {R.string.unfavorite, R.string.share, R.string.upload, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD1_RAR = {R.string.unfavorite, R.string.file_unpack, R.string.share, R.string.upload, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2 = {R.string.favorite, R.string.share, R.string.upload, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};
    public static final int[] MENUS_TAB_NETDISK_DONWLOAD2_RAR = {R.string.favorite, R.string.file_unpack, R.string.share, R.string.upload, R.string.copy, R.string.delete, R.string.detail, R.string.cancel};

    public static final int[] MENUS_TAB_CHAT_FILE = {R.string.share, R.string.sync, R.string.detail, R.string.cancel};

    // ------------------------------------------------------------------ lists of choices

    /** Choices of the type filter: all, then the drawing and document types. */
    public static List<String> getFileFilterData(Context context) {
        List<String> list = new ArrayList<String>();
        list.add(context.getString(R.string.filter_all));
        list.addAll(Arrays.asList("DWG", "DXF", "DWT", "DWF", "PDF", "ZIP", "RAR", "7Z"));
        return list;
    }

    /** Choices of the sort: name, time, size, type (the lists map them to fileName, fileDate, fileSize, fileType). */
    public static List<String> getFileSortData(Context context) {
        List<String> list = new ArrayList<String>();
        list.add(context.getString(R.string.sort_name));
        list.add(context.getString(R.string.sort_time));
        list.add(context.getString(R.string.sort_size));
        list.add(context.getString(R.string.sort_type));
        return list;
    }

    /** The DWG versions a drawing can be saved as; the index is the stored version setting. */
    public static List<String> getDrawingVersionData(Context context) {
        return new ArrayList<String>(Arrays.asList("AutoCAD 2018", "AutoCAD 2013", "AutoCAD 2010", "AutoCAD 2007", "AutoCAD 2004", "AutoCAD 2000", "AutoCAD R14"));
    }

    public static List<String> getDrawingSaveTypeData(Context context) {
        return new ArrayList<String>(Arrays.asList(".dwg", ".dxf"));
    }

    /** How a drawing opens by default: view only or edit. */
    public static List<String> getOpenModeData(Context context) {
        List<String> list = new ArrayList<String>();
        list.add(context.getString(R.string.open_mode_look));
        list.add(context.getString(R.string.open_mode_edit));
        return list;
    }

    /** Magnifier sizes; the index is the stored size setting. */
    public static List<String> getZoomSizeData(Context context) {
        return new ArrayList<String>(Arrays.asList("Small", "Medium", "Large"));
    }

    /** Magnifier positions; the index is the stored position setting. */
    public static List<String> getZoomPositionData(Context context) {
        return new ArrayList<String>(Arrays.asList("Top left", "Top right", "Bottom left", "Bottom right", "Follow finger"));
    }

    /** Length unit types in the order of the drawing variable LUNITS (1..5). */
    public static List<String> getAccuracyLengthType(Context context) {
        return new ArrayList<String>(Arrays.asList("Scientific", "Decimal", "Engineering", "Architectural", "Fractional"));
    }

    /** Length precisions for a LUNITS value; fractions for architectural (4) and fractional (5). */
    public static List<String> getAccuracyLengthAccuracy(Context context, int lunits) {
        if (lunits == 4 || lunits == 5) {
            return new ArrayList<String>(Arrays.asList("0", "0 1/2", "0 1/4", "0 1/8", "0 1/16", "0 1/32", "0 1/64", "0 1/128", "0 1/256"));
        }
        List<String> list = new ArrayList<String>();
        String suffix = lunits == 1 ? "E+01" : "";
        for (int i = 0; i <= 8; i++) {
            StringBuilder sb = new StringBuilder("0");
            if (i > 0) {
                sb.append('.');
                for (int j = 0; j < i; j++)
                    sb.append('0');
            }
            list.add(sb + suffix);
        }
        return list;
    }

    /** Angle unit types in the order of the drawing variable AUNITS (0..4). */
    public static List<String> getAccuracyAngleType(Context context) {
        return new ArrayList<String>(Arrays.asList("Decimal Degrees", "Deg/Min/Sec", "Grads", "Radians", "Surveyor's Units"));
    }

    /** Angle precisions for an AUNITS value. */
    public static List<String> getAccuracyAngleAccuracy(Context context, int aunits) {
        List<String> list = new ArrayList<String>();
        if (aunits == 1 || aunits == 4) {
            String[] dms = {"0d", "0d00'", "0d00'", "0d00'00\"", "0d00'00\"", "0d00'00.0\"", "0d00'00.00\"", "0d00'00.000\"", "0d00'00.0000\""};
            for (String s : dms)
                list.add(aunits == 4 ? "N " + s + " E" : s);
            return list;
        }
        String unit = aunits == 2 ? "g" : (aunits == 3 ? "r" : "");
        for (int i = 0; i <= 8; i++) {
            StringBuilder sb = new StringBuilder("0");
            if (i > 0) {
                sb.append('.');
                for (int j = 0; j < i; j++)
                    sb.append('0');
            }
            list.add(sb + unit);
        }
        return list;
    }

    /** Directions of angle 0 (ANGBASE): east, north, west, south, other. */
    public static List<String> getAccuracyAngleStandard(Context context) {
        return new ArrayList<String>(Arrays.asList("East", "North", "West", "South", context.getString(R.string.cad_cmd_setting_accuracy_angle_other)));
    }

    /** Insertion units in the order of the drawing variable INSUNITS (0..20). */
    public static List<String> getAccuracyInsertUnits(Context context) {
        return new ArrayList<String>(Arrays.asList("Unitless", "Inches", "Feet", "Miles", "Millimeters", "Centimeters", "Meters",
                "Kilometers", "Microinches", "Mils", "Yards", "Angstroms", "Nanometers", "Microns", "Decimeters", "Decameters",
                "Hectometers", "Gigameters", "Astronomical Units", "Light Years", "Parsecs"));
    }

    /** Names of the colours of the colour bar, in the order of getColorIconList. */
    public static List<String> getColorNameList(Context context) {
        return new ArrayList<String>(Arrays.asList("Red", "Yellow", "Green", "Cyan", "Blue", "Magenta", "White", "Black"));
    }

    public static List<Integer> getColorIconList(Context context) {
        return new ArrayList<Integer>(Arrays.asList(R.drawable.selector_cad_color_red, R.drawable.selector_cad_color_yellow,
                R.drawable.selector_cad_color_green, R.drawable.selector_cad_color_cyan, R.drawable.selector_cad_color_blue,
                R.drawable.selector_cad_color_purple, R.drawable.selector_cad_color_white, R.drawable.selector_cad_color_black));
    }

    /** Countries for the sign-up form, by the device's names, sorted. */
    public static List<String> getJSONData_Country(Context context) {
        List<String> list = new ArrayList<String>();
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry();
            if (!TextUtils.isEmpty(name))
                list.add(name);
        }
        java.util.Collections.sort(list);
        return list;
    }

    /** Names of the 3D model tree translated (assets/tree3d.json); empty when the asset is missing. */
    public static JSONObject getJSONData_Tree3D(Context context) {
        try {
            InputStream in = context.getAssets().open("tree3d.json");
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            in.close();
            JSONObject object = JSON.parseObject(new String(data, 0, Math.max(read, 0), "UTF-8"));
            return object == null ? new JSONObject() : object;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The function points before the server's list has come: none. */
    public static List<AppFunctionPoint> getAppFunctionSupport_Default() {
        return new ArrayList<AppFunctionPoint>();
    }

    /** Where a file came from, for its row: local, My Cloud, a drive or chat. */
    public static String getFileFromString(Context context, String fileFrom) {
        String label;
        if (TextUtils.isEmpty(fileFrom) || "local".equalsIgnoreCase(fileFrom))
            label = "Local";
        else if ("cloud".equalsIgnoreCase(fileFrom))
            label = "My Cloud";
        else if ("chat".equalsIgnoreCase(fileFrom))
            label = "Chat";
        else if ("netdisk".equalsIgnoreCase(fileFrom))
            label = "Drive";
        else
            label = fileFrom;
        return context.getString(R.string.file_from) + " " + label;
    }
}
